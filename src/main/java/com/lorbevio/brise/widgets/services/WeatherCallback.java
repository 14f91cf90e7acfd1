package com.lorbevio.brise.widgets.services;

import android.os.Handler;

import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.models.WhiteWeatherModel.LoadListener;

/**
 * Moves loader results onto the service's main handler. The handler is null after onDestroy, and
 * then the callback only stops the service.
 */
class WeatherCallback implements LoadListener {

    final AppWidgetUpdateNormalService service;
    final City2 city;

    WeatherCallback(AppWidgetUpdateNormalService service, City2 city) {
        this.service = service;
        this.city = city;
    }

    @Override
    public void onAllApisFinished() {
        AppWidgetUpdateNormalService.LOGGER.info("onFail，mHandler:{},ani&toast:{}", service.handler, service.showAnimation);
        // A null handler means the service was destroyed. Posting is skipped so widgets are not
        // touched after that point.
        // Read once: onDestroy may set the handler to null between a check and the post.
        Handler handler = service.handler;
        if (handler != null) {
            handler.post(new WeatherFailureRunnable(this));
        } else {
            service.showAnimation = false;
            service.stopSelf();
        }
    }

    @Override
    public void onWeatherLoaded(WeatherResponse weather) {
        AppWidgetUpdateNormalService.LOGGER.info("onSuccess");
        Handler handler = service.handler;
        if (handler != null) {
            handler.post(new WeatherSuccessRunnable(this, weather));
        } else {
            service.showAnimation = false;
            service.stopSelf();
        }
    }
}
