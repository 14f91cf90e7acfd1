package com.bytedance.sdk.dp.proguard.detail;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.dp.core.bunewsdetail.NewsFeed;
import com.bytedance.sdk.dp.model.FeedDetail;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class DetailPresenter {
    public interface DetailPresenterListener {
        void onDetailLoaded(FeedDetail detail);
    }

    private final NewsFeed feed;
    private DetailPresenterListener listener;

    public DetailPresenter(NewsFeed feed, DetailPresenterListener listener) {
        this.feed = feed;
        this.listener = listener;
    }

    /** The content servers are out of reach here: the load ends without a detail. */
    public void load() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDetailLoaded(null);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}

