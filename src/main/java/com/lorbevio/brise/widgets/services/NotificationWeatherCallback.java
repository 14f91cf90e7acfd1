/*
 * Receives weather results for NotificationService and moves them to the main thread by posting
 * NotificationUpdateRunnable on the service's handler.
 */
package com.lorbevio.brise.widgets.services;

import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.models.WhiteWeatherModel.LoadListener;

class NotificationWeatherCallback implements LoadListener {

    final City2 city;
    final NotificationService service;

    NotificationWeatherCallback(NotificationService service, City2 city) {
        this.city = city;
        this.service = service;
    }

    @Override
    public void onWeatherLoaded(WeatherResponse weather) {
        // A null result is dropped and onAllApisFinished does nothing, so a failed load leaves the
        // notification and widgets unchanged.
        if (weather == null) {
            return;
        }
        service.handler.post(new NotificationUpdateRunnable(this, weather));
    }

    @Override
    public void onAllApisFinished() {
    }
}
