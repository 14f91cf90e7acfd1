/*
 * Holds one detail page's item, category, params and listener; the push flag and listener are
 * fixed at construction, while item and category can be replaced.
 */
package com.bytedance.sdk.dp.core.bunewsdetail;

import android.view.View;

import com.bytedance.sdk.dp.DPPageState;
import com.bytedance.sdk.dp.DPSecondaryPageType;
import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.model.FeedDetail;

import java.util.Map;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class NewsFeed {
    /** The host's listener for detail pages. */
    public interface Listener {
        void onDPPageStateChanged(DPPageState state);

        void onDPNewsDetailExitOnce(Map<String, Object> map);

        View onDPOtherView(DPSecondaryPageType type, Map<String, Object> map);
    }

    public FeedDetail detail;
    public DPWidgetNewsParams newsParams;
    public String categoryName;
    private boolean fromPush;
    private Listener listener;

    public NewsFeed(FeedDetail detail, String categoryName, boolean fromPush, DPWidgetNewsParams newsParams, Listener listener) {
        this.detail = detail;
        this.categoryName = categoryName;
        this.fromPush = fromPush;
        this.newsParams = newsParams;
        this.listener = listener;
    }

    public boolean isFromPush() { return fromPush; }
    public Listener getListener() { return listener; }
    public void setDetail(FeedDetail detail) { this.detail = detail; }
    public void setCategory(String category) { this.categoryName = category; }
    public boolean hasDetail() { return detail != null; }
}

