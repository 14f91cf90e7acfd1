package com.elvedex.common.events;

/**
 * Asks Home to offer adding a home-screen widget.
 */
public class AddWidgetEvent {
}
