package com.elvedex.common.events;

/**
 * Asks Home to show the main page on the first city.
 */
public class HomeEvent {
}
