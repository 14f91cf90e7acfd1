package com.bytedance.sdk.dp.proguard.util;

import android.content.Context;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class StatusBarHeightUtils {
    public static boolean shouldPadStatusBar(Context context) {
        return false;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}

