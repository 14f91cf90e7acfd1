package com.bytedance.sdk.dp.proguard.util;

import android.content.res.Resources;
import android.view.View;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class ColorUtils {
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static void expandTouchArea(final View view, final int size) {
    }
}

