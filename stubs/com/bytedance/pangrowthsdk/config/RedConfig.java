package com.bytedance.pangrowthsdk.config;

import com.bytedance.pangrowthsdk.AbsRedPackageFunc;

/** Stand-in for ByteDance Pangrowth (content/red-packet/mini-game aggregator SDK, an outside service, not on Maven Central). The red-packet settings; called members only. */
public class RedConfig {
    private final String treasureBoxAdId;
    private final String excitingAdId;
    private final String signInAdId;
    private final String luckycatSecureKey;
    private final AbsRedPackageFunc catFunction;

    public RedConfig(String treasureBoxAdId, String excitingAdId, String signInAdId,
                     String luckycatSecureKey, AbsRedPackageFunc catFunction) {
        this.treasureBoxAdId = treasureBoxAdId;
        this.excitingAdId = excitingAdId;
        this.signInAdId = signInAdId;
        this.luckycatSecureKey = luckycatSecureKey;
        this.catFunction = catFunction;
    }

    public String getmTreasureBoxAdId() {
        return treasureBoxAdId;
    }

    public String getmExcitingAdId() {
        return excitingAdId;
    }

    public String getmSignInAdId() {
        return signInAdId;
    }

    public String getLuckycatSecureKey() {
        return luckycatSecureKey;
    }

    public AbsRedPackageFunc getCatFunction() {
        return catFunction;
    }
}
