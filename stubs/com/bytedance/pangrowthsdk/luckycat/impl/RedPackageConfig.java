package com.bytedance.pangrowthsdk.luckycat.impl;

import com.bytedance.pangrowthsdk.RedPackageFunctionImpl;

/** Stand-in for ByteDance Pangrowth (content/red-packet/mini-game aggregator SDK, an outside service, not on Maven Central). Luckycat's init settings; called members only. */
public class RedPackageConfig {
    public final boolean debug;
    public final String treasureBoxAdId;
    public final String excitingAdId;
    public final String signInAdId;
    public final String luckycatSecureKey;
    public final RedPackageFunctionImpl redPackageFunction;
    public final String appId;
    public final boolean pangrowthInnerInitDp;
    public final boolean pangrowthInnerInitMicroApp;

    private RedPackageConfig(Builder b) {
        debug = b.debug;
        treasureBoxAdId = b.treasureBoxAdId;
        excitingAdId = b.excitingAdId;
        signInAdId = b.signInAdId;
        luckycatSecureKey = b.luckycatSecureKey;
        redPackageFunction = b.redPackageFunction;
        appId = b.appId;
        pangrowthInnerInitDp = b.pangrowthInnerInitDp;
        pangrowthInnerInitMicroApp = b.pangrowthInnerInitMicroApp;
    }

    public static class Builder {
        private boolean debug;
        private String treasureBoxAdId;
        private String excitingAdId;
        private String signInAdId;
        private String luckycatSecureKey;
        private RedPackageFunctionImpl redPackageFunction;
        private String appId;
        private boolean pangrowthInnerInitDp;
        private boolean pangrowthInnerInitMicroApp;

        public Builder isDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder treasureBoxAdId(String id) {
            this.treasureBoxAdId = id;
            return this;
        }

        public Builder excitingAdId(String id) {
            this.excitingAdId = id;
            return this;
        }

        public Builder signInAdId(String id) {
            this.signInAdId = id;
            return this;
        }

        public Builder luckycatSecureKey(String key) {
            this.luckycatSecureKey = key;
            return this;
        }

        public Builder redPackageFunction(RedPackageFunctionImpl function) {
            this.redPackageFunction = function;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder isPangrowthInnerInitDp(boolean value) {
            this.pangrowthInnerInitDp = value;
            return this;
        }

        public Builder isPangrowthInnerInitMicroApp(boolean value) {
            this.pangrowthInnerInitMicroApp = value;
            return this;
        }

        public RedPackageConfig build() {
            return new RedPackageConfig(this);
        }
    }
}
