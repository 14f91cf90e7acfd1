/*
 * One static writer that stores the current wall-clock time under LAST_PAUSE_TIME; nothing in this
 * class reads it back.
 */
package com.lorbevio.brise.utils;

import com.elvedex.common.Prefs;

/**
 * App state kept across screens: when Home was last left.
 */
public class AppStateUtils {
    public static final String LAST_PAUSE_TIME_KEY = "LAST_PAUSE_TIME";

    /** Stores the time Home went to the background. */
    public static void recordPause() {
        Prefs.putLong(LAST_PAUSE_TIME_KEY, System.currentTimeMillis());
    }
}
