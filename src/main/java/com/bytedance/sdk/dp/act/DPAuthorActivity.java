/*
 * Shows an author's page in a WebView and lets that page open videos, restyle the title bar and
 * learn the current like state. startAuthor must run first: it parks the video model and draw
 * listener in static fields and puts the URL and other values in intent extras, and initData picks
 * both up in onCreate. If no URL arrives, the activity finishes. Otherwise it registers for like
 * events and builds the views. The page calls back through jsBridgeHandler, and like changes are
 * pushed to it through webViewHelper, both on request and whenever a DiggVideoEvent is posted. An
 * error view covers the page when the device is offline or the main URL fails to load, and back
 * steps through web history before closing.
 */
package com.bytedance.sdk.dp.act;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPBackView;
import com.bytedance.sdk.dp.core.view.DPErrorView;
import com.bytedance.sdk.dp.core.web.DPWebView;
import com.bytedance.sdk.dp.core.web.WebViewSettings;
import com.bytedance.sdk.dp.proguard.app.AppContext;
import com.bytedance.sdk.dp.proguard.app.LuckHelper;
import com.bytedance.sdk.dp.proguard.digg.DiggUtils;
import com.bytedance.sdk.dp.proguard.event.DiggChangeListener;
import com.bytedance.sdk.dp.proguard.event.DiggEvent;
import com.bytedance.sdk.dp.proguard.event.EventBus;
import com.bytedance.sdk.dp.proguard.jsbridge.WebViewHelper;
import com.bytedance.sdk.dp.proguard.parser.VideoParser;
import com.bytedance.sdk.dp.proguard.utils.ColorUtils;
import com.bytedance.sdk.dp.proguard.utils.JsonUtils;
import com.bytedance.sdk.dp.proguard.utils.LogUtils;
import com.bytedance.sdk.dp.proguard.utils.NetworkUtils;
import com.bytedance.sdk.dp.proguard.utils.StatusBarUtils;
import com.bytedance.sdk.dp.proguard.utils.ToastUtils;
import com.bytedance.sdk.dp.proguard.webclient.WebChromeClientHelper;
import com.bytedance.sdk.dp.proguard.webclient.WebViewClientListener;
import com.bytedance.sdk.dp.proguard.webclient.WebViewClientWrapper;

import com.bytedance.sdk.dp.jsapi.JsBridgeHandler;
import com.bytedance.sdk.dp.jsapi.JsEventSender;
import com.bytedance.sdk.dp.jsapi.JsMessage;

import com.bytedance.sdk.dp.model.FeedDetail;

