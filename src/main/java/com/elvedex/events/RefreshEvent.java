package com.elvedex.events;

/**
 * Posted every 15 s by PeriodicRefreshHandler while Home is in front.
 */
public class RefreshEvent {
}
