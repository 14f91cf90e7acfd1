package com.bytedance.pangrowth.dpsdk;

import android.app.Application;

import com.bytedance.pangrowthsdk.DpSdkConfigProvider;

/**
 * Stand-in for ByteDance Pangrowth (content/red-packet/mini-game aggregator SDK, an outside service, not on Maven Central).
 * Pangrowth's DP content SDK loader; called members only. The DP stand-ins need no start-up of
 * their own, so it does nothing.
 */
public enum DpSdkLoader {
    INSTANCE;

    public void setConfigProvider(DpSdkConfigProvider provider) {
    }

    /**
     * Does nothing, where the real loader starts the content SDK.
     */
    public void init(Application application) {
    }
}
