/*
 * Decides whether the weather notification should appear, then posts, refreshes or removes it. The
 * on/off choice is a stored preference whose default depends on the device ROM.
 * shouldShowNotification reads that preference, while enableNotification and
 * requestNotificationPermission set it to true before calling showNotification.
 * showWeatherNotification then either cancels the notification and the hourly alarm, or creates
 * the channel and posts what WeatherNotificationBuilder builds. Helpers decide when to ask for the
 * system permission and open the system notification settings.
 */
package com.lorbevio.brise.widgets.notification;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import com.lorbevio.brise.activitys.HomeActivity;
import com.lorbevio.brise.activitys.SplashActivity;
import com.lorbevio.brise.dialogs.NotificationDialog;
import com.lorbevio.brise.widgets.helper.WidgetHelper;
import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.common.Prefs;
import com.elvedex.common.base.AppContext;
import com.elvedex.common.utils.CommonUtils;

import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WeatherNotificationUtil {

    static Logger logger = LoggerFactory.getLogger("NotificationUtil");

    public static final String DIALOG_SHOWN_KEY = "has_show_notification_dialog";
    private static final String NOTIFICATION_ENABLE_KEY = "weather_notification_open";

    /**
     * Records the opt-in, so shouldShowNotification returns true from then on whatever the ROM
     * default, then posts the notification.
     */
    public static void enableNotification(Context context) {
        Prefs.putBoolean(NOTIFICATION_ENABLE_KEY, true);
        showNotification(context);
    }

    public static void createNotificationChannel(NotificationManagerCompat notificationManager, String channelId, String channelName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Falls back to a fixed name when channelName is null or empty; the call in
            // showWeatherNotification passes null, so it gets that fixed name.
            CharSequence name = TextUtils.isEmpty(channelName) ? "天气相当准" : channelName;
            NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_LOW);
            channel.setSound(null, null);
            channel.setDescription("正在为您更新天气情况");
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static PendingIntent createContentIntent() {
        City2 city = WidgetHelper.getDefaultCity();
        String cityId = city == null ? "" : city.getCityId();
        Intent intent = new Intent(AppContext.getContext(), SplashActivity.class);
        intent.setPackage(CommonUtils.getPackageName(AppContext.getContext()));
        intent.putExtra("city", cityId);
        intent.putExtra("action", "action_notification");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is random in 0..99, so successive calls usually yield distinct
        // PendingIntents. When two calls draw the same code, FLAG_UPDATE_CURRENT replaces the
        // earlier one's extras with the newer city id.
        return PendingIntent.getActivity(AppContext.getContext(), new Random().nextInt(100), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public static boolean isNotificationEnabled(Context context) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        return notificationManager.areNotificationsEnabled();
    }

    public static boolean shouldShowNotification(Context context) {
        // 默认开关状态按机型决定
        boolean notificationEnabled = true;
        // This is the default when nothing is stored. VIVO defaults to off, OPPO, REALME and
        // ONEPLUS follow whether system notifications are allowed, and every other ROM defaults to
        // on.
        switch (CommonUtils.getRomName()) {
            case "VIVO":
                notificationEnabled = false;
                break;
            case "OPPO":
            case "REALME":
            case "ONEPLUS":
                notificationEnabled = isNotificationEnabled(context);
                logger.info("oppo def not:{}", notificationEnabled);
                break;
            default:
                break;
        }
        // A stored choice wins over the default. For example, on VIVO with nothing stored this
        // returns false, but after enableNotification it returns true.
        return Prefs.getBoolean(NOTIFICATION_ENABLE_KEY, notificationEnabled);
    }


    // 检查是否需要显示权限请求弹框
    public static boolean shouldShowPermissionDialog(Context activity) {
        boolean isNotificationEnabled = isNotificationEnabled(activity);
        boolean notificationEnabled = shouldShowNotification(activity);
        boolean hasShownDialog = Prefs.getBoolean(DIALOG_SHOWN_KEY, false);
        boolean newUserFlag = CommonUtils.isNewUserFlag();
        boolean isFirstLaunchSinceInstall = newUserFlag;
        // True only for a new user who has system notifications off, has not opted in (or whose
        // ROM default is off) and has not seen the dialog before.
        return !isNotificationEnabled && !notificationEnabled && !hasShownDialog && isFirstLaunchSinceInstall;
    }

    public static void requestNotificationPermission(FragmentActivity activity) {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(activity);
        boolean isEnabled = notificationManagerCompat.areNotificationsEnabled();
        // When system notifications are blocked, the dialog asks the user first; otherwise the
        // opt-in is stored and the notification is posted right away.
        if (!isEnabled) {
            NotificationDialog.showNotificationDialog(activity.getSupportFragmentManager());
        } else {
            Prefs.putBoolean(NOTIFICATION_ENABLE_KEY, true);
            showNotification(activity);
        }
    }

    public static void openNotificationSettings(Activity activity) {
        try {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            // The package is given under plain string keys and under EXTRA_APP_PACKAGE, so
            // settings screens that read either form can find the app.
            intent.putExtra("app_package", CommonUtils.getPackageName(activity));
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, CommonUtils.getPackageName(activity));
            // The result returns to the activity under
            // HomeActivity.REQUEST_NOTIFICATION_PERMISSION; a missing settings screen or any other
            // failure is printed and ignored.
            activity.startActivityForResult(intent, HomeActivity.REQUEST_NOTIFICATION_PERMISSION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showNotification(Context context) {
        showWeatherNotification(context, null);
    }

    public static void showWeatherNotification(Context context, WeatherResponse weather) {
        logger.info("showNotification");
        // With no saved cities, nothing is posted or cancelled.
        if (!CommonUtils.hasItems(GlobalCache.getInstance().getCities())) {
            logger.info("no Citys...");
            return;
        }
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        boolean locationBlocked = CommonUtils.isLocationBlocked();
        boolean showNotification = WeatherNotificationUtil.shouldShowNotification(context);
        // When the notification is turned off or location is blocked, both the notification and
        // the hourly alarm are removed.
        if (!showNotification || locationBlocked) {
            logger.info("cancel notification id={}", WeatherNotificationBuilder.NOTIFICATION_ID);
            notificationManager.cancel(WeatherNotificationBuilder.NOTIFICATION_ID);
            AlarmHelper.cancelAlarm(context);
            return;
        }
        boolean isEnabled = notificationManager.areNotificationsEnabled();
        try {
            if (isEnabled) {
                // This runs before buildNotification creates its channel with the same id, so a
                // channel first created here gets IMPORTANCE_LOW.
                createNotificationChannel(notificationManager, WeatherNotificationBuilder.CHANNEL_ID, null);
                final Notification notification = WeatherNotificationBuilder.buildNotification(context).build();
                notificationManager.notify(WeatherNotificationBuilder.NOTIFICATION_ID, notification);
                logger.info("showNotification NOTIFICATION_ID:{}", WeatherNotificationBuilder.NOTIFICATION_ID);
            } else {
                logger.info("isNotificationsEnabled ? false");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
