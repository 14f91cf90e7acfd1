package com.bytedance.applog;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ByteDance AppLog (RangersAppLog, a vendor analytics SDK and outside service, not on
 * Maven Central). Called members only: this stand-in never registers a device, so the device and
 * install ids stay empty and observers are only kept.
 */
public class AppLog {
    private static final List<AppLogDataObserver> observers = new ArrayList<>();

    public static String getDid() {
        return "";
    }

    public static String getIid() {
        return "";
    }

    public static void addDataObserver(AppLogDataObserver observer) {
        synchronized (observers) {
            observers.add(observer);
        }
    }
}
