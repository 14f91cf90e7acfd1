package com.bytedance.pangrowthsdk;

import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsExcitingAdEventCallback;

/**
 * Stand-in for ByteDance Pangrowth (content/red-packet/mini-game aggregator SDK, an outside service, not on Maven Central).
 * Bridges the host's red-packet callbacks to luckycat; it only holds them here.
 */
public class RedPackageFunctionImpl {
    public final AbsRedPackageFunc catFunction;
    public final AbsExcitingAdEventCallback adEventCallback;

    public RedPackageFunctionImpl(AbsRedPackageFunc catFunction, AbsExcitingAdEventCallback adEventCallback) {
        this.catFunction = catFunction;
        this.adEventCallback = adEventCallback;
    }
}
