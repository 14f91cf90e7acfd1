package com.bytedance.sdk.dp.proguard.utils;

import android.graphics.Color;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class ColorUtils {
    public static int parseColor(String color) {
        return Color.parseColor(color);
    }
}

