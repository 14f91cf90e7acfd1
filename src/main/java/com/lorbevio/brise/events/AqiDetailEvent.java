/*
 * EventBus event type that carries no fields; subscribers match it by class alone.
 */
package com.lorbevio.brise.events;

/**
 * Open the air quality page. The page shows today whatever day was tapped.
 */
public class AqiDetailEvent {
    public AqiDetailEvent(int index) {
    }
}
