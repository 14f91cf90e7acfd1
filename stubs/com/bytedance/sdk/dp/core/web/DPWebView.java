package com.bytedance.sdk.dp.core.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: a plain placeholder. Called members only. */
public class DPWebView extends WebView {
    public DPWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

