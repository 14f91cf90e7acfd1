package com.bytedance.pangrowthsdk;

/**
 * Stand-in for ByteDance Pangrowth (content/red-packet/mini-game aggregator SDK, an outside service, not on Maven Central).
 * Hands the host config to the DP loader; it only holds it here.
 */
public class DpSdkConfigProvider {
    public final PangrowthConfig config;

    public DpSdkConfigProvider(PangrowthConfig config) {
        this.config = config;
    }
}
