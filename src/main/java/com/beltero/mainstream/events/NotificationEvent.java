package com.beltero.mainstream.events;

/**
 * The weather notification changed: the drawer menu rebuilds its rows.
 */
public class NotificationEvent {
}
