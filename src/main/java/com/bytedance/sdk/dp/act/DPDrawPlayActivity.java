/*
 * Shows a full-screen page for one feed item or a list of feed items, hosted in the fragment of a
 * DrawFragmentHolder. Each static start method stores its arguments in static pending fields, sets
 * a from type and launches the activity. onCreate copies those fields into instance fields and
 * clears them, so only the next created instance sees one launch's arguments. onCreate then checks
 * the from type, builds widget and draw parameters into the holder, shows the holder's fragment
 * and pads it for the status bar. Lifecycle callbacks go to the draw listener as page states, and
 * onDestroy unregisters the fragment hash from FragmentRegistry.
 */
package com.bytedance.sdk.dp.act;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPPageState;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.app.AppContext;
import com.bytedance.sdk.dp.proguard.draw.DrawFragmentHolder;
import com.bytedance.sdk.dp.proguard.draw.DrawParamsBuilder;
import com.bytedance.sdk.dp.proguard.registry.FragmentRegistry;
import com.bytedance.sdk.dp.proguard.util.LogUtils;
import com.bytedance.sdk.dp.proguard.util.StatusBarHeightUtils;
import com.bytedance.sdk.dp.proguard.util.WindowUtils;

import com.bytedance.sdk.dp.model.FeedDetail;

import java.util.List;
import java.util.Map;

public class DPDrawPlayActivity extends BaseActivity {

