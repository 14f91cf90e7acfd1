package com.bytedance.sdk.dp.proguard.innerpush;

import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.DPWidgetInnerPushParams;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a loader; the content servers are out of reach, so it answers with an error. Called members only. */
public class InnerPushLoader {
    private static final InnerPushLoader INSTANCE = new InnerPushLoader();

    public static InnerPushLoader getInstance() {
        return INSTANCE;
    }

    public void load(DPWidgetInnerPushParams params, IDPWidgetFactory.Callback callback) {
        if (callback != null) {
            callback.onError(-1, "content service unavailable");
        }
    }
}

