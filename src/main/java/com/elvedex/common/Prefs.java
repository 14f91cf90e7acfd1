/*
 * Every accessor goes through prefs(), which opens the file under DEFAULT_NAME on first use if
 * init has not run. A later init call replaces the handle, so later reads and writes go to the
 * file it names. Writes use apply(), which updates memory at once and saves to disk in the
 * background, so a read right after a put sees the new value.
 */
package com.elvedex.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.elvedex.common.base.AppContext;

/**
 * The app's key-value settings, kept in one SharedPreferences file. The app calls
 * init(context, name) at start; before that the same file is opened from AppContext.
 */
public class Prefs {

    private static final String DEFAULT_NAME = "lorbevio_brise";
    private static SharedPreferences prefs;

    public static void init(Context context, String name) {
        // Using the application context keeps an activity from being held by the static field.
        prefs = context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        // AppContext must already be set up when this first runs.
        if (prefs == null) {
            init(AppContext.get(), DEFAULT_NAME);
        }
        return prefs;
    }

    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
