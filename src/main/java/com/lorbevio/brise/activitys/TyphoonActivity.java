/*
 * Shows a typhoon-path web page inside the app. The URL is read from GlobalCache and loaded into a
 * WebView with JavaScript enabled, under a title bar whose left button goes back.
 */
package com.lorbevio.brise.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import app.res.ResourceIds;

import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.common.base.BaseActivity;
import com.elvedex.views.TitleView;
import com.jaeger.library.StatusBarUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TyphoonActivity extends BaseActivity {
    static Logger logger = LoggerFactory.getLogger("TyphoonActivity");
    private TitleView titleView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.Layout.typhoon_activity);
        initStatusBar();
        titleView = findViewById(ResourceIds.Id.title_view);
        titleView.setTitle("台风路径");
        titleView.setLeftButton(ResourceIds.Drawable.back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        WebView webView = findViewById(ResourceIds.Id.typhoon_web_view);
        // JavaScript is turned on for whatever page the cached URL serves.
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        // The URL is read once at creation and loaded as-is after logging, with no check on its
        // value.
        String url = GlobalCache.getInstance().getTyphoonUrl();
        logger.info("typhoon url:{}", url);
        webView.loadUrl(url);
    }

    private void initStatusBar() {
        // Alpha 0 makes the status bar transparent, and content_view is offset so it is not drawn
        // under it.
        StatusBarUtil.setTranslucentForImageView(this, 0, findViewById(ResourceIds.Id.content_view));
    }

    public static void start(Activity activity) {
        // A null caller is ignored rather than failing.
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, TyphoonActivity.class));
    }
}
