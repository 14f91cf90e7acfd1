/*
 * Holds shared Prefs key names and a clock offset. setServerTime records how far the server clock
 * is from the device clock, and getServerTime adds that offset to the current device time. The
 * offset is static and starts at 0, so before any reply getServerTime simply returns the device
 * clock.
 */
package com.elvedex.common;

import java.util.Date;

/**
 * Shared Prefs keys and the time shown as the weather's issue time.
 */
public class AppConstants {

    public static final String HUAWEI_PUSH_TOKEN_KEY = "huawei_push_token";
    // The OPPO register id is written under OPPO_REGISTER_ID and read under OPPO_PUSH_REG_ID_KEY:
    // one key.
    public static final String OPPO_REGISTER_ID = "oppo_register_id";
    public static final String OPPO_PUSH_REG_ID_KEY = OPPO_REGISTER_ID;

    /** Server clock less device clock, as the last weather reply's server_time (seconds) gave it. */
    private static long serverClockOffset;

    public static void setServerTime(String serverTime) {
        if (serverTime != null) {
            // Converts seconds to ms. Example: a server 5 s ahead gives an offset of 5000.
            // Non-numeric text throws NumberFormatException from parseLong.
            serverClockOffset = Long.parseLong(serverTime) * 1000 - System.currentTimeMillis();
        }
    }

    public static Date getServerTime() {
        return new Date(System.currentTimeMillis() + serverClockOffset);
    }
}
