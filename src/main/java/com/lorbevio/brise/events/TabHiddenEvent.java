package com.lorbevio.brise.events;

/**
 * Posted when the news tab is hidden.
 */
public class TabHiddenEvent {
}
