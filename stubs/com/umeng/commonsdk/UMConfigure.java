package com.umeng.commonsdk;

import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for Umeng's UMConfigure (com.umeng.umsdk:common, analytics SDK, an outside service): logs
 * the set-up, sends nothing. Called members only.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static final Logger logger = LoggerFactory.getLogger("UMConfigure");
    public static void setLogEnabled(boolean enabled) {
    }

    public static void preInit(Context context, String appKey, String channel) {
        logger.info("umeng preInit appKey:{} channel:{}", appKey, channel);
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        logger.info("umeng init appKey:{} channel:{}", appKey, channel);
    }
}
