package com.elvedex.events;

/**
 * The exit ad failed: the exit window reports the exit.
 */
public class ExitChFailEvent {
}
