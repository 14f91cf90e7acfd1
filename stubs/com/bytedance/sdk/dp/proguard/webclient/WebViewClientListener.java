package com.bytedance.sdk.dp.proguard.webclient;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class WebViewClientListener {
    protected void onPageFinished(String url) {
    }

    protected void onReceivedError(String url, int errorCode, String errorMsg) {
    }
}

