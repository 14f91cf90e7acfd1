package com.lorbevio.brise.events;

/**
 * Posted when the location city needs the location permission: HomeActivity asks for it.
 */
public class RequestLocationPermissionEvent {
}
