package com.elvedex.location;

/**
 * Posted on EventBus when a plain (untagged, callback-less) location request ends without a fix.
 */
public class LocationFailEvent {
}
