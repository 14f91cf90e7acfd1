/*
 * Both methods are empty hooks: callers may call them in any order, and nothing changes.
 */
package com.lorbevio.brise.services;

/**
 * Called at start and when the ad switch changes. The switch (Prefs "SWITCH_AD") is read where
 * ads are decided, by {@link AdPolicyHelper}, so nothing is kept here.
 */
public class AdStateManager {

    public static void refreshAdStateFlag() {
    }

    public static void start() {
    }
}
