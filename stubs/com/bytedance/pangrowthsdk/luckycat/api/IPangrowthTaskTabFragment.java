package com.bytedance.pangrowthsdk.luckycat.api;

/** Stand-in for ByteDance Pangrowth (content/red-packet/mini-game aggregator SDK, an outside service, not on Maven Central). The red-packet task tab page. */
public interface IPangrowthTaskTabFragment {
}
