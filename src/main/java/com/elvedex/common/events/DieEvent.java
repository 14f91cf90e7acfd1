package com.elvedex.common.events;

/**
 * Asks Home to finish.
 */
public class DieEvent {
}
