package com.lorbevio.brise.events;

/**
 * Open the air quality page (index of the day tapped).
 */
public class AqiDetailEvent {
    private final int index;

    public AqiDetailEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
