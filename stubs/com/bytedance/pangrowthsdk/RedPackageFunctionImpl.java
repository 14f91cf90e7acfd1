package com.bytedance.pangrowthsdk;

import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsExcitingAdEventCallback;

/**
 * Stand-in for ByteDance Pangrowth (content/red-packet/mini-game aggregator SDK, an outside service, not on Maven Central).
 * Bridges the host's red-packet callbacks to luckycat; without luckycat there is nothing to call.
 */
public class RedPackageFunctionImpl {
    /**
     * Ignores both arguments and bridges nothing.
     */
    public RedPackageFunctionImpl(AbsRedPackageFunc catFunction, AbsExcitingAdEventCallback adEventCallback) {
    }
}
