package com.bytedance.sdk.dp.proguard.jsbridge;

import android.webkit.WebView;

import com.bytedance.sdk.dp.jsapi.JsBridgeHandler;

import org.json.JSONObject;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class WebViewHelper {
    private WebView webView;

    private WebViewHelper(WebView webView) {
        this.webView = webView;
    }

    public static WebViewHelper create(WebView webView) {
        return new WebViewHelper(webView);
    }

    public WebViewHelper setHandler(JsBridgeHandler handler) {
        return this;
    }

    public void sendEvent(String event, JSONObject data) {
        if (webView != null) {
            webView.evaluateJavascript("javascript:ToutiaoJSBridge._handleMessageFromToutiao("
                    + JSONObject.quote(event) + "," + data + ")", null);
        }
    }

    public void release() {
        webView = null;
    }
}

