/*
 * Applies a loaded weather result on the main thread for AppWidgetUpdateNormalService, after
 * WeatherCallback posts it. New weather updates the widgets and the notification. A null result
 * redraws the widgets from the cache. Toasts appear only for a refresh the user asked for, and the
 * service always stops at the end.
 */
package com.lorbevio.brise.widgets.services;

import com.lorbevio.brise.widgets.notification.WeatherNotificationUtil;
import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.common.ToastUtil;

class WeatherSuccessRunnable implements Runnable{
    final WeatherCallback callback;
    final WeatherResponse weather;

    WeatherSuccessRunnable(WeatherCallback callback, WeatherResponse weather) {
        this.callback = callback;
        this.weather = weather;
    }

    @Override
    public void run() {
        if (weather != null) {
            AppWidgetUpdateNormalService.LOGGER.info("更新数据页面");
            callback.service.updateWidget(callback.city, weather, false);
            WeatherNotificationUtil.showWeatherNotification(callback.service, weather);

            // showAnimation may already be false if the 15-second fallback ran first, in which
            // case no toast appears.
            if (callback.service.showAnimation) {
                ToastUtil.show("天气已更新");
            }
        } else {
            AppWidgetUpdateNormalService.LOGGER.info("刷新失败1");
            // The cache lookup may return null. That null is passed on to updateWidget, and the
            // notification is not touched on this path.
            callback.service.updateWidget(callback.city, GlobalCache.getInstance().getWeather(callback.city), false);
            if (callback.service.showAnimation) {
                ToastUtil.show("刷新失败，请检查网络状况");
            }
        }

        // Clearing the flag before stopSelf means that a result or fallback arriving later shows
        // no toast.
        callback.service.showAnimation = false;

        callback.service.stopSelf();
    }
}
