/*
 * Refreshes the home-screen widgets for the default city from a started service, which runs as a
 * foreground service on Android O and later. startUpdate launches it, and onStartCommand may draw
 * the widgets from the cache first. It then either requests a location and refreshes, or refreshes
 * directly, through WeatherHelper with a WeatherCallback. That callback posts
 * WeatherSuccessRunnable or WeatherFailureRunnable to the shared main-thread handler, and each of
 * them updates the widgets and stops the service. A 15-second fallback on the same handler redraws
 * from the cache and stops the service if nothing has done so yet. The showAnimation field is
 * shared with those runnables: it decides whether toasts appear and whether the 10-minute cache is
 * bypassed.
 */
package com.lorbevio.brise.widgets.services;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationManagerCompat;

import com.lorbevio.brise.utils.DialogHelper;
import com.lorbevio.brise.widgets.helper.WidgetHelper;
import com.lorbevio.brise.widgets.notification.WeatherNotificationBuilder;
import com.lorbevio.brise.widgets.notification.WeatherNotificationUtil;
import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.common.base.AppContext;
import com.elvedex.location.LocationHelper;
import com.elvedex.location.LocationHub;
import com.elvedex.location.LocationInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppWidgetUpdateNormalService extends Service {
    private static final String EXTRA_SHOW_ANIMATION = "show_animation";
    static Logger LOGGER = LoggerFactory.getLogger("AppWidgetUpdateNormalService");
    Handler handler;
    boolean showAnimation = false;

    /**
     * A null context only logs and starts nothing. On O and later, startForegroundService obliges
     * the service to call startForeground soon after it starts, which onStartCommand does through
     * startForegroundNotification.
     */
    public static void startUpdate(Context context, boolean showAnimation) {
        if (context == null) {
            LOGGER.info("context is null cannot startService");
            return;
        }
        Intent intent = new Intent(context, AppWidgetUpdateNormalService.class);
        intent.putExtra(EXTRA_SHOW_ANIMATION, showAnimation);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LOGGER.info("startForegroundService  AppWidgetUpdateService showAnimation:{}", showAnimation);
            context.startForegroundService(intent);
        } else {
            LOGGER.info("startService  AppWidgetUpdateService showAnimation:{}", showAnimation);
            context.startService(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LOGGER.info("AppWidgetUpdateNormalService onDestory");
        // Removing all posts cancels the 15-second fallback and any queued result runnable.
        // Nulling the handler is the signal WeatherCallback reads to know the service is gone.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        handler = null;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started.
        return null;
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {


        try {
            // onStartCommand runs on the main thread, so this handler posts to the main looper.
            // One handler serves every start, so onDestroy removes every run's fallback.
            if (handler == null) handler = new Handler();
            // An exception while going foreground is printed and swallowed, so the refresh below
            // still runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                try {
                    startForegroundNotification();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // A sticky restart passes no intent.
            showAnimation = intent != null && intent.getBooleanExtra(EXTRA_SHOW_ANIMATION, false);
            LOGGER.info("启动");
            // The default city is read once here and captured by the fallback runnable, so the
            // fallback redraws this city even if the default changes during the 15 seconds.
            City2 defaultCity = WidgetHelper.getDefaultCity();
            if (defaultCity != null) {
                WeatherResponse weather = GlobalCache.getInstance().getWeather(defaultCity);
                // Only a user-visible refresh draws the cached weather first, with needCache true,
                // before any network work starts.
                if (showAnimation) {
                    LOGGER.info("Widget开始转圈");
                    updateWidget(defaultCity, weather, true);
                }
                // A located city asks for a fresh location first, and the default city is read
                // again after that. A fixed city goes straight to the weather load.
                if (defaultCity.isLocated()) {
                    LOGGER.info("Widget发起定位");
                    requestLocationAndRefresh();
                } else {
                    LOGGER.info("不定位");
                    refreshWeather(defaultCity);
                }
            } else {
                LOGGER.info("城市异常，直接显示nav");
                // With no default city, the navigation widget is shown and the service stops at
                // once.
                showNavigationWidget();

                stopSelf();
            }

            // Fallback: after 15s show whatever is cached and stop the service
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showAnimation = false;

                    if (defaultCity != null) {
                        WeatherResponse weather = GlobalCache.getInstance().getWeather(defaultCity);
                        LOGGER.info("定时 没有新数据范围  widget强制刷缓存");
                        if (weather != null) {
                            updateWidget(defaultCity, weather, false);
                        } else {
                            showNavigationWidget();
                        }
                    } else {
                        showNavigationWidget();
                    }
                    LOGGER.info("定时 widget强制关闭");
                    stopSelf();
                }
            }, 15_000);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startForegroundNotification() {

        // The channel must exist before a notification is posted on O and later. The builder's
        // CHANNEL_ID and NOTIFICATION_ID are reused, so this foreground notification shares its id
        // with the builder's weather notification.
        WeatherNotificationUtil.createNotificationChannel(NotificationManagerCompat.from(AppContext.getContext()), WeatherNotificationBuilder.CHANNEL_ID, "天气相当准");
        Notification notification = WeatherNotificationBuilder.buildNotification(this).build();
        startForeground(WeatherNotificationBuilder.NOTIFICATION_ID, notification);
    }

    private void refreshWeather(City2 defaultCity) {
        LOGGER.info("开始刷新天气");
        // showAnimation is passed as forceRefresh. For example, startUpdate(ctx, true) skips the
        // cache even when the cached weather is 2 minutes old, while false accepts it.
        WeatherHelper.loadWeatherWithCache(defaultCity, new WeatherCallback(this, defaultCity), showAnimation);
    }

    private void requestLocationAndRefresh() {

        // Every outcome, whether success, a result without a city, or an error, refreshes the
        // default city as read after locating. The dialog is dismissed only when a city came back.
        // With no default city, the service stops.
        LocationHelper.getInstance().requestLocation(false, new LocationHub.LocationResultCallback() {
            @Override
            public void onSuccess(LocationInfo information) {
                if (information != null && information.getCity() != null) {
                    DialogHelper.dismiss();
                    City2 defaultCity = WidgetHelper.getDefaultCity();
                    LOGGER.info("定位成功");
                    if (defaultCity != null) {
                        refreshWeather(defaultCity);
                    } else {
                        stopSelf();
                    }
                } else {
                    LOGGER.info("定位失败1");
                    City2 defaultCity = WidgetHelper.getDefaultCity();
                    if (defaultCity != null) {
                        refreshWeather(defaultCity);
                    } else {
                        stopSelf();
                    }
                }
            }

            @Override
            public void onError(String error) {

                City2 defaultCity = WidgetHelper.getDefaultCity();
                if (defaultCity != null) {
                    LOGGER.info("定位失败2");
                    refreshWeather(defaultCity);
                } else {
                    stopSelf();
                }
            }
        });
    }

    private void showNavigationWidget() {
        WidgetHelper.refreshAllWidgets(this);
    }

    /**
     * Called on the main thread by the result runnables and by the fallback. It passes needCache
     * straight through to WidgetHelper.
     */
    final void updateWidget(City2 city, WeatherResponse weather, boolean needCache) {

        WidgetHelper.updateAllWidgets(this, city, weather, needCache);
    }
}
