package com.bytedance.sdk.dp.proguard.universal;

import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.DPWidgetUniversalParams;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a loader; the content servers are out of reach, so it answers with an error. Called members only. */
public class UniversalVideoLoader {
    private static final UniversalVideoLoader INSTANCE = new UniversalVideoLoader();

    public static UniversalVideoLoader getInstance() {
        return INSTANCE;
    }

    public void load(DPWidgetUniversalParams params, IDPWidgetFactory.Callback callback) {
        if (callback != null) {
            callback.onError(-1, "content service unavailable");
        }
    }
}

