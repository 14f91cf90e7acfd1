package com.bytedance.sdk.dp.proguard.news;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.IDPWidgetFactory;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class ApiEnterLauncher {
    private static final ApiEnterLauncher INSTANCE = new ApiEnterLauncher();

    public static ApiEnterLauncher getInstance() {
        return INSTANCE;
    }

    public void enter(DPWidgetNewsParams params, String httpParams, IDPWidgetFactory.IEnterListener listener) {
        if (listener != null) {
            listener.onEnterResult(false, "content service unavailable");
        }
    }
}

