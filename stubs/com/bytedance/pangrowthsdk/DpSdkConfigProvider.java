package com.bytedance.pangrowthsdk;

/**
 * Stand-in for ByteDance Pangrowth (content/red-packet/mini-game aggregator SDK, an outside service, not on Maven Central).
 * Hands the host config to the DP loader; the DP stand-ins need none.
 */
public class DpSdkConfigProvider {
    public DpSdkConfigProvider(PangrowthConfig config) {
    }
}
