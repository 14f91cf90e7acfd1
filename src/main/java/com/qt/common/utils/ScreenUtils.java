/*
 * Reads Resources.getSystem() on every call, so the values describe the system display rather than
 * any app window.
 */
package com.qt.common.utils;

import android.content.res.Resources;

/**
 * The screen's size in pixels and dp conversion, from the system display metrics (no context
 * needed).
 */
public class ScreenUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static float dp2px(float dp) {
        // density is pixels per dp, so 16dp on a density-2.0 screen gives 32.0f; the result is not
        // rounded.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
