package com.lorbevio.brise.events;

/**
 * Posted when the reminder times were changed: the menu's push-time row redraws.
 */
public class PushSettingEvent {
}
