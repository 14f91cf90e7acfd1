package com.elvedex.location;

/**
 * Posted on EventBus instead of the LocationInfo itself when the location was requested with a tag.
 */
public class LocationEvent {

    private final LocationInfo info;
    private final String tag;

    public LocationEvent(LocationInfo info, String tag) {
        this.info = info;
        this.tag = tag;
    }

    public LocationInfo getInfo() {
        return info;
    }

    public String getTag() {
        return tag;
    }
}
