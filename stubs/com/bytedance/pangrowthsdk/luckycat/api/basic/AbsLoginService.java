package com.bytedance.pangrowthsdk.luckycat.api.basic;

/** Stand-in for ByteDance Pangrowth (content/red-packet/mini-game aggregator SDK, an outside service, not on Maven Central). The host's login service base. */
public abstract class AbsLoginService {
}
