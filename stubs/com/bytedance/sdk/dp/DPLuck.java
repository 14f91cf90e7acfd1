package com.bytedance.sdk.dp;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public final class DPLuck {
    public static final String SCENE_AUTHOR = "author";
    public static final String SCENE_NEWS_DETAIL_VIDEO = "news_detail_video";
    public static final String SCENE_NEWS_DETAIL_TEXT = "news_detail_text";
}