    /**
     * Stores the item, both ad code ids, the scene and both listeners with from type 6, then
     * starts the activity. The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK
     * is needed for startActivity. If a second start call comes before the first instance is
     * created, it overwrites these fields, and only the last call's arguments reach onCreate. The
     * report top padding, topic and extra map are left as they are.
     */
    public static void startFeedDetail(FeedDetail feed, String adCodeId, String nativeAdId,
            String scene, IDPDrawListener listener, IDPAdListener adListener) {
        pendingFeed = feed;
        pendingAdCodeId = adCodeId;
        pendingNativeAdCodeId = nativeAdId;
        pendingFrom = 6;
        pendingScene = scene;
        pendingDrawListener = listener;
        pendingAdListener = adListener;
        Context context = AppContext.getContext();
        Intent starter = new Intent(context, DPDrawPlayActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    // Launch arguments, taken over and cleared by the next created instance
    private static FeedDetail pendingFeed;
    private static String pendingScene;
    private static String pendingAdCodeId;
    private static String pendingNativeAdCodeId;
    /**
     * 0 after onCreate clears it, which isValidSource rejects. Each start method sets a nonzero
     * value, except startFeedListWithIndex when openFrom is not 1, 2 or 3.
     */
    private static int pendingFrom;
    private static List<FeedDetail> pendingFeedList;
    private static int pendingIndex;
    private static IDPDrawListener pendingDrawListener;
    private static IDPAdListener pendingAdListener;

    private FeedDetail feed;
    private String scene;
    private String adCodeId;
    private String nativeAdCodeId;
    /**
     * Copied from pendingFrom at creation. It picks the parameter branch in initDrawFragment and
     * is passed on through DrawParamsBuilder.from.
     */
    private int fromType;
    private List<FeedDetail> feedList;
    private int index;
    private IDPAdListener adListener;
    private IDPDrawListener drawListener;
    /**
     * Null until initDrawFragment runs, so it stays null when onCreate finishes early for an
     * invalid from type. onBackPressed allows for that.
     */
    private DrawFragmentHolder fragmentHolder;
    /**
     * Set only by the start methods that take a padding. onCreate resets it to 0 after copying it.
     */
    private static float pendingReportTopPadding;
    private float reportTopPadding;
    private String topic;
    private DPWidgetDrawParams widgetParams;
    private Map<String, Object> extraMap;
    /**
     * Hash of the widget params built in the non-100 branch of initDrawFragment. It stays 0
     * otherwise, and onDestroy passes it to FragmentRegistry.unregister in every case.
     */
    private int fragmentHash;
    private static Map<String, Object> pendingExtraMap;

    /**
     * Same as startFeedDetail, but with from type 9.
     */
    public static void startFeedPlain(FeedDetail feed, String adCodeId, String nativeAdId,
            String scene, IDPDrawListener listener, IDPAdListener adListener) {
        pendingFeed = feed;
        pendingAdCodeId = adCodeId;
        pendingNativeAdCodeId = nativeAdId;
        pendingFrom = 9;
        pendingScene = scene;
        pendingDrawListener = listener;
        pendingAdListener = adListener;
        Context context = AppContext.getContext();
        Intent starter = new Intent(context, DPDrawPlayActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * Same as startFeedDetail, but with from type 8.
     */
    public static void startFeedSearch(FeedDetail feed, String adCodeId, String nativeAdId,
            String scene, IDPDrawListener listener, IDPAdListener adListener) {
        pendingFeed = feed;
        pendingAdCodeId = adCodeId;
        pendingNativeAdCodeId = nativeAdId;
        pendingFrom = 8;
        pendingScene = scene;
        pendingDrawListener = listener;
        pendingAdListener = adListener;
        Context context = AppContext.getContext();
        Intent starter = new Intent(context, DPDrawPlayActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * Same as startFeedDetail with from type 1, plus a report top padding that onCreate copies
     * into reportTopPadding.
     */
    public static void startFeedWithReportTopPadding(FeedDetail feed, String adCodeId, String nativeAdId,
            String scene, IDPDrawListener listener, IDPAdListener adListener, float reportTopPadding) {
        pendingFeed = feed;
        pendingAdCodeId = adCodeId;
        pendingNativeAdCodeId = nativeAdId;
        pendingFrom = 1;
        pendingScene = scene;
        pendingDrawListener = listener;
        pendingAdListener = adListener;
        pendingReportTopPadding = reportTopPadding;
        Context context = AppContext.getContext();
        Intent starter = new Intent(context, DPDrawPlayActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * Same as startFeedDetail, but with from type 14.
     */
    public static void startFeedWithAdCodes(FeedDetail feed, String adCodeId, String nativeAdId,
            String scene, IDPDrawListener listener, IDPAdListener adListener) {
        pendingFeed = feed;
        pendingAdCodeId = adCodeId;
        pendingNativeAdCodeId = nativeAdId;
        pendingFrom = 14;
        pendingScene = scene;
        pendingDrawListener = listener;
        pendingAdListener = adListener;
        Context context = AppContext.getContext();
        Intent starter = new Intent(context, DPDrawPlayActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * Like startFeedDetail with from type 10, plus a report top padding.
     */
    public static void startFeedWithAdCodesAndReportTopPadding(FeedDetail feed, String adCodeId,
            String nativeAdId, String scene, IDPDrawListener listener, IDPAdListener adListener,
            float reportTopPadding) {
        pendingFeed = feed;
        pendingAdCodeId = adCodeId;
        pendingNativeAdCodeId = nativeAdId;
        pendingFrom = 10;
        pendingScene = scene;
        pendingDrawListener = listener;
        pendingAdListener = adListener;
        pendingReportTopPadding = reportTopPadding;
        Context context = AppContext.getContext();
        Intent starter = new Intent(context, DPDrawPlayActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * From type 5 with a report top padding and an extra map. The map reaches the fragment through
     * DrawParamsBuilder.extraMap.
     */
    public static void startFeedWithReportTopPaddingAndMap(FeedDetail feed, String adCodeId, String nativeAdId,
            String scene, IDPDrawListener listener, IDPAdListener adListener, float reportTopPadding,
            Map<String, Object> extraMap) {
        pendingFeed = feed;
        pendingAdCodeId = adCodeId;
        pendingNativeAdCodeId = nativeAdId;
        pendingFrom = 5;
        pendingScene = scene;
        pendingDrawListener = listener;
        pendingAdListener = adListener;
        pendingReportTopPadding = reportTopPadding;
        pendingExtraMap = extraMap;
        Context context = AppContext.getContext();
        Intent starter = new Intent(context, DPDrawPlayActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * From type 4 with a report top padding, otherwise the same as startFeedDetail.
     */
    public static void startFeedWithReportTopPaddingAlt(FeedDetail feed, String adCodeId, String nativeAdId,
            String scene, IDPDrawListener listener, IDPAdListener adListener, float reportTopPadding) {
        pendingFeed = feed;
        pendingAdCodeId = adCodeId;
        pendingNativeAdCodeId = nativeAdId;
        pendingFrom = 4;
        pendingScene = scene;
        pendingDrawListener = listener;
        pendingAdListener = adListener;
        pendingReportTopPadding = reportTopPadding;
        Context context = AppContext.getContext();
        Intent starter = new Intent(context, DPDrawPlayActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * From type 11 with a report top padding, otherwise the same as startFeedDetail.
     */
    public static void startFeedWithReportTopPaddingLive(FeedDetail feed, String adCodeId, String nativeAdId,
            String scene, IDPDrawListener listener, IDPAdListener adListener, float reportTopPadding) {
        pendingFeed = feed;
        pendingAdCodeId = adCodeId;
        pendingNativeAdCodeId = nativeAdId;
        pendingFrom = 11;
        pendingScene = scene;
        pendingDrawListener = listener;
        pendingAdListener = adListener;
        pendingReportTopPadding = reportTopPadding;
        Context context = AppContext.getContext();
        Intent starter = new Intent(context, DPDrawPlayActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    public static void startFeedListWithIndex(List<FeedDetail> feedList, String adCodeId,
            String nativeAdId, int index, String scene, IDPDrawListener listener,
            IDPAdListener adListener, float reportTopPadding, int openFrom) {
        pendingFeedList = feedList;
        pendingAdCodeId = adCodeId;
        pendingNativeAdCodeId = nativeAdId;
        // openFrom 1, 2 and 3 map to from types 3, 12 and 13. Any other openFrom, 0 included,
        // leaves pendingFrom unchanged. After an earlier instance cleared it, that value is 0, so
        // isValidSource fails and the page finishes at once.
        switch (openFrom) {
            case 0:
                break;
            case 1:
                pendingFrom = 3;
                break;
            case 2:
                pendingFrom = 12;
                break;
            case 3:
                pendingFrom = 13;
                break;
            default:
                break;
        }
        pendingIndex = index;
        pendingScene = scene;
        pendingDrawListener = listener;
        pendingAdListener = adListener;
        pendingReportTopPadding = reportTopPadding;
        Context context = AppContext.getContext();
        Intent starter = new Intent(context, DPDrawPlayActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * List launch with from type 2, a topic and an extra map. It sets no native ad code id and no
     * ad listener, so those arrive as null unless an earlier start call that no instance consumed
     * left values.
     */
    public static void startFeedListWithMap(List<FeedDetail> feedList, String topic,
            String adCodeId, String scene, IDPDrawListener listener, float reportTopPadding,
            Map<String, Object> extraMap) {
        pendingFeedList = feedList;
        pendingAdCodeId = adCodeId;
        pendingTopic = topic;
        pendingScene = scene;
        pendingFrom = 2;
        pendingDrawListener = listener;
        pendingReportTopPadding = reportTopPadding;
        pendingExtraMap = extraMap;
        Context context = AppContext.getContext();
        Intent starter = new Intent(context, DPDrawPlayActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * Set only by startFeedListWithMap, and cleared by onCreate.
     */
    private static String pendingTopic;
    /**
     * Read by onCreate as widgetParams. When it is non-null, its listener replaces the draw
     * listener, and from type 100 relies on it.
     */
    private static DPWidgetDrawParams pendingParams;

    /**
     * From type 7 with neither a single item nor a list. The pending feed and feed list are left
     * as they are.
     */
    public static void startWithoutFeed(String adCodeId, String nativeAdId, String scene,
            IDPDrawListener listener, IDPAdListener adListener) {
        pendingAdCodeId = adCodeId;
        pendingNativeAdCodeId = nativeAdId;
        pendingFrom = 7;
        pendingScene = scene;
        pendingDrawListener = listener;
        pendingAdListener = adListener;
        Context context = AppContext.getContext();
        Intent starter = new Intent(context, DPDrawPlayActivity.class);
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    /**
     * On Android 9 (API 28) and up, lets the window draw into display cutout areas. It then ORs
     * the fullscreen and layout-fullscreen bits into the decor view's current system UI flags, so
     * bits already set stay. Any exception is swallowed, and the window keeps its defaults.
     */
    private void setFullscreenFlags() {
        try {
            Window window = getWindow();
            if (window == null) {
                return;
            }

            WindowManager.LayoutParams attrs = window.getAttributes();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                attrs.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }
            getWindow().setAttributes(attrs);

            int newUiOptions = getWindow().getDecorView().getSystemUiVisibility();
            newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
            newUiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
        } catch (Throwable ignored) {
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.ttdp_act_draw_play;
    }

    /**
     * Every pending static is copied and cleared before any check, so the next launch starts from
     * nulls and 0. If onCreate runs again without a new start call, fromType is 0 and the page
     * finishes.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Called before super.onCreate to choose the enter animation for this page and the no-op
        // animation for the page left behind.
        overridePendingTransition(R.anim.ttdp_anim_right_in, R.anim.ttdp_anim_no_anim);
        super.onCreate(savedInstanceState);
        feed = pendingFeed;
        adCodeId = pendingAdCodeId;
        nativeAdCodeId = pendingNativeAdCodeId;
        fromType = pendingFrom;
        scene = pendingScene;
        feedList = pendingFeedList;
        index = pendingIndex;
        pendingFeed = null;
        pendingAdCodeId = null;
        pendingNativeAdCodeId = null;
        pendingFrom = 0;
        pendingFeedList = null;
        pendingIndex = 0;
        drawListener = pendingDrawListener;
        pendingDrawListener = null;
        adListener = pendingAdListener;
        pendingAdListener = null;
        pendingScene = null;
        // The report top padding handed to the start methods.
        reportTopPadding = pendingReportTopPadding;
        pendingReportTopPadding = 0;
        topic = pendingTopic;
        widgetParams = pendingParams;
        extraMap = pendingExtraMap;
        pendingTopic = null;
        pendingParams = null;
        pendingExtraMap = null;
        // A params object, when present, takes over the listener. Lifecycle states then go to
        // widgetParams.mListener instead of the listener passed to the start method.
        if (widgetParams != null) {
            drawListener = widgetParams.mListener;
        }
        // Finishing here skips initDrawFragment, so fragmentHolder stays null and fragmentHash
        // stays 0.
        if (!isValidSource()) {
            finish();
            return;
        }
        try {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Throwable ignored) {
        }
        initDrawFragment();
        // commitAllowingStateLoss lets the replace go through even after state has been saved,
        // instead of throwing.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ttdp_draw_play_frame, fragmentHolder.getFragment())
                .commitAllowingStateLoss();
        View drawPlayFrame = findViewById(R.id.ttdp_draw_play_frame);
        applyStatusBarPadding(drawPlayFrame);
        // ON_CREATE is reported only after the fragment transaction is queued and the padding
        // applied.
        if (drawListener != null) {
            drawListener.onDPPageStateChanged(DPPageState.ON_CREATE);
        }
    }

    /**
     * Moves content below the status bar by its height. This happens only when the window has
     * the no-title feature and the fullscreen flag, and the util reports that padding is needed.
     * Errors are swallowed, so the screen still opens unpadded.
     */
    private void applyStatusBarPadding(View rootView) {
        if (rootView == null) {
            return;
        }
        try {
            Window window = getWindow();
            if (window == null) {
                return;
            }
            if (WindowUtils.hasFeature(window, Window.FEATURE_NO_TITLE)
                    && WindowUtils.hasFlag(window, WindowManager.LayoutParams.FLAG_FULLSCREEN)) {
                if (StatusBarHeightUtils.shouldPadStatusBar(this)) {
                    int statusBarHeight = StatusBarHeightUtils.getStatusBarHeight(this);
                    // setPadding overwrites all four sides, so any left, right or bottom padding
                    // from the layout becomes 0.
                    rootView.setPadding(0, statusBarHeight, 0, 0);
                }
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    protected void initWindow(@Nullable Window window) {
        // The window argument is ignored; setFullscreenFlags reads getWindow itself.
        setFullscreenFlags();
    }

    /**
     * Fills the holder's two parameter sets. The widget params come either from the instance
     * fields, with the close button kept (hideClose false), or, for from type 100, field by field
     * from widgetParams. The draw params always read the instance fields, so the 100 branch first
     * overwrites the scene and both ad code ids from widgetParams, and DrawParamsBuilder sees
     * those values.
     */
    private void initDrawFragment() {
        fragmentHolder = new DrawFragmentHolder();
        fragmentHolder.getFragment();
        // 100: parameters come from a full DPWidgetDrawParams
        if (fromType != 100) {
            DPWidgetDrawParams params = DPWidgetDrawParams.obtain()
                    .adCodeId(adCodeId)
                    .nativeAdCodeId(nativeAdCodeId)
                    .hideClose(false, null)
                    .listener(drawListener)
                    .adListener(adListener)
                    .reportTopPadding(reportTopPadding);
            fragmentHolder.setWidgetParams(params);
            // Kept for the unregister in onDestroy; the 100 branch leaves it at 0.
            fragmentHash = params.hashCode();
        } else {
            // Requires widgetParams to be non-null, which means pendingParams had to be set before
            // creation.
            scene = widgetParams.mScene;
            adCodeId = widgetParams.mAdCodeId;
            nativeAdCodeId = widgetParams.mNativeAdCodeId;
            DPWidgetDrawParams params = DPWidgetDrawParams.obtain()
                    .listener(widgetParams.mListener)
                    .nativeAdCodeId(nativeAdCodeId)
                    .adCodeId(adCodeId)
                    .liveNativeAdCodeId(widgetParams.mLiveNativeAdCodeId)
                    .liveAdCodeId(widgetParams.mLiveAdCodeId)
                    .adOffset(widgetParams.mAdOffset)
                    .bottomOffset(widgetParams.mBottomOffset)
                    .hideClose(false, null)
                    .progressBarStyle(widgetParams.mProgressBarStyle)
                    .scene(widgetParams.mScene)
                    .searchLayoutLeftMargin(widgetParams.mSearchLayoutLeftMargin)
                    .searchLayoutTopMargin(widgetParams.mSearchLayoutTopMargin)
                    .showGuide(widgetParams.mIsShowGuide)
                    .reportTopPadding(widgetParams.mReportTopPadding);
            fragmentHolder.setWidgetParams(params);
        }
        // Which of feed and feedList is set depends on the start method; startWithoutFeed sets
        // neither.
        DrawParamsBuilder builder = DrawParamsBuilder.create()
                .feedList(feedList)
                .feed(feed)
                .adCodeId(adCodeId)
                .nativeAdCodeId(nativeAdCodeId)
                .from(fromType)
                .topic(topic)
                .scene(scene)
                .index(index)
                .extraMap(extraMap);
        fragmentHolder.setDrawParams(builder);
    }

    /**
     * Accepts from types 1 through 14 and 100. Any other value, such as the cleared 0, is logged
     * as "check error: from=0" and returns false, and onCreate then finishes.
     */
    private boolean isValidSource() {
        if (fromType == 1
                || fromType == 2
                || fromType == 3
                || fromType == 4
                || fromType == 5
                || fromType == 6
                || fromType == 7
                || fromType == 8
                || fromType == 9
                || fromType == 10
                || fromType == 11
                || fromType == 12
                || fromType == 13
                || fromType == 14
                || fromType == 100) {
            return true;
        }
        LogUtils.error("DPDrawPlayActivity",
                "check error: from=" + fromType
        );
        return false;
    }

    @Override
    public void onBackPressed() {
        // The fragment can refuse back. When the holder is null because the page finished early,
        // back goes ahead.
        if (fragmentHolder != null && !fragmentHolder.canBackPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * The exit animation is set after super.finish and pairs with the enter animation chosen in
     * onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.ttdp_anim_no_anim, R.anim.ttdp_anim_right_out);
    }

    /**
     * Each lifecycle callback is forwarded as a DPPageState after the super call, and only when a
     * listener was supplied.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (drawListener != null) {
            drawListener.onDPPageStateChanged(DPPageState.ON_START);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (drawListener != null) {
            drawListener.onDPPageStateChanged(DPPageState.ON_STOP);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (drawListener != null) {
            drawListener.onDPPageStateChanged(DPPageState.ON_RESUME);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (drawListener != null) {
            drawListener.onDPPageStateChanged(DPPageState.ON_PAUSE);
        }
    }

    /**
     * Unregisters even when the page finished early, in which case the hash passed is 0.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        FragmentRegistry.getInstance().unregister(fragmentHash);
        if (drawListener != null) {
            drawListener.onDPPageStateChanged(DPPageState.ON_DESTROY);
        }
    }
}
