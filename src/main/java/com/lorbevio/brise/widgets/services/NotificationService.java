/*
 * Refreshes the weather notification, and through it the widgets, in a queued job that is
 * throttled to at most one start per minute. startNotificationUpdate queues the job under id 100
 * and restarts the alarm. onHandleWork chooses between locating first and loading the weather
 * directly. The loaded weather reaches NotificationWeatherCallback, which posts
 * NotificationUpdateRunnable to the main-looper handler to show the notification and update the
 * widgets.
 */
package com.lorbevio.brise.widgets.services;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.app.SafeJobIntentService;

import com.lorbevio.brise.utils.DialogHelper;
import com.lorbevio.brise.widgets.helper.WidgetHelper;
import com.lorbevio.brise.widgets.notification.AlarmHelper;
import com.elvedex.city.City2;
import com.elvedex.location.LocationHub;
import com.elvedex.location.LocationHelper;
import com.elvedex.location.LocationInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NotificationService extends SafeJobIntentService {

    static Logger LOGGER = LoggerFactory.getLogger("NotificationService");
    /**
     * This value is static, so the throttle is shared across the whole process. Its starting value
     * of 0 lets the first call through.
     */
    static long lastStartTime = 0;
    Handler handler = new Handler(Looper.getMainLooper());


    public static void startNotificationUpdate(Context context) {
        if (context == null) {
            return;
        }

        Log.e("KPW", "启动NotificationService");
        LOGGER.info("startNotificationService");
        //防止一分钟内多次启动服务
        if (Math.abs(System.currentTimeMillis() - lastStartTime) > 60_000) {
            Intent intent = new Intent(context, NotificationService.class);
            JobIntentService.enqueueWork(context, NotificationService.class, 100, intent);
            AlarmHelper.startAlarm(context);
            // The time is recorded only when work was queued, so calls that were skipped do not
            // extend the window.
            lastStartTime = System.currentTimeMillis();
        }
    }

    private void loadWeather(City2 city) {
        LOGGER.info("loadWeather");
        WeatherHelper.loadWeather(city, new NotificationWeatherCallback(this, city));
    }

    private void requestLocation() {
        LOGGER.info("requestLocation");
        // Only a successful location with a city leads to a load. A result without a city, or an
        // error, leaves the notification unchanged.
        LocationHelper.getInstance().requestLocation(false, new LocationHub.LocationResultCallback() {
            @Override
            public void onSuccess(LocationInfo information) {
                if (information != null && information.getCity() != null) {
                    DialogHelper.dismiss();
                    City2 defaultCity = WidgetHelper.getDefaultCity();
                    if (defaultCity != null) {
                        loadWeather(defaultCity);
                    }
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }


    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        // Any exception is printed and the job simply ends.
        try {
            City2 defaultCity = WidgetHelper.getDefaultCity();
            if (defaultCity != null) {
                if (defaultCity.isLocated()) {
                    requestLocation();
                } else {
                    loadWeather(defaultCity);
                }
            } else {
                LOGGER.info("onHandleWork donothing");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
