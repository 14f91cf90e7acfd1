package com.umeng.analytics;

import android.content.Context;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.Map;

/**
 * Stand-in for Umeng's MobclickAgent (com.umeng.umsdk:common, analytics SDK, an outside service).
 * Called members only.
 */
public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    private static final Logger logger = LoggerFactory.getLogger("MobclickAgent");

    public static void setPageCollectionMode(PageMode mode) {
    }

    /** Logs the event; nothing is sent. */
    public static void onEvent(Context context, String eventId) {
        logger.info("umeng event:{}", eventId);
    }

    public static void onEventObject(Context context, String eventId, Map<String, Object> map) {
        logger.info("umeng event:{} {}", eventId, map);
    }

    /** Before the process is killed: nothing is buffered here. */
    public static void onKillProcess(Context context) {
    }
}
