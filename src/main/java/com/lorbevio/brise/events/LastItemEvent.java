/*
 * Immutable event with a single flag: true when the last row is visible, false otherwise.
 */
package com.lorbevio.brise.events;

/**
 * Whether the weather page's list shows its last row.
 */
public class LastItemEvent {
    private final boolean lastItem;

    public LastItemEvent(boolean lastItem) {
        this.lastItem = lastItem;
    }

    public boolean isLastItem() {
        return lastItem;
    }
}
