/*
 * Robolectric tests that run the real splash, home and push code against StandInServer's
 * StubServer. The application is swapped for ConsentedOppoApp, which sets the manufacturer, starts
 * the server and writes consent before BriseApplication.onCreate runs; PushOffApp changes one hook
 * so that push is stored as switched off. Each test first clears the server's recorded posts and
 * the cached cities. It then drives activities and polls with await until the asynchronous config
 * loads, timers and push callbacks have acted. Finally it checks views, started intents, saved
 * prefs and posted URLs.
 */
package com.lorbevio.brise;

import static com.lorbevio.brise.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.city.City;
import com.elvedex.city.City2;
import com.elvedex.common.AppConstants;
import com.elvedex.common.Prefs;
import com.elvedex.models.ConfigCenterModel;
import com.elvedex.models.models.ConfigLoader;
import com.heytap.msp.push.HeytapPushManager;
import com.lorbevio.brise.activitys.AddCityActivity;
import com.lorbevio.brise.activitys.HomeActivity;
import com.lorbevio.brise.activitys.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer;

/** The splash ad, the exit window and the OPPO push tag upload, on the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AdsPushTest.ConsentedOppoApp.class)
public class AdsPushTest {

    /** BriseApplication on an OPPO phone whose user has already given consent. */
    public static class ConsentedOppoApp extends BriseApplication {
        @Override
        public void onCreate() {
            // The manufacturer is set before super.onCreate, so the app's start-up code already
            // sees it.
            ShadowBuild.setManufacturer("OPPO");
            try {
                // The server is started here because the app can reach it during its own start,
                // before any @Before runs. Failures are rethrown unchecked because onCreate cannot
                // throw checked exceptions.
                StandInServer.get();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Written with commit, which is synchronous, before super.onCreate, so the app reads
            // consent as given and the push switch as the subclass chooses.
            getSharedPreferences("lorbevio_brise", Context.MODE_PRIVATE).edit()
                    .putBoolean("yonghuxieyi", true).putBoolean("SWITCH_PUSH", pushSwitchedOff()).commit();
            super.onCreate();
        }

        /**
         * The hook PushOffApp overrides; false here stores push as on.
         */
        boolean pushSwitchedOff() {
            return false;
        }
    }

    /** The same, with push switched off in the privacy settings. */
    public static class PushOffApp extends ConsentedOppoApp {
        @Override
        boolean pushSwitchedOff() {
            return true;
        }
    }

    private StubServer server;

    /**
     * StandInServer.get is called by every test, so posts left by earlier tests are cleared and
     * the city cache is emptied to give each test the same start.
     */
    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
        server.posts.clear();
        GlobalCache.getInstance().replaceCities(new ArrayList<>());
    }

    /**
     * Builds a City2 from a City whose name serves as both city name and district, with the
     * coordinates given as text.
     */
    private static City2 city(String id, String name, String lng, String lat) {
        City c = new City();
        c.setCityId(id);
        c.setCityName(name);
        c.setDistrict(name);
        c.setLongitude(lng);
        c.setLatitude(lat);
        return City2.fromCity(c, false);
    }

    /**
     * Keeps only recorded posts whose path contains /push/, so other traffic from the app does not
     * disturb the push assertions.
     */
    private List<String> pushPosts() {
        return server.posts.stream().filter(p -> p.contains("/push/")).collect(Collectors.toList());
    }

    @Test
    public void splashShowsThePlaceholderAdThenTheCountdownEndGoesOn() {
        server.adsOpen = true;
        // The center config as the splash's ConfigLoader leaves it.
        new ConfigLoader().loadConfig();
        // loadConfig returns before the config arrives, so the test polls until the config is set
        // and its global switch is on, before the splash starts.
        await(() -> ConfigCenterModel.getInstance().getConfig() != null
                && ConfigCenterModel.getInstance().getConfig().isGlobalOpOpen());
        assertTrue(ConfigCenterModel.getInstance().isAdEnabled("launcherAppFlow"));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ViewGroup container = splash.findViewById(R.id.splash_container);
        // The ad view is added asynchronously; a single child whose text is 广告 is the placeholder
        // ad.
        await(() -> container.getChildCount() == 1);
        assertEquals("广告", ((TextView) container.getChildAt(0)).getText().toString());
        assertFalse(splash.isFinishing());

        // The 5 s countdown runs out (well before the splash's 10 s fallback).
        long start = System.currentTimeMillis();
        await(splash::isFinishing);
        // The 9000 ms bound lies between the 5 s countdown and the 10 s fallback, so only the
        // countdown can pass it.
        assertTrue(System.currentTimeMillis() - start < 9000);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // With no saved city (the cache was emptied in setUp), the splash goes on to
        // AddCityActivity.
        assertEquals(AddCityActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aSkipInTheAdsLastSecondGoesOnOnlyOnce() throws Exception {
        server.adsOpen = true;
        new ConfigLoader().loadConfig();
        await(() -> ConfigCenterModel.getInstance().getConfig() != null
                && ConfigCenterModel.getInstance().getConfig().isGlobalOpOpen());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView seconds = splash.findViewById(R.id.skip_view);
        // Waits until the skip label reads 0, the countdown's last second, so that the skip click
        // and the countdown's end meet.
        await(() -> "0".contentEquals(seconds.getText()));
        // Skipped; the countdown's end follows within half a second.
        splash.findViewById(R.id.skip_group).performClick();
        // 800 ms covers the half second until the countdown ends; idling the main looper then runs
        // both callbacks.
        Thread.sleep(800);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AddCityActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A second started activity would mean both the skip and the countdown's end went on; null
        // proves only one did.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void backOnTheMainTabShowsTheExitWindowAndCancelClosesIt() {
        GlobalCache.getInstance().replaceCities(Collections.singletonList(city("101020100", "上海", "121.47", "31.23")));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Back on the main tab shows the exit PopupWindow instead of finishing; the window is read
        // as the application shadow's latest popup.
        home.onBackPressed();
        PopupWindow popup = shadowOf(home.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        assertTrue(popup.isShowing());
        // Cancel must close the window and leave Home running.
        popup.getContentView().findViewById(R.id.app_exit_dialog_cancel_view).performClick();
        assertFalse(popup.isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void withAdsOpenHomeShowsTheHomePopAdAndItsCloseDismissesIt() {
        server.adsOpen = true;
        new ConfigLoader().loadConfig();
        await(() -> ConfigCenterModel.getInstance().getConfig() != null
                && ConfigCenterModel.getInstance().getConfig().isGlobalOpOpen());
        GlobalCache.getInstance().replaceCities(Collections.singletonList(city("101020100", "上海", "121.47", "31.23")));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // The home pop ad appears after the config and Home's own loading, so the test polls for a
        // popup that is showing.
        await(() -> shadowOf(home.getApplication()).getLatestPopupWindow() != null
                && shadowOf(home.getApplication()).getLatestPopupWindow().isShowing());
        PopupWindow pop = shadowOf(home.getApplication()).getLatestPopupWindow();
        ViewGroup ad = pop.getContentView().findViewById(R.id.ad_group);
        assertEquals("广告", ((TextView) ad.getChildAt(0)).getText().toString());
        pop.getContentView().findViewById(R.id.close_ad).performClick();
        assertFalse(pop.isShowing());
    }

    @Test
    public void aNewOppoRegisterIdUploadsTheTagsWithTheSavedCity() {
        GlobalCache.getInstance().replaceCities(Collections.singletonList(city("101020100", "上海", "121.47", "31.23")));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The push library sets the register ID asynchronously; once it exists, it must also be
        // saved under OPPO_REGISTER_ID.
        await(() -> HeytapPushManager.getRegisterID() != null);
        String id = HeytapPushManager.getRegisterID();
        assertEquals(id, Prefs.getString(AppConstants.OPPO_REGISTER_ID, null));

        // Both tag uploads must arrive, and each must carry the register id and the saved city's
        // id.
        await(() -> pushPosts().stream().anyMatch(p -> p.startsWith("/bm/push/alert_tag?"))
                && pushPosts().stream().anyMatch(p -> p.startsWith("/bm/push/import_tag?")));
        String alert = pushPosts().stream().filter(p -> p.startsWith("/bm/push/alert_tag?")).findFirst().get();
        assertTrue(alert, alert.contains("register_id=" + id));
        assertTrue(alert, alert.contains("city=101020100"));
        String imp = pushPosts().stream().filter(p -> p.startsWith("/bm/push/import_tag?")).findFirst().get();
        assertTrue(imp, imp.contains("register_id=" + id));
        assertTrue(imp, imp.contains("city=101020100"));
        assertFalse(home.isFinishing());
    }

    @Test
    public void onAHuaweiPhoneHomeFetchesTheHmsTokenAndUploadsItsTags() {
        // Replaces, for this test only, the manufacturer and brand that ConsentedOppoApp set, so
        // Home takes the HMS token path.
        ShadowBuild.setManufacturer("HUAWEI");
        ShadowBuild.setBrand("HUAWEI");
        GlobalCache.getInstance().replaceCities(Collections.singletonList(city("101020100", "上海", "121.47", "31.23")));
        Robolectric.buildActivity(HomeActivity.class).setup();
        // Home saves the fetched token under HUAWEI_PUSH_TOKEN_KEY; its value forms the token=
        // part the uploads are matched on.
        await(() -> Prefs.getString(AppConstants.HUAWEI_PUSH_TOKEN_KEY, null) != null);
        String token = "token=" + Prefs.getString(AppConstants.HUAWEI_PUSH_TOKEN_KEY, null);

        await(() -> pushPosts().stream().anyMatch(p -> p.startsWith("/bm/push/hw/alert_tag?") && p.contains(token))
                && pushPosts().stream().anyMatch(p -> p.startsWith("/bm/push/hw/import_tag?") && p.contains(token)));
        // On this path every post with the token must carry the city as city_id rather than city.
        assertTrue(pushPosts().stream().filter(p -> p.contains(token)).allMatch(p -> p.contains("city_id=101020100")));
    }

    @Test
    @Config(application = PushOffApp.class)
    public void withPushSwitchedOffNoTagIsSent() throws Exception {
        // The tag tasks of earlier tests' Homes post 2 s after they start: let them end first.
        Thread.sleep(2500);
        // Cleared after the sleep, so late posts from earlier tests are not counted.
        server.posts.clear();
        GlobalCache.getInstance().replaceCities(Collections.singletonList(city("101020100", "上海", "121.47", "31.23")));
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The tag tasks wait 2 s before they read the register id.
        for (int i = 0; i < 40; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // With push off, no register id is saved and no push post is made.
        assertEquals(null, Prefs.getString(AppConstants.OPPO_REGISTER_ID, null));
        assertEquals(Collections.emptyList(), pushPosts());
    }
}
