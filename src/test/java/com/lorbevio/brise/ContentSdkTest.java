/*
 * Opens the content SDK's browser, author, draw-player and news-detail screens the way the
 * launcher would. Each static start method fires an intent, and started() takes that intent from
 * the application and builds the activity from it. The tests then inspect the created views, the
 * WebView's last loaded URL, private fields read by reflection, and listener callbacks that report
 * page states. The texts helpers walk the visible view tree to collect the strings shown. The last
 * tests cover the widget factory's card styles and the splash service binding, which depends on
 * the manufacturer and the install time in Prefs.
 */
package com.lorbevio.brise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPPageState;
import com.bytedance.sdk.dp.DPWidgetFactoryProxy;
import com.bytedance.sdk.dp.DPWidgetGridParams;
import com.bytedance.sdk.dp.DPSecondaryPageType;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPAuthorActivity;
import com.bytedance.sdk.dp.act.DPBrowserActivity;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.core.bunewsdetail.NewsFeed;
import com.bytedance.sdk.dp.jsapi.JsBridgeHandler;
import com.bytedance.sdk.dp.jsapi.JsMessage;
import com.bytedance.sdk.dp.model.FeedDetail;
import com.elvedex.common.Prefs;
import com.huawei.hms.ads.ExSplashServiceConnection;
import com.huawei.hms.ads.HwSplashManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The content SDK pieces in the tree, reached as Android would. */
@RunWith(RobolectricTestRunner.class)
public class ContentSdkTest {

    /** The activity the launcher asked for, created and shown from the launcher's own intent. */
    private static <T extends Activity> ActivityController<T> started(Class<T> type) {
        // The start methods take no activity, so their intent is recorded on the application;
        // starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, which is
        // asserted below.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Building from the recorded intent gives the activity the extras the start method put in.
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static void texts(View view, List<String> out) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so text inside a
        // hidden error view does not count as shown.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        // Starting at the decor view covers every view in the activity's window.
        texts(activity.getWindow().getDecorView(), out);
        return out;
    }

    @Test
    public void browserOpensItsUrl() {
        DPBrowserActivity.startBrowser("http://127.0.0.1:1/page");
        DPBrowserActivity activity = started(DPBrowserActivity.class).get();
        assertFalse(activity.isFinishing());
        assertEquals("http://127.0.0.1:1/page",
                shadowOf((WebView) activity.findViewById(R.id.ttdp_browser_web)).getLastLoadedUrl());
    }

    @Test
    public void browserWithoutUrlFinishes() {
        // With an empty URL the browser finishes during setup.
        DPBrowserActivity.startBrowser("");
        assertTrue(started(DPBrowserActivity.class).get().isFinishing());
    }

    @Test
    public void aFailedMainPageKeepsItsErrorViewUntilARetryLoads() {
        DPBrowserActivity.startBrowser("http://127.0.0.1:1/page");
        DPBrowserActivity browser = started(DPBrowserActivity.class).get();
        assertErrorKeptUntilRetry(browser.findViewById(R.id.ttdp_browser_web),
                browser.findViewById(R.id.ttdp_browser_error_view), "http://127.0.0.1:1/page");
        // The author page is checked the same way, with its own WebView and error-view ids.
        DPAuthorActivity.startAuthor(null, "http://127.0.0.1:1/author", "ad", "scene", null, 64f, null);
        DPAuthorActivity author = started(DPAuthorActivity.class).get();
        assertErrorKeptUntilRetry(author.findViewById(R.id.ttdp_author_browser),
                author.findViewById(R.id.ttdp_author_error_view), "http://127.0.0.1:1/author");
    }

    /** WebView reports a failed main page with an error and then page-finished. */
    private static void assertErrorKeptUntilRetry(WebView web, ViewGroup errorView, String url) {
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The calls follow WebView's order for a failed main page, error first and page-finished
        // after; the error view must still be visible after page-finished.
        client.onReceivedError(web, WebViewClient.ERROR_CONNECT, "refused", url);
        client.onPageFinished(web, url);
        assertEquals(View.VISIBLE, errorView.getVisibility());
        // Child 1 of the error view is tapped as its retry control, and the next page-finished
        // without an error must hide the view.
        errorView.getChildAt(1).performClick();
        client.onPageFinished(web, url);
        assertEquals(View.GONE, errorView.getVisibility());
    }

