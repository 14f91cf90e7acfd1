package com.bytedance.sdk.dp.proguard.utils;

import com.bytedance.sdk.dp.DPWidgetNewsParams;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class NewsPusher {
    public static void push(DPWidgetNewsParams params) {
    }
}

