package com.bytedance.sdk.dp.proguard.content;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.DPWidgetVideoParams;
import com.bytedance.sdk.dp.IDPNativeData;
import com.bytedance.sdk.dp.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.core.bunewsdetail.NewsFeed;
import com.bytedance.sdk.dp.model.FeedDetail;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class NewsDataLoader {
    private static final NewsDataLoader INSTANCE = new NewsDataLoader();

    public static NewsDataLoader getInstance() {
        return INSTANCE;
    }

    /** Opens the detail page of one news item; its detail is loaded there, as for a pushed item. */
    public void enterNewsDetail(DPWidgetNewsParams params, long itemId, String aId) {
        DPNewsDetailActivity.startNewsDetail(new NewsFeed(new FeedDetail(itemId, "", false), "push_news", true, params, null));
    }

    public void enterVideoDetail(DPWidgetVideoParams params, long itemId, String aId) {
        DPNewsDetailActivity.startNewsDetail(new NewsFeed(new FeedDetail(itemId, "", true), "push_vid", true, null, null));
    }

    public void loadNativeNews(DPWidgetNewsParams params, IDPNativeData.DPNativeDataListener listener) {
        if (listener != null) {
            listener.onDPError(-1, "content service unavailable");
        }
    }

    public void loadNativeVideo(DPWidgetVideoParams params, IDPNativeData.DPNativeDataListener listener) {
        if (listener != null) {
            listener.onDPError(-1, "content service unavailable");
        }
    }
}

