/*
 * Immutable: the tag of the failed request is set once in the constructor and only read
 * afterwards.
 */
package com.elvedex.location;

/**
 * Posted on EventBus when a location request made with a tag ends without a fix.
 */
public class SpecialLocationErrorEvent {

    private final String tag;

    public SpecialLocationErrorEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
