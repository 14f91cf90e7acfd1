package com.bytedance.sdk.dp.proguard.webclient;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class WebViewClientWrapper extends WebViewClient {
    private final WebViewClientListener listener;

    public WebViewClientWrapper(WebViewClientListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (listener != null) {
            listener.onPageFinished(url);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (listener != null) {
            listener.onReceivedError(failingUrl, errorCode, description);
        }
    }
}

