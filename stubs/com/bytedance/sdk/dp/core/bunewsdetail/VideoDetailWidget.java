package com.bytedance.sdk.dp.core.bunewsdetail;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: the news video detail widget, a page like the text one. Called members only. */
public class VideoDetailWidget extends TextDetailWidget {

    public VideoDetailWidget(NewsFeed feed) {
        super(feed);
    }
}
