package com.bytedance.sdk.dp.proguard.singlecard;

import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a loader; the content servers are out of reach, so it answers with an error. Called members only. */
public class SingleCardLoader {
    private static final SingleCardLoader INSTANCE = new SingleCardLoader();

    public static SingleCardLoader getInstance() {
        return INSTANCE;
    }

    public void load(DPWidgetVideoSingleCardParams params, IDPWidgetFactory.Callback callback, int type) {
        if (callback != null) {
            callback.onError(-1, "content service unavailable");
        }
    }
}

