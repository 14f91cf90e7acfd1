package com.bytedance.pangrowthsdk.luckycat.api.mode;

/** Stand-in for ByteDance Pangrowth (content/red-packet/mini-game aggregator SDK, an outside service, not on Maven Central). Which DP button was clicked (no constant is used in this tree). */
public enum DpSDKClickType {
}
