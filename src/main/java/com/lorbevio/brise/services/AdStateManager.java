package com.lorbevio.brise.services;

import com.elvedex.common.Prefs;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The process's ad state: whether the user allows ads (Prefs "SWITCH_AD", inverted), read at
 * start by refreshAdStateFlag, and whether the ad state service was started.
 */
public class AdStateManager {

    private static final Logger logger = LoggerFactory.getLogger("AdStateManager");
    private static volatile boolean adAllowed = true;
    private static volatile boolean started;

    public static void refreshAdStateFlag() {
        adAllowed = !Prefs.getBoolean("SWITCH_AD", false);
        logger.info("ad state allowed:{}", adAllowed);
    }

    public static void start() {
        if (started) {
            return;
        }
        started = true;
        logger.info("ad state started, allowed:{}", adAllowed);
    }
}
