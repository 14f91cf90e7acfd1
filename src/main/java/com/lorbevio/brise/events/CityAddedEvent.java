/*
 * Immutable EventBus event holding the added city, read back through getCity.
 */
package com.lorbevio.brise.events;

import com.elvedex.city.City2;

/**
 * Posted when the user has added a city (search or hot-city list); home closes its drawer.
 */
public class CityAddedEvent {

    private final City2 city;

    /**
     * The city is stored as given; null is not checked.
     */
    public CityAddedEvent(City2 city) {
        this.city = city;
    }

    public City2 getCity() {
        return city;
    }
}
