package com.elvedex.common.events;

/**
 * Asks Home to switch to the main tab.
 */
public class HomeTab1Event {
}
