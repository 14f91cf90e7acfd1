package com.bytedance.sdk.dp.proguard.event;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class DiggEvent {
}

