package com.bytedance.sdk.dp.proguard.utils;

import com.bytedance.sdk.dp.DPApiScene;

import java.util.Locale;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class ApiParamsProvider {
    private static final ApiParamsProvider INSTANCE = new ApiParamsProvider();

    public static ApiParamsProvider getInstance() {
        return INSTANCE;
    }

    public String getApiParams(DPApiScene scene) {
        return "scene=" + scene.name().toLowerCase(Locale.ROOT);
    }
}

