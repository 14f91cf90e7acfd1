package com.bytedance.sdk.dp.stack;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class ActivityStackUtils {
    public static ActivityStackUtils create() {
        return new ActivityStackUtils();
    }
}

