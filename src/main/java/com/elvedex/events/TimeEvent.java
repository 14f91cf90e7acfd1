package com.elvedex.events;

/**
 * Periodic tick: ad views reload their ad space.
 */
public class TimeEvent {
}
