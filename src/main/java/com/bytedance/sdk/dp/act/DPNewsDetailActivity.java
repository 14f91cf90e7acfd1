/*
 * Shows the detail page for one news item as a video or text widget, chosen by the type of the
 * item's detail. startNewsDetail passes the item through a static field that onCreate takes and
 * clears. A pushed item may arrive without its detail: a DetailPresenter loads it and calls back
 * onDetailLoaded, which then builds the content, while other items get their content at once. Page
 * states go to the item's listener, finish posts a stack event and calls the luck listener, and a
 * swipe-back layout is attached after creation.
 */
package com.bytedance.sdk.dp.act;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.DPPageState;
import com.bytedance.sdk.dp.DPSecondaryPageType;
import com.bytedance.sdk.dp.IDPLuckListener;
import com.bytedance.sdk.dp.IDPWidget;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.bunewsdetail.DPNewsStatusView;
import com.bytedance.sdk.dp.core.bunewsdetail.NewsFeed;
import com.bytedance.sdk.dp.core.bunewsdetail.TextDetailWidget;
import com.bytedance.sdk.dp.core.bunewsdetail.VideoDetailWidget;
import com.bytedance.sdk.dp.core.view.swipe.DPSwipeBackLayout;
import com.bytedance.sdk.dp.proguard.app.AppContext;
import com.bytedance.sdk.dp.proguard.app.LuckHelper;
import com.bytedance.sdk.dp.proguard.detail.DetailPresenter;
import com.bytedance.sdk.dp.proguard.event.EventCenter;
import com.bytedance.sdk.dp.proguard.setting.SettingManager;
import com.bytedance.sdk.dp.proguard.util.ColorUtils;
import com.bytedance.sdk.dp.proguard.util.LogUtils;
import com.bytedance.sdk.dp.proguard.util.StatusBarUtils;

import com.bytedance.sdk.dp.model.FeedDetail;
import com.bytedance.sdk.dp.stack.ActivityStackUtils;

import java.util.HashMap;

public class DPNewsDetailActivity extends BaseActivity implements DetailPresenter.DetailPresenterListener {

