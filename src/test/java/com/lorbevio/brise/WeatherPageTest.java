/*
 * Drives HomeActivity under Robolectric with cities placed in GlobalCache, and checks what each
 * city's weather page shows against answers from the server returned by StandInServer.get(). setUp
 * grants location permission and empties the cached cities and weathers, each test adds its cities
 * and launches Home, and tearDown destroys every Home that was built. Helpers find a city's
 * WeatherFragment through the pager and lay out its list tall so rows bind; they then read the
 * header temperature, sunrise, day strip and retry overlay from the views. serverTemp asks the
 * server directly, so expected values come from the same source as the page's data. Every wait
 * goes through await, which advances the main looper's clock between checks.
 */
package com.lorbevio.brise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocationClient;
import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City;
import com.elvedex.common.Prefs;
import com.elvedex.common.utils.DateFormatFactory;
import com.elvedex.common.nestedrecyclerview.view.ChildRecyclerView;
import com.elvedex.video.VideoPlayerActivity;
import com.elvedex.views.qtview.HorizontalDaysView;
import com.elvedex.views.qtview.HorizontalTrendView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbevio.brise.activitys.HomeActivity;
import com.lorbevio.brise.activitys.RadarMapActivity;
import com.lorbevio.brise.activitys.SplashActivity;
import com.lorbevio.brise.events.DayClickEvent;
import com.lorbevio.brise.fragments.MainFragment;
import com.lorbevio.brise.fragments.TabDetailFragment;
import com.lorbevio.brise.fragments.weather.WeatherFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.res.ResourceIds;
import channels.ChannelRegistry;
import stubserver.StubServer;

