package com.elvedex.events;

/**
 * The exit ad failed: HomeActivity has its exit window, while it shows, load the exit ad again.
 */
public class ExitChFailEvent {
}
