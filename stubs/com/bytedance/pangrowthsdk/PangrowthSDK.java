package com.bytedance.pangrowthsdk;

/** Stand-in for ByteDance Pangrowth (content/red-packet/mini-game aggregator SDK, an outside service, not on Maven Central). Called members only. */
public class PangrowthSDK {
    public static String getPangrowthSDKVersion() {
        // Fixed text, where the real SDK reports its own version.
        return "0-stand-in";
    }
}
