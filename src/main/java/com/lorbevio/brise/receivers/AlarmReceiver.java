/*
 * Handles an alarm broadcast by starting the notification update through
 * NotificationService.startNotificationUpdate. Every field of the intent is ignored.
 */
package com.lorbevio.brise.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lorbevio.brise.widgets.services.NotificationService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @功能: 闹钟推送接收器
 **/
public class AlarmReceiver extends BroadcastReceiver {

    Logger log = LoggerFactory.getLogger("AlarmReceiver");

    @Override
    public void onReceive(Context context, Intent intent) {
        log.info("AlarmReceiver.onReceive");
        Log.e("LXL","启动NotificationService receiver");
        NotificationService.startNotificationUpdate(context);
    }
}
