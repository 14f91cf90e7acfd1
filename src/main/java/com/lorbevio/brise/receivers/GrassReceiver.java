/*
 * Handles the broadcasts it is registered for, such as boot, by logging the action and sending it
 * as the "action" extra of a "dev_action_boot" tracking event.
 */
package com.lorbevio.brise.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorbevio.point.PointTracker;
import com.elvedex.common.log.BlogLogger;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @功能: 启动广播监听
 **/
public class GrassReceiver extends BroadcastReceiver {
    static Logger log = LoggerFactory.getLogger("GrassReceiver");
    @Override
    public void onReceive(Context context, Intent intent) {
        log.info("GrassReceiver:{}",intent.getAction());
        BlogLogger.getInstance().logInfo("GrassReceiver"+intent.getAction());
        Map<String,Object> extraMap = new HashMap<>();
        extraMap.put("action",intent.getAction());
        // A null action is still tracked; it is just stored as a null value in the map.
        PointTracker.trackEvent("dev_action_boot",extraMap);
    }
}
