package com.bytedance.pangrowthsdk;

import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsLoginService;

/**
 * Stand-in for ByteDance Pangrowth (content/red-packet/mini-game aggregator SDK, an outside service, not on Maven Central).
 * The SDK's store of the host config; called members only. The values set are kept as they are.
 */
public enum SdkConfigStore {
    INSTANCE;

    public volatile String appId;
    public volatile boolean debug;
    public volatile AbsLoginService loginService;
    public volatile String dpPartner;
    public volatile String dpSecureKey;
    public volatile String mockSessionId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setLoginService(AbsLoginService loginService) {
        this.loginService = loginService;
    }

    public void setDpPartner(String dpPartner) {
        this.dpPartner = dpPartner;
    }

    public void setDpSecureKey(String dpSecureKey) {
        this.dpSecureKey = dpSecureKey;
    }

    public void setMockSessionId(String mockSessionId) {
        this.mockSessionId = mockSessionId;
    }
}
