package com.lorbevio.brise.events;

/**
 * Posted when the news tab is shown.
 */
public class TabShownEvent {
}
