/*
 * Schedules and cancels an hourly repeating wake-up broadcast to AlarmReceiver through
 * AlarmManager. Both methods build the same PendingIntent (request code 200 and the same receiver
 * intent), so cancelAlarm removes what startAlarm registered. startAlarm also clears any earlier
 * registration before setting a new one.
 */
package com.lorbevio.brise.widgets.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.lorbevio.brise.receivers.AlarmReceiver;
import com.elvedex.common.utils.DateFormatFactory;

import java.util.Calendar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AlarmHelper {
    /**
     * One hour, 60 * 60 * 1000 = 3,600,000 ms, used as the repeat interval.
     */
    private static final long HOUR_MILLIS = 60 * 60 * 1000L;

    static Logger logger = LoggerFactory.getLogger("Alarm");

    public static void cancelAlarm(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pi = PendingIntent.getBroadcast(context, 200, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (pi != null && am != null) {
            am.cancel(pi);
        }
        logger.info("cancelAlarm");
    }

    /**
     * 启动定时器，每小时重复触发一次 AlarmReceiver
     */
    public static void startAlarm(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pi = PendingIntent.getBroadcast(context, 200, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // 若已存在该PendingIntent则将其取消
        if (pi != null && am != null) {
            am.cancel(pi);
        }
        // 初始化Alarm时间
        Calendar calendar = DateFormatFactory.getCalendar();
        // The first trigger is one hour from now; for example, a call at 10:15 first fires around
        // 11:15.
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        long wakeTime = calendar.getTimeInMillis();
        // Inexact repeating lets the system batch wake-ups, so later firings land near each hour
        // rather than exactly on it.
        am.setInexactRepeating(AlarmManager.RTC_WAKEUP, wakeTime, HOUR_MILLIS, pi);
        logger.info("startAlarm");
    }
}
