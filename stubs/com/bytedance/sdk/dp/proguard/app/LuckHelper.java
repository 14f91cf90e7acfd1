package com.bytedance.sdk.dp.proguard.app;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.dp.IDPLuckListener;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class LuckHelper {
    public static IDPLuckListener luckListener;

    /** The red-packet (luckycat) SDK is absent: no luck view. */
    public static Object create(Activity activity, String scene) {
        return null;
    }

    public static View createLuckView(Activity activity, String scene) {
        return null;
    }
}

