package com.elvedex.common.events;

/**
 * Posted on EventBus when fresh weather for a city was saved, so widgets redraw.
 */
public class WidgetUpdateEvent {

    private String cityId;

    public WidgetUpdateEvent(String cityId) {
        this.cityId = cityId;
    }

    public String getCityId() {
        return cityId;
    }
}
