package com.lorbevio.brise.events;

/**
 * Posted on EventBus when a widget or the notification opened the running app: its weather should be refreshed.
 */
public class WidgetRefreshEvent {
}
