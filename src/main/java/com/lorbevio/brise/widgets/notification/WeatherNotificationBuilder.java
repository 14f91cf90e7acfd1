/*
 * Builds the weather notification for the default city in one of two forms. When a default city
 * exists, it uses custom RemoteViews that WeatherRemoteViews fills from cached weather. Otherwise
 * it builds a plain prompt with a title and text. On Android O and later it first registers the
 * weather channel, whose id equals CHANNEL_ID, so both forms post to the same channel. The caller
 * posts the result under NOTIFICATION_ID.
 */
package com.lorbevio.brise.widgets.notification;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.lorbevio.brise.widgets.helper.WidgetHelper;
import app.res.ResourceIds;
import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.common.base.AppContext;
import com.elvedex.common.utils.CommonUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WeatherNotificationBuilder {

    static Logger logger = LoggerFactory.getLogger("GlobalNotificationHelpr");

    public static final String CHANNEL_ID = "weather_noti_channel_id";

    /**
     * A fixed id, so each post replaces the previous weather notification instead of adding
     * another.
     */
    public static final int NOTIFICATION_ID = 1;

    //适配android o的channel
    @TargetApi(Build.VERSION_CODES.O)
    private static String createWeatherChannel(Context context) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(AppContext.getContext());

        String channelId;

        CharSequence channelName = CHANNEL_ID;
        channelId = channelName.toString();
        // The channel name is the id string itself. If a channel with this id already exists,
        // Android does not raise its importance, so IMPORTANCE_HIGH has no effect on a channel
        // first created with lower importance.
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        // 配置通知渠道的属性
        channel.enableLights(false);
        channel.setShowBadge(false);
        channel.enableVibration(false);
        channel.setSound(null, null);
        // 在 Notification Manager 中提交渠道创建申请，创建成功后即可使用
        notificationManager.createNotificationChannel(channel);
        return channel.getId();
    }

    public static NotificationCompat.Builder buildNotification(Context context) {
        NotificationCompat.Builder builder;
        City2 city = WidgetHelper.getDefaultCity();
        if (city != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createWeatherChannel(context);
            }
            // This may be null when nothing is cached for the city; createWeatherViews then looks
            // it up again, and if it is still null it returns the layout unfilled.
            WeatherResponse weather = GlobalCache.getInstance().getWeather(city);
            RemoteViews notificationRemoteView = WeatherRemoteViews.createWeatherViews(weather);
            RemoteViews bigRemoteView = WeatherRemoteViews.createRemoteViews(weather);
            int smallIcon = ResourceIds.Drawable.small_zhun;
            builder = new NotificationCompat.Builder(context, CHANNEL_ID);
            // The notification is ongoing unless CommonUtils.isSilentMode() reports true, and
            // setOnlyAlertOnce keeps later updates under NOTIFICATION_ID from alerting again.
            builder.setSmallIcon(smallIcon)
                    .setAutoCancel(false).setShowWhen(true)
                    .setWhen(System.currentTimeMillis())
                    .setOngoing(!CommonUtils.isSilentMode())
                    .setOnlyAlertOnce(true)
                    .setCustomContentView(notificationRemoteView)
                    .setCustomBigContentView(bigRemoteView)
                    .setContentIntent(WeatherNotificationUtil.createContentIntent());
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builder = new NotificationCompat.Builder(context, createWeatherChannel(context));
            } else {
                // Before O there are no channels, so the builder without a channel id is used.
                builder = new NotificationCompat.Builder(context);
            }
            builder.setContentTitle("天气相当准");
            builder.setContentText("点击刷新最新天气预报");
            builder.setSmallIcon(ResourceIds.Mipmap.small_appicon);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), ResourceIds.Mipmap.appicon));
            builder.setAutoCancel(true);
            builder.setDefaults(NotificationCompat.DEFAULT_LIGHTS);
            builder.setContentIntent(WeatherNotificationUtil.createContentIntent());
            builder.setPriority(NotificationCompat.PRIORITY_LOW);
        }

        // On Huawei devices the custom views are wrapped in the system decoration, and
        // WeatherRemoteViews also picks a separate layout for these devices.
        if (CommonUtils.isHuaweiDevice()) {
            builder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
        }

        return builder;
    }
}
