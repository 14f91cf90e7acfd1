package com.bytedance.pangrowthsdk.base;

/** Stand-in for ByteDance Pangrowth (content/red-packet/mini-game aggregator SDK, an outside service, not on Maven Central). The Pangle ad SDK flavour in the build. */
public enum AdSdkType {
    OPEN,
    OPPO
}
