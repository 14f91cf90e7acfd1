package com.bytedance.pangolin.game;

import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsExcitingAdEventCallback;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsLoginService;

/** Stand-in for ByteDance Pangle mini-game SDK (pangrowth game, an outside service, not on Maven Central). The game SDK's init settings; called members only. */
public class PangrowthGameConfig {

    /**
     * Every setter ignores its argument and build carries nothing, unlike the real builder, whose
     * settings reach the game SDK's init.
     */
    public static class Builder {
        public Builder AdVideoEventCallback(AbsExcitingAdEventCallback callback) {
            return this;
        }

        public Builder absLoginService(AbsLoginService service) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder appId(String appId) {
            return this;
        }

        public Builder excitingVideoId(String id) {
            return this;
        }

        public Builder hideFeedbackMenu(boolean hide) {
            return this;
        }

        public Builder absGameProvider(Object provider) {
            return this;
        }

        public Builder hideShareMenu(boolean hide) {
            return this;
        }

        public Builder expressViewAcceptedHeight(int height) {
            return this;
        }

        public Builder expressViewAcceptedWidth(int width) {
            return this;
        }

        public Builder imageAcceptedHeight(int height) {
            return this;
        }

        public Builder imageAcceptedWith(int width) {
            return this;
        }

        public Builder siteId(String siteId) {
            return this;
        }

        public Builder channel(String channel) {
            return this;
        }

        public Builder hostAppName(String name) {
            return this;
        }

        public Builder versionCode(String versionCode) {
            return this;
        }

        public Builder versionName(String versionName) {
            return this;
        }

        public Builder fileProviderAuthority(String authority) {
            return this;
        }

        public PangrowthGameConfig build() {
            return new PangrowthGameConfig();
        }
    }
}
