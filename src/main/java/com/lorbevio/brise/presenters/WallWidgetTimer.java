/*
 * Writes three Prefs values for the wallpaper guide: the time of the request, a running count of
 * applies and the time of the last apply.
 */
package com.lorbevio.brise.presenters;

import android.app.Activity;

import com.elvedex.common.Prefs;

/**
 * Remembers when the video wallpaper guide was last requested and how often the wallpaper was
 * applied from it (WallpaperGuideActivity).
 */
public class WallWidgetTimer {
    public static final String WALLPAPER_REQUEST_TIME_KEY = "WALLPAPER_REQUEST_TIME";
    public static final String WALLPAPER_SET_TIMES_KEY = "WALLPAPER_SET_TIMES";
    public static final String WALLPAPER_SET_TIME_KEY = "WALLPAPER_SET_TIME";

    public static void saveWallpaperRequestTime() {
        Prefs.putLong(WALLPAPER_REQUEST_TIME_KEY, System.currentTimeMillis());
    }

    public static void saveWallpaperSetTimes(Activity activity) {
        // The count and the last-set time change together on every call, so the stored time always
        // belongs to the latest counted apply.
        Prefs.putInt(WALLPAPER_SET_TIMES_KEY, Prefs.getInt(WALLPAPER_SET_TIMES_KEY, 0) + 1);
        Prefs.putLong(WALLPAPER_SET_TIME_KEY, System.currentTimeMillis());
    }
}
