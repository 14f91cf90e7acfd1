package com.bytedance.sdk.dp;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class DPWidgetTextChainParams {
    public static DPWidgetTextChainParams obtain() {
        return new DPWidgetTextChainParams();
    }
}

