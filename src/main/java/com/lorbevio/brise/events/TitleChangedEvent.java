package com.lorbevio.brise.events;

/**
 * The days card switched between trend and list (pref QU_SHI_SWITCH).
 */
public class TitleChangedEvent {
}
