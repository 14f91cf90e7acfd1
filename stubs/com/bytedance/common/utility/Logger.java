package com.bytedance.common.utility;

import android.util.Log;

/**
 * Stand-in for ByteDance's common utility Logger (part of the TTNet/Pangrowth SDKs, not on Maven
 * Central). Called members only: writes to android.util.Log at or above the set level
 * (android.util.Log priorities, 2 = VERBOSE; default DEBUG).
 */
public class Logger {
    private static volatile int level = Log.DEBUG;

    public static void setLogLevel(int logLevel) {
        level = logLevel;
    }

    public static void d(String tag, String msg) {
        if (level <= Log.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (level <= Log.ERROR) {
            Log.e(tag, msg);
        }
    }
}