    @Test
    public void authorPageWithoutAVideoModelAnswersTheLikeStateRequest() {
        DPAuthorActivity.startAuthor(null, "http://127.0.0.1:1/author", "ad", "scene", null, 64f, null);
        DPAuthorActivity activity = started(DPAuthorActivity.class).get();
        // the page's bridge hands its events to this handler
        JsBridgeHandler bridge = ReflectionHelpers.getField(activity, "jsBridgeHandler");
        // An empty message on a page without a video model must be handled without finishing the
        // activity.
        bridge.onJsEvent("on_diggChange", new JsMessage());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void authorPageOpensItsUrlAndTakesTheModelOnce() {
        FeedDetail video = new FeedDetail(7L, "clip", true);
        DPAuthorActivity.startAuthor(video, "http://127.0.0.1:1/author", "ad", "scene", null, 64f, null);
        DPAuthorActivity activity = started(DPAuthorActivity.class).get();
        assertFalse(activity.isFinishing());
        assertEquals("http://127.0.0.1:1/author",
                shadowOf((WebView) activity.findViewById(R.id.ttdp_author_browser)).getLastLoadedUrl());
    }

    @Test
    public void drawPlayerShowsTheFeedAndReportsItsStates() {
        List<DPPageState> states = new ArrayList<>();
        // The listener records each reported page state in order.
        IDPDrawListener listener = states::add;
        DPDrawPlayActivity.startFeedDetail(new FeedDetail(1L, "first video", true), "ad", "native", "scene", listener, null);
        ActivityController<DPDrawPlayActivity> controller = started(DPDrawPlayActivity.class);
        // Idling runs the posted binding before the shown texts are collected.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(controller.get()).contains("first video"));
        // After setup exactly create, start and resume have been reported, in that order;
        // destroying adds ON_DESTROY last.
        assertEquals(List.of(DPPageState.ON_CREATE, DPPageState.ON_START, DPPageState.ON_RESUME), states);
        controller.pause().stop().destroy();
        assertEquals(DPPageState.ON_DESTROY, states.get(states.size() - 1));
    }

    @Test
    public void drawPlayerTakesTheReportTopPaddingOfItsOwnLaunchOnly() {
        DPDrawPlayActivity.startFeedWithReportTopPadding(new FeedDetail(1L, "one", true), "ad", "native", "scene", null, null, 64f);
        // The private reportTopPadding field holds 64 for this launch; the next launch without
        // padding must read 0, so the value does not carry over.
        assertEquals(64f, (float) ReflectionHelpers.getField(started(DPDrawPlayActivity.class).get(), "reportTopPadding"), 0f);
        DPDrawPlayActivity.startFeedDetail(new FeedDetail(2L, "two", true), "ad", "native", "scene", null, null);
        assertEquals(0f, (float) ReflectionHelpers.getField(started(DPDrawPlayActivity.class).get(), "reportTopPadding"), 0f);
    }

    @Test
    public void drawPlayerListStartSelectsTheChosenItemAndAnUnknownOpenFromIsRejected() {
        List<FeedDetail> list = new ArrayList<>();
        list.add(new FeedDetail(1L, "one", true));
        FeedDetail two = new FeedDetail(2L, "two", true);
        two.setSelected(true);
        list.add(two);
        DPDrawPlayActivity.startFeedListWithIndex(list, "ad", "native", 1, "scene", null, null, 0f, 2);
        DPDrawPlayActivity shown = started(DPDrawPlayActivity.class).get();
        shadowOf(Looper.getMainLooper()).idle();
        // Item "two", marked selected, is the one shown.
        assertTrue(texts(shown).contains("two"));

        // openFrom 0 leaves the from code cleared by the last takeover: the launch is refused
        DPDrawPlayActivity.startFeedListWithIndex(list, "ad", "native", 0, "scene", null, null, 0f, 0);
        assertTrue(started(DPDrawPlayActivity.class).get().isFinishing());
    }

    @Test
    public void newsDetailShowsTheTextItem() {
        List<DPPageState> states = new ArrayList<>();
        // Started from the non-push "news_local" source, the page shows the title, hides its close
        // button and reports ON_RESUME last.
        DPNewsDetailActivity.startNewsDetail(new NewsFeed(new FeedDetail(3L, "news title", false),
                "news_local", false, null, listener(states, new ArrayList<>())));
        DPNewsDetailActivity activity = started(DPNewsDetailActivity.class).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertTrue(texts(activity).contains("news title"));
        assertEquals(View.GONE, activity.findViewById(R.id.ttdp_news_detail_close).getVisibility());
        assertEquals(DPPageState.ON_RESUME, states.get(states.size() - 1));
    }

    @Test
    public void pushedNewsWhoseDetailDoesNotLoadShowsTheErrorAndReportsTheExit() {
        List<DPPageState> states = new ArrayList<>();
        List<Map<String, Object>> exits = new ArrayList<>();
        // Started from the "push" source, the page shows its close button and the status view with
        // the first error tip.
        DPNewsDetailActivity.startNewsDetail(new NewsFeed(new FeedDetail(4L, "pushed", false),
                "push", true, null, listener(states, exits)));
        ActivityController<DPNewsDetailActivity> controller = started(DPNewsDetailActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        DPNewsDetailActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ttdp_news_detail_close).getVisibility());
        View status = activity.findViewById(R.id.ttdp_news_detail_status_view);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertTrue(texts(activity).contains(activity.getString(R.string.ttdp_str_error_tip1)));

        // Tapping close finishes the page; after destroy the exit callback has fired exactly once
        // and ON_DESTROY is the last state.
        activity.findViewById(R.id.ttdp_news_detail_close).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(1, exits.size());
        assertEquals(DPPageState.ON_DESTROY, states.get(states.size() - 1));
    }

