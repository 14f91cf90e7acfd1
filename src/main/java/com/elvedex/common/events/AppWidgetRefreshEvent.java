package com.elvedex.common.events;

/**
 * The weather of a city was refreshed: Home redraws the widgets when it is the default city.
 */
public class AppWidgetRefreshEvent {
    public String cityId;

    public AppWidgetRefreshEvent(String cityId) {
        this.cityId = cityId;
    }
}
