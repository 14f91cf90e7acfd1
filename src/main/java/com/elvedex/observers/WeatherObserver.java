package com.elvedex.observers;

import androidx.lifecycle.Observer;

import com.elvedex.caiyundata.responses.weather.WeatherResponse;

public class WeatherObserver implements Observer<WeatherResponse> {

    String tag;

    /**
     * Package-private, so only classes in com.elvedex.observers can create one.
     */
    WeatherObserver(String tag) {
        this.tag = tag;
    }

    @Override
    public void onChanged(WeatherResponse weatherResponse) {
    }
}
