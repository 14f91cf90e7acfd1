package com.bytedance.sdk.dp.jsapi;

import com.bytedance.sdk.dp.proguard.jsbridge.WebViewHelper;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class JsEventSender {
    private final JSONObject data = new JSONObject();

    public static JsEventSender getInstance() {
        return new JsEventSender();
    }

    public JsEventSender put(String key, Object value) {
        try {
            data.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    /** Hands the event to the page through the helper's WebView. */
    public void send(String event, WebViewHelper helper) {
        if (helper != null) {
            helper.sendEvent(event, data);
        }
    }
}

