/*
 * Collects draw-page options with chained setters, each storing its value in a public field and
 * returning this; create starts with every field unset.
 */
package com.bytedance.sdk.dp.proguard.draw;

import com.bytedance.sdk.dp.model.FeedDetail;

import java.util.List;
import java.util.Map;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class DrawParamsBuilder {
    public List<FeedDetail> feedList;
    public FeedDetail feed;
    public String adCodeId;
    public String nativeAdCodeId;
    public int from;
    public String topic;
    public String scene;
    public int index;
    public Map<String, Object> extraMap;

    public static DrawParamsBuilder create() {
        return new DrawParamsBuilder();
    }

    public DrawParamsBuilder feedList(List<FeedDetail> v) { feedList = v; return this; }
    public DrawParamsBuilder feed(FeedDetail v) { feed = v; return this; }
    public DrawParamsBuilder adCodeId(String v) { adCodeId = v; return this; }
    public DrawParamsBuilder nativeAdCodeId(String v) { nativeAdCodeId = v; return this; }
    public DrawParamsBuilder from(int v) { from = v; return this; }
    public DrawParamsBuilder topic(String v) { topic = v; return this; }
    public DrawParamsBuilder scene(String v) { scene = v; return this; }
    public DrawParamsBuilder index(int v) { index = v; return this; }
    public DrawParamsBuilder extraMap(Map<String, Object> v) { extraMap = v; return this; }
}

