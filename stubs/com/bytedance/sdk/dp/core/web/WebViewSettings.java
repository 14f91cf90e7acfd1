package com.bytedance.sdk.dp.core.web;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class WebViewSettings {
    private boolean js;
    private boolean cache = true;

    public static WebViewSettings with(Context context) {
        return new WebViewSettings();
    }

    public WebViewSettings enableJs(boolean enable) { js = enable; return this; }
    public WebViewSettings enableCache(boolean enable) { cache = enable; return this; }

    public void apply(WebView webView) {
        if (webView == null) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(js);
        settings.setCacheMode(cache ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
    }
}

