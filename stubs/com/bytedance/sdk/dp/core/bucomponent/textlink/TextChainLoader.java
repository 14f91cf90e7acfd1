package com.bytedance.sdk.dp.core.bucomponent.textlink;

import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.DPWidgetTextChainParams;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a loader; the content servers are out of reach, so it answers with an error. Called members only. */
public class TextChainLoader {
    private static final TextChainLoader INSTANCE = new TextChainLoader();

    public static TextChainLoader getInstance() {
        return INSTANCE;
    }

    public void load(DPWidgetTextChainParams params, IDPWidgetFactory.Callback callback) {
        if (callback != null) {
            callback.onError(-1, "content service unavailable");
        }
    }
}

