package com.bytedance.sdk.dp.proguard.parser;

import com.bytedance.sdk.dp.model.FeedDetail;

import org.json.JSONObject;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class VideoParser {
    public static FeedDetail parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        return new FeedDetail(json.optLong("group_id"), json.optString("title"), true);
    }
}

