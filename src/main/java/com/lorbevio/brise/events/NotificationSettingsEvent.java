package com.lorbevio.brise.events;

/**
 * Posted after the system notification settings were left: switches showing the notification state redraw.
 */
public class NotificationSettingsEvent {
}
