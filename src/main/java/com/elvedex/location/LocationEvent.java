/*
 * Immutable once built: the tag given to the constructor is its only state, and getTag returns it
 * unchanged, possibly null.
 */
package com.elvedex.location;

/**
 * Posted on EventBus instead of the LocationInfo itself when the location was requested with a tag;
 * subscribers read only the tag, so the fix is not kept.
 */
public class LocationEvent {

    private final String tag;

    public LocationEvent(LocationInfo info, String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
