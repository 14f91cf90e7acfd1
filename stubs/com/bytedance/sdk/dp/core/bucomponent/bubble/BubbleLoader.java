package com.bytedance.sdk.dp.core.bucomponent.bubble;

import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.DPWidgetBubbleParams;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a loader; the content servers are out of reach, so it answers with an error. Called members only. */
public class BubbleLoader {
    private static final BubbleLoader INSTANCE = new BubbleLoader();

    public static BubbleLoader getInstance() {
        return INSTANCE;
    }

    public void load(DPWidgetBubbleParams params, IDPWidgetFactory.Callback callback) {
        if (callback != null) {
            callback.onError(-1, "content service unavailable");
        }
    }
}

