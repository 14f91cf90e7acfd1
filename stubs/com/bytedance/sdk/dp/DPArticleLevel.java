package com.bytedance.sdk.dp;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public enum DPArticleLevel {
    LEVEL_1
}

