/*
 * Immutable event holding one untyped status, returned as given by getStatus.
 */
package com.lorbevio.brise.events;

/**
 * Network state change; a null status means no network.
 */
public class NetStatusEvent {
    private final Object status;

    public NetStatusEvent(Object status) {
        this.status = status;
    }

    public Object getStatus() {
        return status;
    }
}
