package com.bytedance.sdk.dp.jsapi;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public interface JsBridgeHandler {
    void onJsCall(String method, JsMessage message);

    void onJsEvent(String method, JsMessage message);
}

