package com.bytedance.pangrowthsdk.config;

/** Stand-in for ByteDance Pangrowth (content/red-packet/mini-game aggregator SDK, an outside service, not on Maven Central). The DP content settings; called members only. */
public class VideoConfig {
    private final String dpPartner;
    private final String dpSecureKey;

    public VideoConfig(String dpPartner, String dpSecureKey) {
        this.dpPartner = dpPartner;
        this.dpSecureKey = dpSecureKey;
    }

    public String getDpPartner() {
        return dpPartner;
    }

    public String getDpSecureKey() {
        return dpSecureKey;
    }
}
