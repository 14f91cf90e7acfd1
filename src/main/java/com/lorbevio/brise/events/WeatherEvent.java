/*
 * Immutable carrier of one WeatherResponse, fixed at construction. It may be null, so subscribers
 * must check getWeather before they use it.
 */
package com.lorbevio.brise.events;

import com.elvedex.caiyundata.responses.weather.WeatherResponse;

/**
 * The weather of the page being shown (may be null before the first load).
 */
public class WeatherEvent {
    private final WeatherResponse weather;

    public WeatherEvent(WeatherResponse weather) {
        this.weather = weather;
    }

    public WeatherResponse getWeather() {
        return weather;
    }
}
