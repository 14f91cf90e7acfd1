package com.bytedance.sdk.dp.proguard.digg;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class DiggUtils {
    public static boolean isDigg(long groupId) {
        return false;
    }
}

