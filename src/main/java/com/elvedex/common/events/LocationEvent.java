package com.elvedex.common.events;

/**
 * Posted on EventBus when a refresh was requested and the location city is unchanged.
 */
public class LocationEvent {
}
