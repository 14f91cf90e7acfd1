package com.bytedance.sdk.dp.proguard.util;

import android.view.Window;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class WindowUtils {
    public static boolean hasFeature(Window window, int feature) {
        return window.hasFeature(feature);
    }

    public static boolean hasFlag(Window window, int flag) {
        return (window.getAttributes().flags & flag) != 0;
    }
}

