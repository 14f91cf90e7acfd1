/*
 * Applies a weather result on the main thread for AppWidgetUpdateService. New weather updates both
 * the widgets and the notification, while a null result only redraws the widgets from the cache.
 */
package com.lorbevio.brise.widgets.services;

import com.lorbevio.brise.widgets.notification.WeatherNotificationUtil;
import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;

class ServiceWeatherRunnable implements Runnable{

    final ServiceWeatherCallback callback;
    final WeatherResponse weather;

    ServiceWeatherRunnable(ServiceWeatherCallback callback, WeatherResponse weather) {
        this.callback = callback;
        this.weather = weather;
    }

    @Override
    public void run() {
        if (weather!=null){
            AppWidgetUpdateService.LOGGER.info("widge中刷新天气 成功");
            callback.service.updateWidget(callback.city, weather, false);
            WeatherNotificationUtil.showWeatherNotification(callback.service,weather);
        }else {
            // The cache lookup may also return null. The null is passed on to updateWidget, and
            // the notification is left alone.
            callback.service.updateWidget(callback.city, GlobalCache.getInstance().getWeather(callback.city), false);
            AppWidgetUpdateService.LOGGER.info("widge中刷新天气 shibai ");
        }
    }
}