    /**
     * Launches from the application context, hence FLAG_ACTIVITY_NEW_TASK. The item has to be
     * stored before creation, and a second call before then overwrites it.
     */
    public static void startNewsDetail(@NonNull NewsFeed feed) {
        pendingFeed = feed;
        Intent intent = new Intent(AppContext.getContext(), DPNewsDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getContext().startActivity(intent);
    }

    // Launch argument, taken over and cleared by the next created instance
    private static NewsFeed pendingFeed;
    private NewsFeed feed;
    private DPSwipeBackLayout swipeBackLayout;
    private DetailPresenter presenter;
    /**
     * When true, the detail may be missing at creation, and the close button shows until content
     * is built.
     */
    private boolean isFromPush = false;
    @Nullable
    private FeedDetail detail;
    private DPNewsStatusView statusView;
    private ImageView closeButton;
    /**
     * Stays null until content is built; onDestroy uses this to report an exit without content.
     */
    private IDPWidget contentWidget;

    @Override
    protected Object getContentLayout() {
        return R.layout.ttdp_act_news_detail;
    }

    /**
     * Gives the window a transparent background and removes the decor view's background. Errors
     * are ignored.
     */
    @Override
    protected void initWindow(@Nullable Window window) {
        try {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().getDecorView().setBackgroundDrawable(null);
        } catch (Throwable ignored) {
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        overridePendingTransition(R.anim.ttdp_anim_right_in, R.anim.ttdp_anim_no_anim);
        super.onCreate(savedInstanceState);
        // If pendingFeed is null, the NullPointerException from feed.detail is swallowed, feed
        // stays null and checkFeedValid rejects it.
        try {
            feed = pendingFeed;
            detail = feed.detail;
            isFromPush = feed.isFromPush();
        } catch (Throwable ignored) {
        }
        // Cleared even on failure, so a later launch never picks up this item.
        pendingFeed = null;
        if (!checkFeedValid()) {
            finish();
            return;
        }
        // By default the screen is kept on and the page does not show over the lock screen;
        // newsParams, when present, sets both.
        boolean keepScreenOn = true;
        boolean showLockScreen = false;
        if (feed.newsParams != null) {
            keepScreenOn = feed.newsParams.mAllowDetailScreenOn;
            showLockScreen = feed.newsParams.mAllowDetailShowLock;
        }

        if (keepScreenOn) {
            try {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } catch (Throwable ignored) {
            }
        }

        if (showLockScreen) {
            try {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            } catch (Throwable ignored) {
            }
        }

        // Must run before setupContent or the presenter callback, since both use closeButton and
        // statusView.
        initViews();
        // The detail of a pushed item still has to be loaded
        if (isFromPush) {
            loadDetailPresenter();
        } else {
            setupContent();
        }
        if (feed.getListener() != null) {
            feed.getListener().onDPPageStateChanged(DPPageState.ON_CREATE);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Created after onCreate, so setSwipeEnabled has no effect before this point.
        swipeBackLayout = new DPSwipeBackLayout(this);
        swipeBackLayout.attachToActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (feed.getListener() != null) {
            feed.getListener().onDPPageStateChanged(DPPageState.ON_START);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (feed.getListener() != null) {
            feed.getListener().onDPPageStateChanged(DPPageState.ON_STOP);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (feed.getListener() != null) {
            feed.getListener().onDPPageStateChanged(DPPageState.ON_RESUME);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (feed.getListener() != null) {
            feed.getListener().onDPPageStateChanged(DPPageState.ON_PAUSE);
        }
    }

    /**
     * Stops the presenter if one was made. Without a content widget, as when a pushed item's load
     * failed or the page closed before content was built, the listener gets onDPNewsDetailExitOnce
     * with an empty map before ON_DESTROY.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
        if (feed != null && feed.getListener() != null) {
            if (contentWidget == null) {
                feed.getListener().onDPNewsDetailExitOnce(new HashMap<>());
            }
            feed.getListener().onDPPageStateChanged(DPPageState.ON_DESTROY);
        }
    }

    /**
     * Runs on every close path, including the early finish for an invalid item. It posts the stack
     * event before the page goes, sets the exit animation, then calls the luck listener if one is
     * registered.
     */
    @Override
    public void finish() {
        EventCenter.getInstance().post(ActivityStackUtils.create());
        super.finish();
        overridePendingTransition(
                R.anim.ttdp_anim_no_anim,
                R.anim.ttdp_anim_right_out
        );

        IDPLuckListener luckListener = LuckHelper.luckListener;
        if (luckListener != null) {
            luckListener.onDPNewsDetailExit2();
        }
    }

    /**
     * Does nothing until onPostCreate has created the swipe layout.
     */
    public void setSwipeEnabled(boolean enabled) {
        if (swipeBackLayout != null) {
            swipeBackLayout.setEnableGesture(enabled);
        }
    }

    /**
     * A null detail shows the error view with tip ttdp_str_error_tip1, and the close button stays
     * as the way out. Otherwise the detail is stored on both the page and the item, and the
     * category becomes push_vid or push_news by type. Content is then built, and the status view
     * hidden after it.
     */
    @Override
    public void onDetailLoaded(FeedDetail detail) {
        if (detail == null) {
            statusView.getErrorView().setTipText(getString(R.string.ttdp_str_error_tip1));
            statusView.showError();
            return;
        }
        this.detail = detail;
        feed.setDetail(detail);
        if (detail.isVideo()) {
            feed.setCategory("push_vid");
        } else {
            feed.setCategory("push_news");
        }
        setupContent();
        statusView.hide();
    }

    /**
     * The content widget may refuse back. An exception in that check is swallowed and back goes
     * ahead. super.onBackPressed finishes the page, and finish posts the stack event and calls the
     * luck callback.
     */
    @Override
    public void onBackPressed() {
        try {
            if (contentWidget instanceof VideoDetailWidget) {
                VideoDetailWidget videoDetailWidget = (VideoDetailWidget) contentWidget;
                if (!videoDetailWidget.canBackPress()) {
                    return;
                }
            } else if (contentWidget instanceof TextDetailWidget) {
                TextDetailWidget textDetailWidget = (TextDetailWidget) contentWidget;
                if (!textDetailWidget.canBackPress()) {
                    return;
                }
            }
        } catch (Throwable ignored) {
        }
        super.onBackPressed();
    }

    /**
     * Hides the close button. A video detail gets a dark status bar style and black color, a text
     * detail a light style and white color. The widget is then added, followed by the luck view
     * for the matching scene and the listener's extra view.
     */
    private void setupContent() {
        closeButton.setVisibility(View.GONE);
        if (detail.isVideo()) {
            StatusBarUtils.applyDarkStyle(this);
        } else {
            StatusBarUtils.applyLightStyle(this);
        }
        StatusBarUtils.setStatusBarColor(this, detail.isVideo() ? Color.BLACK : Color.WHITE);
        initContentWidget();
        addOverlayView(LuckHelper.createLuckView(
                this,
                detail.isVideo()
                        ? DPLuck.SCENE_NEWS_DETAIL_VIDEO
                        : DPLuck.SCENE_NEWS_DETAIL_TEXT
        ));
        addOtherView();
    }

    /**
     * A pushed item may lack its detail because the presenter loads it; any other item needs one.
     */
    private boolean checkFeedValid() {
        if (feed == null) {
            LogUtils.error("DPNewsDetailActivity", "check error: feed=null");
            return false;
        } else if (!isFromPush && !feed.hasDetail()) {
            LogUtils.error("DPNewsDetailActivity", "check error: detail=null");
            return false;
        } else {
            return true;
        }
    }

    private void loadDetailPresenter() {
        presenter = new DetailPresenter(feed, this);
        presenter.load();
    }

    private void initViews() {
        closeButton = findViewById(R.id.ttdp_news_detail_close);
        // Visible only for pushed items, so a page whose detail is still loading or failed to load
        // can still be closed.
        closeButton.setVisibility(isFromPush ? View.VISIBLE : View.GONE);
        // Enlarges the button's touch area by 15 dp.
        ColorUtils.expandTouchArea(closeButton, ColorUtils.dp2px(15.0F));
        closeButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );
        statusView = findViewById(R.id.ttdp_news_detail_status_view);
        statusView.hide();
    }

    private void addOtherView() {
        if (detail == null) {
            return;
        }
        // Asks the listener for an extra view only when a listener exists and the setting is on.
        // The map carries group_id and category_name, and a null view adds nothing.
        if (feed.getListener() != null && SettingManager.getInstance().isOtherViewEnabled()) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("group_id", detail.getGroupId());
            map.put("category_name", feed.categoryName);
            View bottomView = feed.getListener().onDPOtherView(
                    detail.isVideo()
                            ? DPSecondaryPageType.NEWS_VIDEO_DETAIL_PAGE
                            : DPSecondaryPageType.NEWS_TEXT_DETAIL_PAGE,
                    map
            );
            if (bottomView != null) {
                addOverlayView(bottomView);
            }
        }
    }

    private void initContentWidget() {
        if (detail.isVideo()) {
            contentWidget = new VideoDetailWidget(feed);
        } else {
            contentWidget = new TextDetailWidget(feed);
        }
        // commitAllowingStateLoss keeps the replace from throwing when it runs after state is
        // saved, as can happen when the detail arrives late.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ttdp_news_detail_frame, contentWidget.getFragment())
                .commitAllowingStateLoss();
    }
}
