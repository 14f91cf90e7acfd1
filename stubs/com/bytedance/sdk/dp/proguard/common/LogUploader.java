package com.bytedance.sdk.dp.proguard.common;

import org.json.JSONObject;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class LogUploader {
    private static final LogUploader INSTANCE = new LogUploader();

    public static LogUploader getInstance() {
        return INSTANCE;
    }

    public void upload(String tag, String event, JSONObject json) {
    }
}

