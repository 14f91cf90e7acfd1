/*
 * Handles the end of the weather load for AppWidgetUpdateNormalService on the main thread, after
 * WeatherCallback posts it once all APIs have finished. It redraws the widgets from the cache,
 * shows a toast if the user asked for the refresh, and stops the service.
 */
package com.lorbevio.brise.widgets.services;

import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.common.ToastUtil;

class WeatherFailureRunnable implements Runnable{
    final WeatherCallback callback;

    WeatherFailureRunnable(WeatherCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {

            // The widgets are redrawn from whatever the cache holds, which may be null, with
            // needCache false.
            callback.service.updateWidget(callback.city, GlobalCache.getInstance().getWeather(callback.city), false);
            if (callback.service.showAnimation) {
                ToastUtil.show("刷新失败，请检查网络状况");
            }

        // Clearing showAnimation before stopSelf keeps any later runnable from showing a second
        // toast.
        callback.service.showAnimation = false;
        callback.service.stopSelf();
    }
}
