package com.elvedex.common.events;

/**
 * Posted on EventBus when the city list changes: a city added (its id), a city removed, or the
 * location city replaced (its id, whether to notify, and that it is the location city).
 */
public class CityEvent {

    private String cityId;
    private boolean needNotify;
    private boolean location;

    public CityEvent(String cityId) {
        this.cityId = cityId;
    }

    public CityEvent(boolean needNotify) {
        this.needNotify = needNotify;
    }

    public CityEvent(String cityId, boolean needNotify, boolean location) {
        this.cityId = cityId;
        this.needNotify = needNotify;
        this.location = location;
    }

    public String getCityId() {
        return cityId;
    }

    public boolean isNeedNotify() {
        return needNotify;
    }

    public boolean isLocation() {
        return location;
    }
}
