/*
 * Immutable event pairing a text with a city. MainHolder fills the text with the minute hint shown
 * at tap time.
 */
package com.lorbevio.brise.events;

import com.elvedex.city.City2;

/**
 * Posted from the weather page's realtime row: HomeActivity opens the radar map for the city.
 */
public class RealTimeDetailEvent {
    private final String weather;
    private final City2 city;

    public RealTimeDetailEvent(String weather, City2 city) {
        this.weather = weather;
        this.city = city;
    }

    public String getWeather() {
        return weather;
    }

    public City2 getCity() {
        return city;
    }
}
