package com.bytedance.sdk.dp.proguard.params;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: the filler of default widget options (none here). Called members only. */
public class WidgetParamsFiller {
    public static void fillGridParams(DPWidgetGridParams params) {
    }

    public static void fillDrawParams(DPWidgetDrawParams params) {
    }

    public static void fillNewsParams(DPWidgetNewsParams params) {
    }

    public static void fillVideoCardParams(DPWidgetVideoCardParams params) {
    }

    public static void fillVideoSingleCardParams(DPWidgetVideoSingleCardParams params) {
    }
}