/** Home's weather tab, one page per city, fed by the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WeatherPageTest {
    private StubServer server;
    /**
     * Holds every Home built, including one made outside launchHome, so tearDown can destroy them
     * all.
     */
    private final List<ActivityController<HomeActivity>> homes = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
        // Location is granted by default; the video test denies fine location itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // GlobalCache is reached as one instance, so without this clear one test's cities and
        // cached answers would feed the next test's pages.
        GlobalCache.getInstance().getCities().clear();
        GlobalCache.getInstance().getWeathers().clear();
    }

    /**
     * Unlike WeatherDataTest.city this returns the plain City, the type GlobalCache.addCity and
     * updateLocationCity take here.
     */
    static City city(String id, String name, String lng, String lat) {
        City c = new City();
        c.setCityId(id);
        c.setCityName(name);
        c.setDistrict(name);
        c.setLongitude(lng);
        c.setLatitude(lat);
        return c;
    }

    /** The realtime temperature the stand-in server gives for a place, rounded as the header shows it. */
    private String serverTemp(String lng, String lat) throws Exception {
        // Requests bm/weather for the lnglat straight from the server, so the value follows
        // tempOffset and the other server switches; it is called only while bm/ is not in
        // failPaths.
        try (InputStream in = new URL(server.url() + "bm/weather?lnglat=" + lng + "," + lat).openStream()) {
            JsonObject json = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            // Math.round on the double gives a long, so 21.6 becomes "22" and 21.5 becomes "22",
            // matching the header text.
            return String.valueOf(Math.round(json.getAsJsonObject("result").getAsJsonObject("realtime").get("temperature").getAsDouble()));
        }
    }

    /** Runs the main looper, its clock moving on (the page's refresh and error views come after delays), until cond holds. */
    static void await(BooleanSupplier cond) {
        // Each poll first runs 100 ms of main-looper time, so delayed posts such as refresh
        // completion and error views get to run before cond is checked.
        StandInServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return cond.getAsBoolean();
        });
    }

    private HomeActivity launchHome() {
        return launchHome(null);
    }

    private HomeActivity launchHome(Intent intent) {
        // setup() takes the activity through create, start, resume and visible; a null intent
        // gives the default launch intent.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        homes.add(home);
        return home.get();
    }

    /** A Home left running would go on following the app's events in the next test. */
    @After
    public void tearDown() {
        for (ActivityController<HomeActivity> home : homes) {
            home.destroy();
        }
    }

    /** Selects Home's tabs by name in turn, a second apart. */
    static void selectTabs(HomeActivity home, String... names) {
        TabLayout tabs = home.findViewById(ResourceIds.Id.tab_layout);
        for (String name : names) {
            for (int i = 0; i < tabs.getTabCount(); i++) {
                // contentEquals compares the tab's CharSequence text directly; a name with no
                // matching tab selects nothing but still waits its second.
                if (name.contentEquals(tabs.getTabAt(i).getText())) {
                    tabs.getTabAt(i).select();
                }
            }
            // A second of looper time after each selection lets fragment transactions and delayed
            // work settle before the next tab is chosen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    /**
     * Moves the pager to index without animation, then finds a WeatherFragment among
     * MainFragment's children that has a view and whose city equals the cached city at that index.
     * It returns null while that page is not built, so callers wait on it for pages past the
     * first.
     */
    private static WeatherFragment page(HomeActivity home, int index) {
        Fragment main = home.getSupportFragmentManager().findFragmentByTag(MainFragment.TAG);
        ViewPager pager = main.getView().findViewById(ResourceIds.Id.vp_weathers);
        pager.setCurrentItem(index, false);
        for (Fragment f : main.getChildFragmentManager().getFragments()) {
            if (f instanceof WeatherFragment && f.getView() != null
                    && ((WeatherFragment) f).getCity().equals(GlobalCache.getInstance().getCities().get(index))) {
                return (WeatherFragment) f;
            }
        }
        return null;
    }

    /** The page's list laid out tall enough for the first rows to bind. */
    private static RecyclerView list(WeatherFragment page) {
        RecyclerView list = page.getView().findViewById(ResourceIds.Id.recy_view);
        // A RecyclerView binds holders only for what fits, so a 1080 by 6000 px layout binds rows
        // far down the list, such as 3 and 8, without scrolling; each call lays out again, which
        // also applies a pending scrollToPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    private static String headerTemp(WeatherFragment page) {
        // A missing holder gives null, which the waits treat as not matching yet; an empty string
        // is the header with no weather, as the retry test expects.
        RecyclerView.ViewHolder row = list(page).findViewHolderForAdapterPosition(0);
        return row == null ? null : ((TextView) row.itemView.findViewById(ResourceIds.Id.tv_current_weather_temp)).getText().toString();
    }

    private static View row(WeatherFragment page, int position) {
        RecyclerView.ViewHolder holder = list(page).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The day strip's columns: the one row inside the strip. */
    private static ViewGroup dayColumns(WeatherFragment page) {
        // Row 3 holds the strip; if that row is not bound this throws, so callers first wait for
        // the header.
        HorizontalDaysView strip = row(page, 3).findViewById(ResourceIds.Id.qt_days_view);
        return (ViewGroup) strip.getChildAt(0);
    }

    private static WeatherResponse cached(int index) {
        // Reads the weather GlobalCache holds for the city at that index, the data the page is
        // bound from.
        return GlobalCache.getInstance().getWeather(GlobalCache.getInstance().getCities().get(index));
    }

    @Test
    public void eachCityPageShowsItsOwnTemperatureAndDays() throws Exception {
        GlobalCache.getInstance().addCity(city("101010100", "北京", "116.40", "39.90"));
        GlobalCache.getInstance().addCity(city("101280101", "广州", "113.26", "23.13"));
        // Expected temperatures are taken before launch; requiring them to differ keeps a page
        // showing the other city's data from passing.
        String bjTemp = serverTemp("116.40", "39.90");
        String gzTemp = serverTemp("113.26", "23.13");
        assertNotEquals(bjTemp, gzTemp);
        HomeActivity home = launchHome();

        WeatherFragment bj = page(home, 0);
        await(() -> bjTemp.equals(headerTemp(bj)));
        ViewGroup bjDays = dayColumns(bj);
        // yesterday's column, then the 15 days from today
        assertEquals(16, bjDays.getChildCount());
        for (int i = 0; i < 16; i++) {
            // every sky of the days shows as text, none as a raw code such as CLEAR_DAY
            String day = ((TextView) bjDays.getChildAt(i)).getText().toString();
            // (?s) lets . cross line breaks, so a run of four or more capitals or underscores on
            // any line of a column's text fails the test.
            assertFalse(day, day.matches("(?s).*[A-Z_]{4,}.*"));
        }
        // Column 1 is today, after yesterday's column 0, so it pairs with daily temperature 0 from
        // the cache.
        String bjMax = cached(0).getDaily().getTemperatures().get(0).getMax();

        // The second page is built only after the pager is moved to it, so the test waits for it
        // before reading.
        await(() -> page(home, 1) != null);
        WeatherFragment gz = page(home, 1);
        await(() -> gzTemp.equals(headerTemp(gz)));
        ViewGroup gzDays = dayColumns(gz);
        assertEquals(16, gzDays.getChildCount());
        String gzMax = cached(1).getDaily().getTemperatures().get(0).getMax();
        // The max is rounded as the page rounds it, e.g. "31.6" must appear as "32°/" in the today
        // column.
        assertTrue(((TextView) bjDays.getChildAt(1)).getText().toString().contains(Math.round(Double.parseDouble(bjMax)) + "°/"));
        assertTrue(((TextView) gzDays.getChildAt(1)).getText().toString().contains(Math.round(Double.parseDouble(gzMax)) + "°/"));
    }

    /** The sunrise the page's hourly row shows, once bound. */
    private static String sunrise(WeatherFragment page) {
        // The row holding tv_sunrise is found by id among the first five rows rather than at a
        // fixed position; empty text counts as not bound yet.
        for (int i = 0; i < 5; i++) {
            View row = row(page, i);
            TextView text = row == null ? null : row.findViewById(ResourceIds.Id.tv_sunrise);
            if (text != null && text.getText().length() > 0) {
                return text.getText().toString();
            }
        }
        return null;
    }

    @Test
    public void citiesOfOneLatitudeShowEachItsOwnSunrise() {
        GlobalCache.getInstance().addCity(city("101010100", "北京", "116.40", "39.90"));
        GlobalCache.getInstance().addCity(city("101131201", "喀什", "75.99", "39.47"));
        HomeActivity home = launchHome();
        await(() -> sunrise(page(home, 0)) != null);
        // LocalTime.parse needs the shown text to be an ISO time such as 07:12, so any other
        // format fails here.
        LocalTime bj = LocalTime.parse(sunrise(page(home, 0)));
        await(() -> page(home, 1) != null && sunrise(page(home, 1)) != null);
        LocalTime ks = LocalTime.parse(sunrise(page(home, 1)));
        // 40° of longitude further west the sun rises some 2 h 40 min later by the same clock.
        long minutes = Duration.between(bj, ks).toMinutes();
        // 40° at four minutes per degree is 160 minutes, e.g. 07:20 and 10:00; the window 140 to
        // 190 brackets that, while a page repeating the other city's sunrise would give about 0.
        assertTrue(bj + " " + ks, minutes > 140 && minutes < 190);
    }

    @Test
    public void aRefreshShowsTheServersNewData() throws Exception {
        GlobalCache.getInstance().addCity(city("101020100", "上海", "121.47", "31.23"));
        HomeActivity home = launchHome();
        WeatherFragment sh = page(home, 0);
        String before = serverTemp("121.47", "31.23");
        await(() -> before.equals(headerTemp(sh)));

        // tempOffset raises every later server temperature by 5, so a new answer differs from what
        // the page already shows.
        server.tempOffset += 5;
        String after = serverTemp("121.47", "31.23");
        assertNotEquals(before, after);
        SmartRefreshLayout refresh = sh.getView().findViewById(ResourceIds.Id.smart_refresh);
        // autoRefresh returns true when a refresh starts; the header reaching the new value shows
        // the page reloaded rather than keeping its cached answer.
        assertTrue(refresh.autoRefresh());
        await(() -> after.equals(headerTemp(sh)));
    }

    @Test
    public void theHourlyTrendHiddenForAnAnswerWithoutHoursShowsTheNextAnswersHours() throws Exception {
        // Set before launch, so the very first answer lacks hourly data and the trend view must be
        // gone.
        server.noHourly = true;
        GlobalCache.getInstance().addCity(city("101020100", "上海", "121.47", "31.23"));
        HomeActivity home = launchHome();
        WeatherFragment sh = page(home, 0);
        String before = serverTemp("121.47", "31.23");
        await(() -> before.equals(headerTemp(sh)));
        HorizontalTrendView trend = row(sh, 1).findViewById(ResourceIds.Id.qt_hours_view);
        assertEquals(View.GONE, trend.getVisibility());

        // the next answer has its hours, though no summary text over them
        server.noHourly = false;
        server.noHourlySummary = true;
        server.tempOffset += 5;
        String after = serverTemp("121.47", "31.23");
        assertTrue(((SmartRefreshLayout) sh.getView().findViewById(ResourceIds.Id.smart_refresh)).autoRefresh());
        await(() -> after.equals(headerTemp(sh)));
        trend = row(sh, 1).findViewById(ResourceIds.Id.qt_hours_view);
        assertEquals(View.VISIBLE, trend.getVisibility());
        // The trend's first child holds 24 children, one per hour of the new answer, even with no
        // summary text above them.
        assertEquals(24, ((ViewGroup) trend.getChildAt(0)).getChildCount());
    }

    @Test
    public void withTheServerDownTheRetryOverlayShowsAndAClickOnItLoads() throws Exception {
        // Failing all four prefixes, /hy/ included, leaves the page no backend that can answer.
        for (String path : new String[]{"/bm/", "/by/", "/hy/", "/v2.5/"}) {
            server.failPaths.add(path);
        }
        GlobalCache.getInstance().addCity(city("101270101", "成都", "104.07", "30.67"));
        HomeActivity home = launchHome();
        WeatherFragment cd = page(home, 0);
        await(() -> retryOverlay(cd.getView()) != null);
        // While the overlay shows, the header row is bound but empty.
        assertEquals("", headerTemp(cd));

        // Clearing failPaths before serverTemp also lets that direct request through.
        server.failPaths.clear();
        String temp = serverTemp("104.07", "30.67");
        retryOverlay(cd.getView()).performClick();
        await(() -> temp.equals(headerTemp(cd)));
        // The overlay is gone once the header matches, so the click loaded the weather and removed
        // the error view.
        assertNull(retryOverlay(cd.getView()));
    }

    @Test
    public void withTheServerDownTheRetryOverlayShowsAgainAfterATabRoundTrip() throws Exception {
        for (String path : new String[]{"/bm/", "/by/", "/hy/", "/v2.5/"}) {
            server.failPaths.add(path);
        }
        // The finally clears failPaths even when a wait fails, so the failures do not stay set.
        try {
            GlobalCache.getInstance().addCity(city("101270101", "成都", "104.07", "30.67"));
            HomeActivity home = launchHome();
            await(() -> retryOverlay(page(home, 0).getView()) != null);
            // the page's view is rebuilt on the way back
            selectTabs(home, "空气", "天气");
            // The rebuilt fragment has no view at first, so page is checked for null before the
            // overlay search.
            await(() -> page(home, 0) != null && retryOverlay(page(home, 0).getView()) != null);
        } finally {
            server.failPaths.clear();
        }
    }

    @Test
    public void aWidgetTapWhileRunningShowsItsCityAndTheTickReloadsItOnceStale() throws Exception {
        GlobalCache.getInstance().addCity(city("101010100", "北京", "116.40", "39.90"));
        GlobalCache.getInstance().addCity(city("101280101", "广州", "113.26", "23.13"));
        // 广州 is selected yet the launch shows 北京, so the later switch to 广州 can only come from the
        // widget intent.
        GlobalCache.getInstance().selectCity(GlobalCache.getInstance().getCities().get(1));
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        homes.add(home);
        assertEquals("北京", home.get().getCurrentCity().getName());
        // Pausing and stopping leaves Home alive below, as when another app is in front.
        home.pause().stop();

        // The widget tapped while Home runs below: the splash is not the task root.
        Intent tap = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("action", "action_widget");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, tap);
        // With isTaskRoot false the test expects the splash to forward to Home at once, which
        // getNextStartedActivity then captures.
        shadowOf(splash.get()).setIsTaskRoot(false);
        splash.create();
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // newIntent hands the forwarded intent to the existing Home, and restart and resume bring
        // it back to the front.
        home.newIntent(next).restart().resume();
        assertEquals("广州", home.get().getCurrentCity().getName());
        WeatherFragment gz = page(home.get(), 1);
        String before = serverTemp("113.26", "23.13");
        await(() -> before.equals(headerTemp(gz)));

        // The 15 s tick leaves fresh weather alone and reloads it once it is over two minutes old.
        server.tempOffset += 5;
        String after = serverTemp("113.26", "23.13");
        // With the log cleared, the header unchanged after 15 s and no logged request holding
        // 113.26 show the fresh weather was not reloaded.
        server.requests.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(before, headerTemp(gz));
        assertFalse(server.requests.toString().contains("113.26"));
        // Moving updateTime back by 3 * 60000 = 180000 ms puts it past the two-minute mark, so the
        // next tick reloads and the offset temperature appears.
        cached(1).setUpdateTime(System.currentTimeMillis() - 3 * 60000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        await(() -> after.equals(headerTemp(gz)));
    }

    @Test
    public void aTabRoundTripAndAScrollToTheEndKeepThePage() throws Exception {
        GlobalCache.getInstance().addCity(city("101010100", "北京", "116.40", "39.90"));
        HomeActivity home = launchHome();
        String temp = serverTemp("116.40", "39.90");
        await(() -> temp.equals(headerTemp(page(home, 0))));
        // A second of idle time after the first load lets delayed work finish before the tabs
        // switch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Leaving for 空气 and 详情 and coming back twice rebuilds the page, which must still show the
        // same temperature.
        selectTabs(home, "空气", "天气", "详情", "天气");
        // The fragment is looked up after the round trip rather than reusing an earlier reference.
        WeatherFragment bj = page(home, 0);
        await(() -> temp.equals(headerTemp(bj)));
        RecyclerView list = list(bj);
        // scrollToPosition takes effect at the next layout, which row runs through list; a holder
        // at the last position shows the list's end binds.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertNotNull(row(bj, list.getAdapter().getItemCount() - 1));
    }

    @Test
    public void theVideoRowPlaysTheServersVideoOfTheDay() throws Exception {
        GlobalCache.getInstance().addCity(city("101010100", "北京", "116.40", "39.90"));
        // These Prefs and permission settings come before the splash is built, so they are in
        // place for its setup.
        Prefs.putBoolean("yonghuxieyi", true);
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // Waits until the splash has started its next activity and GlobalCache holds an extra key;
        // Home is then launched with that very intent.
        await(() -> shadowOf(splash).peekNextStartedActivity() != null && GlobalCache.getInstance().getExtraKey() != null);
        HomeActivity home = launchHome(shadowOf(splash).getNextStartedActivity());
        WeatherFragment bj = page(home, 0);
        String temp = serverTemp("116.40", "39.90");
        await(() -> temp.equals(headerTemp(bj)));

        // Row 8 is bound by list's tall layout without a scroll; clicking it must start
        // VideoPlayerActivity.
        row(bj, 8).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), next.getComponent().getClassName());
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, next).setup().get();
        ViewGroup container = player.findViewById(ResourceIds.Id.rl_video_container);
        // LocalDate.toString gives yyyy-MM-dd, and the date in Asia/Shanghai must follow video/ in
        // the played URI.
        String today = LocalDate.now(ZoneId.of("Asia/Shanghai")).toString();
        // Only the first VideoView in the container is checked; a container with none fails with
        // the error below.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (container.getChildAt(i) instanceof VideoView) {
                String uri = shadowOf((VideoView) container.getChildAt(i)).getVideoURIString();
                assertTrue(uri, uri.startsWith(server.url() + "video/" + today));
                return;
            }
        }
        throw new AssertionError("no video view");
    }

    @Test
    @Config(qualifiers = "sw600dp")
    public void onALargeScreenTheFeedRowShowsTheChannelsTheirItemsAndTheNextPage() throws Exception {
        // Set before the splash is built, so the config it loads reads back with status open.
        server.adsOpen = true;
        // The splash loads the fb config.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        await(() -> GlobalCache.getInstance().getConfig() != null && "open".equals(GlobalCache.getInstance().getConfig().getStatus()));
        // The splash is destroyed once the config is in GlobalCache, so only Home follows app
        // events.
        splash.destroy();
        GlobalCache.getInstance().addCity(city("101010100", "北京", "116.40", "39.90"));
        HomeActivity home = launchHome();
        WeatherFragment bj = page(home, 0);
        String temp = serverTemp("116.40", "39.90");
        await(() -> temp.equals(headerTemp(bj)));
        // The scroll is applied when row(bj, 11) lays the list out again.
        list(bj).scrollToPosition(11);
        // Holds until row 11's texts include every channel name from ChannelRegistry and some item
        // list inside it has items.
        await(() -> row(bj, 11) != null && texts(row(bj, 11)).containsAll(ChannelRegistry.CHANNELS.keySet())
                && shownItems(row(bj, 11)) != null);

        ChildRecyclerView items = shownItems(row(bj, 11));
        // firstPage keeps the count before scrolling; a 200 px tall list scrolled 100000 px
        // reaches its end, and a larger count shows the next page was appended.
        int firstPage = items.getAdapter().getItemCount();
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 200);
        items.scrollBy(0, 100000);
        await(() -> items.getAdapter().getItemCount() > firstPage);
    }

    /** The channel page's item list that has items. */
    private static ChildRecyclerView shownItems(View view) {
        if (view instanceof ChildRecyclerView && ((ChildRecyclerView) view).getAdapter() != null
                && ((ChildRecyclerView) view).getAdapter().getItemCount() > 0) {
            return (ChildRecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ChildRecyclerView found = shownItems(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Gathers every TextView's text, parents before children, so containsAll can check for the
     * channel names.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The visible "网络异常，点击重试" view of a page, or null. */
    private static View retryOverlay(View view) {
        // A view that is not visible stops the search of its whole subtree, so only an overlay the
        // user could see is returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && "网络异常，点击重试".contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = retryOverlay(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aTapOnTheRainHintOpensTheRadarAndItLoadsTheFramesOfTheList() {
        // Home's own fix lands on the same place, so it keeps the located city.
        System.setProperty(AMapLocationClient.LOCATION_SETTING, "113.26,23.13");
        // The finally clears the property so later tests do not get this fixed location.
        try {
            // Page 0 is expected to hold this located city, as page matches it against the first
            // cached city.
            GlobalCache.getInstance().updateLocationCity(city("440103", "荔湾区", "113.26", "23.13"), false);
            HomeActivity home = launchHome();
            WeatherFragment page = page(home, 0);
            // The row shows before the weather binds it (the hint's layout default is visible): wait for its text.
            await(() -> row(page, 0) != null && row(page, 0).findViewById(ResourceIds.Id.tv_real_hips).getVisibility() == View.VISIBLE
                    && ((TextView) row(page, 0).findViewById(ResourceIds.Id.tv_real_hips)).length() > 0);
            TextView hint = row(page, 0).findViewById(ResourceIds.Id.tv_real_hips);
            // The hint must show the minutely description cached for the city.
            assertEquals(cached(0).getMinutely().getDescription(), hint.getText().toString());

            hint.performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(RadarMapActivity.class.getName(), next.getComponent().getClassName());
            // Clearing the log before the radar is built leaves only the radar's own requests for
            // the wait.
            server.requests.clear();
            RadarMapActivity radar = Robolectric.buildActivity(RadarMapActivity.class, next).setup().get();
            assertEquals(hint.getText().toString(), ((TextView) radar.findViewById(ResourceIds.Id.radar_weather)).getText().toString());
            // The regex needs a GET of a purely numeric png under /radar/, one frame named by the
            // list.
            await(() -> server.requests.stream().anyMatch(r -> r.contains("/desc/radar_list.json"))
                    && server.requests.stream().anyMatch(r -> r.matches("GET /radar/\\d+\\.png")));
        } finally {
            System.clearProperty(AMapLocationClient.LOCATION_SETTING);
        }
    }

    public static class DayTaps {
        final List<DayClickEvent> taps = new ArrayList<>();

        @Subscribe
        public void onDay(DayClickEvent event) {
            taps.add(event);
        }
    }

    @Test
    public void aDayTapInTheStripOrTheListPostsThatDayAndOpensItsDetail() throws Exception {
        // Set true before Home is launched, so the day row starts in that state.
        Prefs.putBoolean("QU_SHI_SWITCH", true);
        GlobalCache.getInstance().addCity(city("101010100", "北京", "116.40", "39.90"));
        HomeActivity home = launchHome();
        WeatherFragment bj = page(home, 0);
        String temp = serverTemp("116.40", "39.90");
        await(() -> temp.equals(headerTemp(bj)));
        // Day 2 of the cached details is the date both taps must post.
        String day2 = cached(0).getDaily().getDayDetails().get(2).getDate();
        DayTaps subscriber = new DayTaps();
        List<DayClickEvent> taps = subscriber.taps;
        EventBus.getDefault().register(subscriber);
        try {
            ViewGroup strip = dayColumns(bj);
            // the leading yesterday column is no forecast day: its tap posts nothing
            strip.getChildAt(0).performClick();
            assertEquals(0, taps.size());
            // Column 3 is forecast day 2 because column 0 is yesterday: 1 today, 2 tomorrow, 3 the
            // day after.
            strip.getChildAt(3).performClick();
            assertEquals(1, taps.size());
            assertEquals(day2, taps.get(0).getDateIndex());

            // After the looper idles the switch shows rv_days, whose 15 rows hold forecast days
            // only, so position 2 is the same day as column 3.
            row(bj, 3).findViewById(ResourceIds.Id.ll_switch).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView days = row(bj, 3).findViewById(ResourceIds.Id.rv_days);
            assertNotNull(days);
            assertEquals(15, days.getAdapter().getItemCount());
            days.findViewHolderForAdapterPosition(2).itemView.findViewById(ResourceIds.Id.day_item).performClick();
            assertEquals(2, taps.size());
            assertEquals(day2, taps.get(1).getDateIndex());
        } finally {
            // Unregistered in finally so the subscriber does not outlive the test on the default
            // bus.
            EventBus.getDefault().unregister(subscriber);
            Prefs.putBoolean("QU_SHI_SWITCH", true);
        }
        // A day tap is expected to open TabDetailFragment; the wait holds until it is resumed so
        // its view exists.
        await(() -> home.getSupportFragmentManager().findFragmentByTag(TabDetailFragment.TAG) != null
                && home.getSupportFragmentManager().findFragmentByTag(TabDetailFragment.TAG).isResumed());
        View detail = home.getSupportFragmentManager().findFragmentByTag(TabDetailFragment.TAG).getView();
        // The detail's date text must be day2 as DateFormatFactory formats it.
        assertEquals(DateFormatFactory.formatDate(day2), ((TextView) detail.findViewById(ResourceIds.Id.detail_date)).getText().toString());
    }
}
