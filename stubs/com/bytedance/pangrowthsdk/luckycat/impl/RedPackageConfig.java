package com.bytedance.pangrowthsdk.luckycat.impl;

import com.bytedance.pangrowthsdk.RedPackageFunctionImpl;

/** Stand-in for ByteDance Pangrowth (content/red-packet/mini-game aggregator SDK, an outside service, not on Maven Central). Luckycat's init settings; called members only. */
public class RedPackageConfig {

    /**
     * Every setter ignores its argument and build carries nothing, unlike the real builder, whose
     * settings reach luckycat's init.
     */
    public static class Builder {
        public Builder isDebug(boolean debug) {
            return this;
        }

        public Builder treasureBoxAdId(String id) {
            return this;
        }

        public Builder excitingAdId(String id) {
            return this;
        }

        public Builder signInAdId(String id) {
            return this;
        }

        public Builder luckycatSecureKey(String key) {
            return this;
        }

        public Builder redPackageFunction(RedPackageFunctionImpl function) {
            return this;
        }

        public Builder appId(String appId) {
            return this;
        }

        public Builder isPangrowthInnerInitDp(boolean value) {
            return this;
        }

        public Builder isPangrowthInnerInitMicroApp(boolean value) {
            return this;
        }

        public RedPackageConfig build() {
            return new RedPackageConfig();
        }
    }
}
