/*
 * Works on the given activity's window. setTransparentStatusBar lets content start under the
 * status bar, and getStatusBarHeight gives the height to offset that content by.
 */
package com.elvedex.common;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar height and a transparent status bar drawn over by the content.
 */
public class StatusBarUtils {

    public static int getStatusBarHeight(Activity activity) {
        int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the system has no such dimen.
        return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
    }

    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // A translucent status bar draws its own tint, which would hide the transparent colour set
        // below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Needed for setStatusBarColor to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Lays content out from the very top of the screen while keeping the status bar visible.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
