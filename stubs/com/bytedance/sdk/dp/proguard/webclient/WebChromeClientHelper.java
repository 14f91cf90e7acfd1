package com.bytedance.sdk.dp.proguard.webclient;

import android.webkit.WebChromeClient;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class WebChromeClientHelper extends WebChromeClient {
    public WebChromeClientHelper(WebViewClientListener listener) {
    }
}

