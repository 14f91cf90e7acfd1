package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Stand-in for Jaeger's StatusBarUtil (com.jaeger.statusbarutil:library, JCenter only; not on Maven
 * Central). Called members only.
 */
public class StatusBarUtil {

    /** A transparent status bar over the content, with the given alpha; the view is pushed below it. */
    public static void setTranslucentForImageView(Activity activity, int statusBarAlpha, View needOffsetView) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.argb(statusBarAlpha, 0, 0, 0));
        // needOffsetView is never moved in this stub, while the library adds the status bar height
        // to its top margin.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    /** A transparent status bar over a DrawerLayout's content and drawer. */
    public static void setTransparentForDrawerLayout(Activity activity, DrawerLayout drawerLayout) {
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        drawerLayout.setFitsSystemWindows(false);
    }
}
