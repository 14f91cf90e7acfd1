package com.bytedance.sdk.dp.proguard.app;

import android.content.Context;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: the SDK's application context holder; answers the app's context. Called members only. */
public class AppContext {
    public static Context getContext() {
        return com.elvedex.common.base.AppContext.getContext();
    }
}

