/*
 * Immutable event carrying one date string, set in the constructor and read through getDateIndex.
 */
package com.lorbevio.brise.events;

/**
 * A day of the forecast was tapped; carries that day's date, which Home passes on as DATE_INDEX.
 */
public class DayClickEvent {
    private final String dateIndex;

    public DayClickEvent(String dateIndex) {
        this.dateIndex = dateIndex;
    }

    public String getDateIndex() {
        return dateIndex;
    }
}
