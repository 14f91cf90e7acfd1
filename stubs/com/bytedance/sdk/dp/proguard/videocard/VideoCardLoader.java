package com.bytedance.sdk.dp.proguard.videocard;

import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.DPWidgetVideoCardParams;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a loader; the content servers are out of reach, so it answers with an error. Called members only. */
public class VideoCardLoader {
    private static final VideoCardLoader INSTANCE = new VideoCardLoader();

    public static VideoCardLoader getInstance() {
        return INSTANCE;
    }

    public void load(DPWidgetVideoCardParams params, IDPWidgetFactory.Callback callback, int type) {
        if (callback != null) {
            callback.onError(-1, "content service unavailable");
        }
    }
}

