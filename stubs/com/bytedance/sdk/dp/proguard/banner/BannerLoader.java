package com.bytedance.sdk.dp.proguard.banner;

import com.bytedance.sdk.dp.IDPWidgetFactory;
import com.bytedance.sdk.dp.DPWidgetBannerParams;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a loader; the content servers are out of reach, so it answers with an error. Called members only. */
public class BannerLoader {
    private static final BannerLoader INSTANCE = new BannerLoader();

    public static BannerLoader getInstance() {
        return INSTANCE;
    }

    public void load(DPWidgetBannerParams params, IDPWidgetFactory.Callback callback) {
        if (callback != null) {
            callback.onError(-1, "content service unavailable");
        }
    }
}

