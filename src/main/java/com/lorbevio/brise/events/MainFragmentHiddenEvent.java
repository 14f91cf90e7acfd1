/*
 * Event whose city is a public mutable field, set in the constructor and read directly.
 */
package com.lorbevio.brise.events;

import com.elvedex.city.City2;

/**
 * The home weather tab was hidden while city's page was shown.
 */
public class MainFragmentHiddenEvent {
    public City2 city;

    public MainFragmentHiddenEvent(City2 city) {
        this.city = city;
    }
}