import com.bytedance.sdk.dp.videoevent.DiggVideoEvent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class DPAuthorActivity extends BaseActivity {

    private static final String TAG = "DPAuthorActivity";

    private WebViewHelper webViewHelper;
    private DPBackView backView;
    private DPErrorView errorView;
    // set when the main page fails to load, so the page-finished that follows keeps the error view
    private boolean mainPageFailed;
    private DPWebView webView;

    private String url;
    private String adCodeId;
    private String thirdScene;
    private FeedDetail feedDetail;
    private String authorId;
    private float reportTopPadding;
    private Map<String, Object> commonParams;
    private IDPDrawListener drawListener;

    // handed over from startAuthor and taken in initData
    private static FeedDetail pendingVideoModel;
    private static IDPDrawListener pendingDrawListener;

    /**
     * The model and listener do not travel in the intent; they sit in static fields until the next
     * onCreate takes them, so a second call before then overwrites the first.
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
     * context rather than from another activity.
     */
    public static void startAuthor(FeedDetail videoModel, String url, String adCodeId, String thirdScene, IDPDrawListener drawListener, float reportTopPadding, Map<String, Object> commonParams) {
        pendingVideoModel = videoModel;
        pendingDrawListener = drawListener;
        Intent intent = new Intent(AppContext.getContext(), DPAuthorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key_url", url);
        intent.putExtra("key_ad_code_id", adCodeId);
        intent.putExtra("key_third_scene", thirdScene);
        intent.putExtra("key_report_top_padding", reportTopPadding);
        intent.putExtra("key_common_params", (Serializable) commonParams);
        AppContext.getContext().startActivity(intent);
    }

    /**
     * The static hand-off fields are read and cleared before any check can fail, so they never
     * reach a later instance. authorId stays null when there is no model or the model has no
     * author. The method returns false when the intent is missing or the URL is null or empty, and
     * onCreate then finishes.
     */
    private boolean initData() {
        feedDetail = pendingVideoModel;
        drawListener = pendingDrawListener;
        pendingVideoModel = null;
        pendingDrawListener = null;
        if (feedDetail != null && feedDetail.getAuthor() != null) {
            authorId = feedDetail.getAuthor().getId();
        }

        Intent intent = getIntent();
        if (intent == null) {
            LogUtils.info(TAG, "initData error: intent=null");
            return false;
        }
        url = intent.getStringExtra("key_url");
        adCodeId = intent.getStringExtra("key_ad_code_id");
        thirdScene = intent.getStringExtra("key_third_scene");
        // startAuthor always puts this extra, so the 64 default only applies when the activity is
        // launched some other way.
        reportTopPadding = intent.getFloatExtra("key_report_top_padding", 64f);
        // This is null when the extra is absent or was put as null.
        commonParams = (Map<String, Object>) intent.getSerializableExtra("key_common_params");
        return !TextUtils.isEmpty(url);
    }

    private void initViews() {
        attachLuck(LuckHelper.create(this, DPLuck.SCENE_AUTHOR));
        backView = findViewById(R.id.ttdp_author_close);
        // The close button follows the same rule as system back: it goes back one web page first,
        // and closes only when there is no history left.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (handleBack()) {
                    finish();
                }
            }
        });
        errorView = findViewById(R.id.ttdp_author_error_view);
        errorView.setBackgroundColor(getResources().getColor(R.color.ttdp_white_color));
        errorView.setTipText(getString(R.string.ttdp_str_author_page_error));
        errorView.setTipColor(getResources().getColor(R.color.ttdp_webview_error_text_color));
        errorView.setBtnTvColor(getResources().getColor(R.color.ttdp_webview_error_text_color));
        // Retry reloads the original url rather than the current page. When offline it only shows
        // a toast and leaves the error view up.
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isNetworkAvailable(DPAuthorActivity.this)) {
                    webView.loadUrl(url);
                } else {
                    ToastUtils.show(DPAuthorActivity.this, getResources().getString(R.string.ttdp_report_no_network_tip));
                }
            }
        });

        webView = findViewById(R.id.ttdp_author_browser);
        initWebView();
    }

    /**
     * JavaScript is on and caching is off. The same listener goes to both the client wrapper and
     * the chrome helper, so page and error callbacks meet in one place. Starting offline shows the
     * error view without loading anything, so the page appears only after a successful retry.
     */
    private void initWebView() {
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebViewSettings.with(this)
                .enableJs(true)
                .enableCache(false)
                .apply(webView);
        webView.setWebViewClient(new WebViewClientWrapper(webViewClientListener));
        webView.setWebChromeClient(new WebChromeClientHelper(webViewClientListener));

        // webViewHelper routes page calls to jsBridgeHandler, and it is also the channel the like
        // events are sent through.
        webViewHelper = WebViewHelper.create(webView)
                .setHandler(jsBridgeHandler);

        if (!NetworkUtils.isNetworkAvailable(this)) {
            errorView.setErrorVisible(true);
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Returns false after going back one page, and true when there is no web history left, meaning
     * the caller should close the activity.
     */
    private boolean handleBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return false;
        }
        return true;
    }

    /**
     * Trace of a failed main load: onReceivedError sets mainPageFailed and shows the error view;
     * the onPageFinished that follows sees the flag, keeps the view up and clears the flag; a
     * later successful retry then finishes with the flag clear and hides the view.
     */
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
            LogUtils.info(TAG, "author load error: " + errorCode + ", " + errorMsg);
            // Only errors for the exact starting url show the error view. Failures of other
            // resources or of pages reached by links are just logged.
            if (url != null && url.equals(DPAuthorActivity.this.url) && errorView != null) {
                mainPageFailed = true;
                errorView.setErrorVisible(true);
            }
        }
    };

    private JsBridgeHandler jsBridgeHandler = new JsBridgeHandler() {

        @Override
        public void onJsCall(String method, JsMessage message) {
            // A single video is parsed from the params, marked selected and opened in the draw
            // player as a one-item list, together with the author id and the launch settings.
            if ("jumpToSmallVideo".equals(method)) {
                FeedDetail videoModel = VideoParser.parse(message.params);
                videoModel.setSelected(true);
                List<FeedDetail> feedList = new ArrayList<>();
                feedList.add(videoModel);
                DPDrawPlayActivity.startFeedListWithMap(feedList, authorId, adCodeId, thirdScene, drawListener, reportTopPadding, commonParams);
            } else if ("jumpToSmallVideoWithLoadedList".equals(method)) {
                List<FeedDetail> feedList = new ArrayList<>();
                // A missing pos becomes -1 and then selects the last item: for a loadedList of 5
                // entries, index 4 is selected. A pos at or beyond the list length matches no
                // index, so no item is selected.
                int pos = JsonUtils.optInt(message.params, "pos", -1);
                JSONArray array = JsonUtils.optJsonArray(message.params, "loadedList");
                int len = array.length();
                if (pos < 0) {
                    pos = len - 1;
                }
                for (int i = 0; i < len; ++i) {
                    FeedDetail videoModel = VideoParser.parse(array.optJSONObject(i));
                    videoModel.setSelected(i == pos);
                    feedList.add(videoModel);
                }
                DPDrawPlayActivity.startFeedListWithMap(feedList, authorId, adCodeId, thirdScene, drawListener, reportTopPadding, commonParams);
            } else if ("setTitleBar".equals(method)) {
                try {
                    // Both colors are parsed before anything is applied, so a bad color string is
                    // caught and logged without changing the bar. Missing values fall back to dark
                    // text on white.
                    String fontColorStr = JsonUtils.optString(message.params, "fontColor", "#191919");
                    String bgColorStr = JsonUtils.optString(message.params, "bgColor", "#ffffff");
                    int fontColor = ColorUtils.parseColor(fontColorStr);
                    int bgColor = ColorUtils.parseColor(bgColorStr);
                    if (backView != null) {
                        backView.setLineColor(fontColor);
                    }
                    StatusBarUtils.setStatusBarColor(DPAuthorActivity.this, bgColor);
                    // perceived brightness of the background: bright backgrounds get dark status bar text
                    double light = 0.299F * Color.red(bgColor) + 0.587 * Color.green(bgColor) + 0.114F * Color.blue(bgColor);
                    // Example: for the default white background, 0.299·255 + 0.587·255 + 0.114·255
                    // = 255, which is at least 192, so the text is dark. For #191919 the sum is
                    // 25, so the text is light.
                    if (light >= 192) {
                        StatusBarUtils.setDarkStatusBarText(DPAuthorActivity.this);
                    } else {
                        StatusBarUtils.setLightStatusBarText(DPAuthorActivity.this);
                    }
                } catch (Throwable e) {
                    LogUtils.error(TAG, "set title bar error: ", e);
                }
            }
        }

        @Override
        public void onJsEvent(String method, JsMessage message) {
            // The page asks for the current like state. user_digg is 1 if either the model or the
            // local DiggUtils record marks the video as liked. Without a model there is none to send.
            if ("on_diggChange".equals(method) && feedDetail != null) {
                JsEventSender.getInstance()
                        .put("group_id_str", String.valueOf(feedDetail.getId()))
                        .put("digg_count", feedDetail.getDiggCount())
                        .put("user_digg", feedDetail.isUserDigg() || DiggUtils.isDigg(feedDetail.getId()) ? 1 : 0)
                        .put("type", "ies_video")
                        .send("on_diggChange", webViewHelper);
            }
        }
    };

    /**
     * Registered in onCreate only after initData succeeds, and unregistered in onDestroy. Every
     * DiggVideoEvent is forwarded to the page whatever its video, and other DiggEvent kinds are
     * ignored.
     */
    private DiggChangeListener diggChangeListener = new DiggChangeListener() {
        @Override
        public void onEvent(DiggEvent event) {
            if (event instanceof DiggVideoEvent) {
                DiggVideoEvent diggVideoEvent = (DiggVideoEvent) event;
                JsEventSender.getInstance()
                        .put("group_id_str", String.valueOf(diggVideoEvent.getGroupId()))
                        .put("digg_count", diggVideoEvent.getDiggCount())
                        .put("user_digg", diggVideoEvent.isUserDigg() ? 1 : 0)
                        .put("type", "ies_video")
                        .send("on_diggChange", webViewHelper);
            }
        }
    };

    @Override
    protected Object getContentLayout() {
        return R.layout.ttdp_act_author;
    }

    @Override
    protected void initWindow(@Nullable Window window) {
        // The starting colors are light text on the author background; a setTitleBar call from the
        // page can replace both later.
        StatusBarUtils.setLightStatusBarText(this);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.ttdp_draw_author_activity_bg));
    }

    @Override
    public void finish() {
        super.finish();
        // This pairs with the slide-in in onCreate. It also runs when onCreate finishes early
        // because the launch data was bad.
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
        overridePendingTransition(R.anim.ttdp_anim_right_in, R.anim.ttdp_anim_no_anim);
        super.onCreate(savedInstanceState);
        if (!initData()) {
            LogUtils.info(TAG, "initData error then call finish");
            finish();
            return;
        }
        // Registering after the initData check means a failed launch never subscribes to like
        // events.
        EventBus.getInstance().register(diggChangeListener);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(diggChangeListener);
        // webViewHelper is null when initData failed and initViews never ran.
        if (webViewHelper != null) {
            webViewHelper.release();
        }
        destroyWebView(webView);
        webView = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // webView is still null when the launch failed. resumeTimers applies to every WebView in
        // the process, not only this one.
        if (webView != null) {
            webView.resumeTimers();
        }
    }

}
