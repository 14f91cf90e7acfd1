package com.bytedance.sdk.dp.act;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

/** Stand-in for ByteDance DP content SDK (Pangrowth/DPSdk) internals, not on Maven Central: the DP activities' base class. Called members only. */
public abstract class BaseActivity extends FragmentActivity {

    protected abstract Object getContentLayout();

    protected void initWindow(Window window) {
    }

    /** Sets the window up, then the content: a layout id or a View. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow(getWindow());
        Object layout = getContentLayout();
        if (layout instanceof Integer) {
            setContentView((Integer) layout);
        } else if (layout instanceof View) {
            setContentView((View) layout);
        }
    }

    protected void attachLuck(Object luck) {
        if (luck instanceof View) {
            addOverlayView((View) luck);
        }
    }

    protected void addOverlayView(View view) {
        if (view == null) {
            return;
        }
        ViewGroup content = findViewById(android.R.id.content);
        content.addView(view);
    }

    protected void destroyWebView(WebView webView) {
        if (webView == null) {
            return;
        }
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.destroy();
    }
}

