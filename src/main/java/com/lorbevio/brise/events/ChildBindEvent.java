package com.lorbevio.brise.events;

/**
 * Asks the weather page to hand its nested scrolling to the child list of its bottom row.
 */
public class ChildBindEvent {
}
