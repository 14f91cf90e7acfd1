/*
 * Receives weather results for AppWidgetUpdateService and posts each one, including null, to the
 * service's main-looper handler as a ServiceWeatherRunnable. onAllApisFinished does nothing.
 */
package com.lorbevio.brise.widgets.services;

import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.models.WhiteWeatherModel.LoadListener;

class ServiceWeatherCallback implements LoadListener {


    final AppWidgetUpdateService service;
    final City2 city;

    ServiceWeatherCallback(AppWidgetUpdateService service, City2 city) {
        this.service = service;
        this.city = city;
    }

    @Override
    public void onWeatherLoaded(WeatherResponse weather) {
        service.handler.post(new ServiceWeatherRunnable(this, weather));
    }

    @Override
    public void onAllApisFinished() {
    }
}
