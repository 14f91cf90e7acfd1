package com.bytedance.sdk.dp.jsapi;

import org.json.JSONObject;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class JsMessage {
    public JSONObject params = new JSONObject();
}

