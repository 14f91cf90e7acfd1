/*
 * Refreshes the widgets from a JobIntentService-style job. enqueueUpdate queues work, and
 * onHandleWork runs on a background thread, where it reads the default city and either requests a
 * location first or loads the weather at once. WeatherHelper.loadWeather accepts cached weather
 * under 10 minutes old and reports through ServiceWeatherCallback. That callback posts
 * ServiceWeatherRunnable to the main-looper handler, which updates the widgets and the
 * notification. The job has no timeout and never calls stopSelf, and onHandleWork returns without
 * waiting for the location or weather callbacks.
 */
package com.lorbevio.brise.widgets.services;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.app.JobIntentService;
import androidx.core.app.SafeJobIntentService;

import com.lorbevio.brise.utils.DialogHelper;
import com.lorbevio.brise.widgets.helper.WidgetHelper;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.location.LocationHub;
import com.elvedex.location.LocationHelper;
import com.elvedex.location.LocationInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppWidgetUpdateService extends SafeJobIntentService {

    private static final String EXTRA_SHOW_ANIMATION = "show_animation";
    static Logger LOGGER = LoggerFactory.getLogger("AppWidgetUpdateService");
    /**
     * JobIntentService requires every enqueueWork call for one class to use the same job id.
     * NotificationService uses 100, so the two jobs do not collide.
     */
    private static int JOB_ID = 125;
    Handler handler;

    {
        // The handler is tied to the main looper explicitly because onHandleWork runs on a worker
        // thread, and the result runnables must touch the widgets on the main thread.
        handler = new Handler(Looper.getMainLooper());
    }

    public static void enqueueUpdate(Context context) {
        if (context == null) {
            LOGGER.info("context is null cannot startService");
            return;
        }
        LOGGER.info("start  AppWidgetUpdateService ");
        Intent intent = new Intent(context, AppWidgetUpdateService.class);

        JobIntentService.enqueueWork(context, AppWidgetUpdateService.class, JOB_ID, intent);
    }


    private void refreshWeather(City2 defaultCity) {
        LOGGER.info("widge中刷新天气");
        WeatherHelper.loadWeather(defaultCity, new ServiceWeatherCallback(this, defaultCity));
    }

    /**
     * Every location outcome refreshes the default city as read after locating. When there is
     * none, nothing happens and the widgets are left as they are.
     */
    private void requestLocationAndRefresh() {

        LocationHelper.getInstance().requestLocation(false, new LocationHub.LocationResultCallback() {
            @Override
            public void onSuccess(LocationInfo information) {
                if (information != null && information.getCity() != null) {
                    City2 defaultCity = WidgetHelper.getDefaultCity();
                    LOGGER.info("widget中定位返回 location success");
                    if (defaultCity != null) {
                        DialogHelper.dismiss();
                        LOGGER.info("widget中定位返回 location success 随后再次刷新weather数据");
                        refreshWeather(defaultCity);
                    }
                } else {
                    LOGGER.info("widget中定位返回 location = null");
                    City2 defaultCity = WidgetHelper.getDefaultCity();
                    if (defaultCity != null) {
                        LOGGER.info("widget中定位返回 location success 随后再次刷新weather数据");
                        refreshWeather(defaultCity);
                    }
                }
            }

            @Override
            public void onError(String error) {
                LOGGER.info("widget中定位失败");
                City2 defaultCity = WidgetHelper.getDefaultCity();
                if (defaultCity != null) {
                    LOGGER.info("widget中定位返回 location success 随后再次刷新weather数据");
                    refreshWeather(defaultCity);
                }
            }
        });
    }

    private void showNavigationWidget() {
        WidgetHelper.refreshAllWidgets(this);
    }


    final void updateWidget(City2 city, WeatherResponse weather, boolean needCache) {

        LOGGER.info("updateWidget");
        WidgetHelper.updateAllWidgets(this, city, weather, needCache);
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        LOGGER.info("onHandleWork");
        // With no default city, the job does nothing at all.
        City2 defaultCity = WidgetHelper.getDefaultCity();
        if (defaultCity != null) {
            if (defaultCity.isLocated()) {
                LOGGER.info("widget中定位");
                requestLocationAndRefresh();
            } else {
                refreshWeather(defaultCity);
            }

        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
