/*
 * Opens a single URL in a plain in-app WebView with a close button, an error view and web-history
 * back navigation, without any JavaScript bridge. startBrowser passes only the URL, as an intent
 * extra, and onCreate finishes at once if that URL is missing or empty. Otherwise initViews wires
 * the close and retry buttons and initWebView loads the page, or shows the error view when
 * offline. The status bar is white with dark text.
 */
package com.bytedance.sdk.dp.act;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPErrorView;
import com.bytedance.sdk.dp.core.web.DPWebView;
import com.bytedance.sdk.dp.core.web.WebViewSettings;
import com.bytedance.sdk.dp.proguard.app.AppContext;
import com.bytedance.sdk.dp.proguard.utils.LogUtils;
import com.bytedance.sdk.dp.proguard.utils.NetworkUtils;
import com.bytedance.sdk.dp.proguard.utils.StatusBarUtils;
import com.bytedance.sdk.dp.proguard.utils.ToastUtils;
import com.bytedance.sdk.dp.proguard.webclient.WebChromeClientHelper;
import com.bytedance.sdk.dp.proguard.webclient.WebViewClientListener;
import com.bytedance.sdk.dp.proguard.webclient.WebViewClientWrapper;

public class DPBrowserActivity extends BaseActivity {

    private static final String TAG = "DPBrowserActivity";

    private String url;
    private DPWebView webView;

    private DPErrorView errorView;
    // set when the main page fails to load, so the page-finished that follows keeps the error view
    private boolean mainPageFailed;

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is launched from the application
     * context rather than from another activity.
     */
    public static void startBrowser(String url) {
        Intent intent = new Intent(AppContext.getContext(), DPBrowserActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_url", url);
        AppContext.getContext().startActivity(intent);
    }

    /**
     * Returns false for a missing intent or a null or empty URL, and onCreate then finishes
     * without building any views.
     */
    protected boolean initData() {
        Intent intent = getIntent();
        if (intent == null) {
            LogUtils.info(TAG, "initData error: intent=null");
            return false;
        }

        url = intent.getStringExtra("key_url");
        return !TextUtils.isEmpty(url);
    }

    private void initViews() {
        findViewById(R.id.ttdp_browser_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handleBack()) {
                    finish();
                }
            }
        });
        errorView = findViewById(R.id.ttdp_browser_error_view);
        errorView.setBackgroundColor(getResources().getColor(R.color.ttdp_white_color));
        errorView.setTipText(getString(R.string.ttdp_str_author_page_error));
        errorView.setTipColor(getResources().getColor(R.color.ttdp_webview_error_text_color));
        errorView.setBtnTvColor(getResources().getColor(R.color.ttdp_webview_error_text_color));
        // Retry reloads the starting url, not the current page. When offline it shows a toast and
        // the error view stays up.
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(DPBrowserActivity.this)) {
                    webView.loadUrl(url);
                } else {
                    ToastUtils.show(DPBrowserActivity.this, getResources().getString(R.string.ttdp_report_no_network_tip));
                }
            }
        });

        webView = findViewById(R.id.ttdp_browser_web);
        initWebView();
    }

    /**
     * JavaScript is on and caching is off, and one listener receives both client and chrome
     * callbacks. Starting offline shows the error view without loading anything.
     */
    private void initWebView() {
        WebViewSettings.with(this)
                .enableJs(true)
                .enableCache(false)
                .apply(webView);
        webView.setWebViewClient(new WebViewClientWrapper(webViewClientListener));
        webView.setWebChromeClient(new WebChromeClientHelper(webViewClientListener));
        if (!NetworkUtils.isNetworkAvailable(this)) {
            errorView.setErrorVisible(true);
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Returns true only when the WebView has no page to go back to, telling the caller to close
     * the activity; otherwise it goes back one page and returns false.
     */
    private boolean handleBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return false;
        }
        return true;
    }

    private WebViewClientListener webViewClientListener = new WebViewClientListener() {
        @Override
        protected void onPageFinished(String url) {
            super.onPageFinished(url);
            if (!mainPageFailed) {
                errorView.setErrorVisible(false);
            }
            mainPageFailed = false;
        }

        @Override
        protected void onReceivedError(String url, int errorCode, String errorMsg) {
            super.onReceivedError(url, errorCode, errorMsg);
            LogUtils.info(TAG, "browser load error: " + errorCode + ", " + errorMsg);
            // Only a failure of the starting url sets the flag and shows the error view. The
            // onPageFinished that follows then keeps the view up once and clears the flag.
            if (url != null && url.equals(DPBrowserActivity.this.url) && errorView != null) {
                mainPageFailed = true;
                errorView.setErrorVisible(true);
            }
        }
    };

    @Override
    protected Object getContentLayout() {
        return R.layout.ttdp_act_browser;
    }

    @Override
    protected void initWindow(@Nullable Window window) {
        StatusBarUtils.setDarkStatusBarText(this);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.ttdp_anim_no_anim, R.anim.ttdp_anim_right_out);
    }

    @Override
    public void onBackPressed() {
        if (handleBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The slide-in transition is set before super.onCreate. finish applies the matching
        // slide-out, including when initData fails.
        overridePendingTransition(R.anim.ttdp_anim_right_in, R.anim.ttdp_anim_no_anim);
        super.onCreate(savedInstanceState);
        if (!initData()) {
            LogUtils.info(TAG, "initData error then call finish");
            finish();
            return;
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs even after a failed launch, when webView was never assigned and is still null.
        destroyWebView(webView);
        webView = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // webView is null when initData failed. resumeTimers acts on all WebViews in the process.
        if (webView != null) {
            webView.resumeTimers();
        }
    }

}
