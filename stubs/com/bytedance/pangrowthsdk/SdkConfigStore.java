package com.bytedance.pangrowthsdk;

import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsLoginService;

/**
 * Stand-in for ByteDance Pangrowth (content/red-packet/mini-game aggregator SDK, an outside service, not on Maven Central).
 * The SDK's store of the host config; called members only. Nothing here reads the config, so it keeps none.
 */
public enum SdkConfigStore {
    /**
     * Every setter ignores its argument, where the real store keeps the config.
     */
    INSTANCE;

    public void setAppId(String appId) {
    }

    public void setDebug(boolean debug) {
    }

    public void setLoginService(AbsLoginService loginService) {
    }

    public void setDpPartner(String dpPartner) {
    }

    public void setDpSecureKey(String dpSecureKey) {
    }

    public void setMockSessionId(String mockSessionId) {
    }
}