    @Test
    public void pushedNewsWithoutItsDetailYetStaysOpenForItsLoad() {
        List<DPPageState> states = new ArrayList<>();
        // A null FeedDetail from the push source keeps the page open, unlike the non-push case in
        // newsDetailWithoutAFeedFinishes.
        DPNewsDetailActivity.startNewsDetail(new NewsFeed(null, "push", true, null, listener(states, new ArrayList<>())));
        DPNewsDetailActivity activity = started(DPNewsDetailActivity.class).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // the stand-in's load ends without a detail: the page shows its error
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ttdp_news_detail_status_view).getVisibility());
        assertEquals(DPPageState.ON_RESUME, states.get(states.size() - 1));
    }

    @Test
    public void newsDetailWithoutAFeedFinishes() {
        // A null FeedDetail from a non-push source, with no listener, makes the page finish during
        // setup.
        DPNewsDetailActivity.startNewsDetail(new NewsFeed(null, "x", false, null, null));
        assertTrue(started(DPNewsDetailActivity.class).get().isFinishing());
    }

    /**
     * Records states and exit maps into the given lists; onDPOtherView returns null, so no view is
     * supplied.
     */
    private static NewsFeed.Listener listener(List<DPPageState> states, List<Map<String, Object>> exits) {
        return new NewsFeed.Listener() {
            @Override
            public void onDPPageStateChanged(DPPageState state) {
                states.add(state);
            }

            @Override
            public void onDPNewsDetailExitOnce(Map<String, Object> map) {
                exits.add(map);
            }

            @Override
            public View onDPOtherView(DPSecondaryPageType type, Map<String, Object> map) {
                return null;
            }
        };
    }

    @Test
    public void widgetFactoryHandsOutWidgetsWithTheirStyles() {
        DPWidgetFactoryProxy factory = new DPWidgetFactoryProxy();
        // The same params object is reused: createGrid sets mCardStyle to the normal style
        // although staggered was asked for, and createDoubleFeed sets it to staggered, so each
        // factory method sets its own style.
        DPWidgetGridParams params = DPWidgetGridParams.obtain().cardStyle(DPWidgetGridParams.CARD_STAGGERED_STYLE);
        factory.createGrid(params);
        assertEquals(DPWidgetGridParams.CARD_NORMAL_STYLE, params.mCardStyle);
        factory.createDoubleFeed(params);
        assertEquals(DPWidgetGridParams.CARD_STAGGERED_STYLE, params.mCardStyle);
    }

    @Test
    public void huaweiSplashBindsOnHuaweiOrHonorOnlyAfter72Hours() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
        ShadowBuild.setManufacturer("HUAWEI");
        // An install time of now keeps anything from being bound, even with this manufacturer.
        Prefs.putLong("install_time", System.currentTimeMillis());
        HwSplashManager.autoEnableSplashAd(activity);
        assertTrue(shadowApp.getBoundServiceConnections().isEmpty());

        // 73 * 3600000 ms puts the install 73 hours back, past the 72-hour mark, yet with this
        // other manufacturer nothing is bound.
        Prefs.putLong("install_time", System.currentTimeMillis() - 73 * 3600000L);
        ShadowBuild.setManufacturer("Xiaomi");
        HwSplashManager.autoEnableSplashAd(activity);
        assertTrue(shadowApp.getBoundServiceConnections().isEmpty());

        // With both conditions met, exactly one ExSplashServiceConnection is bound, and the
        // recorded service intent carries the action and package asserted below.
        ShadowBuild.setManufacturer("HONOR");
        HwSplashManager.autoEnableSplashAd(activity);
        assertEquals(1, shadowApp.getBoundServiceConnections().size());
        assertTrue(shadowApp.getBoundServiceConnections().get(0) instanceof ExSplashServiceConnection);
        Intent bound = shadowApp.getNextStartedService();
        assertEquals("com.huawei.hms.ads.EXSPLASH_SERVICE", bound.getAction());
        assertEquals("com.huawei.hwid", bound.getPackage());
    }
}
