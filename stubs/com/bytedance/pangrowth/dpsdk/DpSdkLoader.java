package com.bytedance.pangrowth.dpsdk;

import android.app.Application;

import com.bytedance.pangrowthsdk.DpSdkConfigProvider;

/**
 * Stand-in for ByteDance Pangrowth (content/red-packet/mini-game aggregator SDK, an outside service, not on Maven Central).
 * Pangrowth's DP content SDK loader; called members only. It keeps the config provider, and init
 * marks the DP SDK started with it (the DP stand-ins need no start-up of their own).
 */
public enum DpSdkLoader {
    INSTANCE;

    public volatile DpSdkConfigProvider configProvider;
    public volatile boolean started;

    public void setConfigProvider(DpSdkConfigProvider provider) {
        this.configProvider = provider;
    }

    public void init(Application application) {
        started = configProvider != null;
    }
}
