package com.lorbevio.brise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.city.City;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.common.Prefs;
import com.elvedex.views.qtview.HorizontalDaysView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbevio.brise.activitys.HomeActivity;
import com.lorbevio.brise.events.DayClickEvent;
import com.lorbevio.brise.fragments.weather.WeatherFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.res.ResourceIds;
import stubserver.StubServer;

/** Issue 4: Home's weather tab, one page per city, fed by the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WeatherPageTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        GlobalCache.getInstance().getCities().clear();
        GlobalCache.getInstance().getWeathers().clear();
    }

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
        try (InputStream in = new URL(server.url() + "bm/weather?lnglat=" + lng + "," + lat).openStream()) {
            JsonObject json = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            return String.valueOf(Math.round(json.getAsJsonObject("result").getAsJsonObject("realtime").get("temperature").getAsDouble()));
        }
    }

    /** Runs the main looper, its clock moving on (the page's refresh and error views come after delays), until cond holds. */
    static void await(BooleanSupplier cond) {
        StandInServer.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return cond.getAsBoolean();
        });
    }

    private HomeActivity launchHome() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static WeatherFragment page(HomeActivity home, int index) {
        Fragment main = home.getSupportFragmentManager().findFragmentByTag("MAIN_FRAGMENT");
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
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    private static String headerTemp(WeatherFragment page) {
        RecyclerView.ViewHolder row = list(page).findViewHolderForAdapterPosition(0);
        return row == null ? null : ((TextView) row.itemView.findViewById(ResourceIds.Id.tv_current_weather_temp)).getText().toString();
    }

    private static View row(WeatherFragment page, int position) {
        RecyclerView.ViewHolder holder = list(page).findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static WeatherResponse cached(int index) {
        return GlobalCache.getInstance().getWeather(GlobalCache.getInstance().getCities().get(index));
    }

    @Test
    public void eachCityPageShowsItsOwnTemperatureAndDays() throws Exception {
        GlobalCache.getInstance().addCity(city("101010100", "北京", "116.40", "39.90"));
        GlobalCache.getInstance().addCity(city("101280101", "广州", "113.26", "23.13"));
        String bjTemp = serverTemp("116.40", "39.90");
        String gzTemp = serverTemp("113.26", "23.13");
        assertNotEquals(bjTemp, gzTemp);
        HomeActivity home = launchHome();

        WeatherFragment bj = page(home, 0);
        await(() -> bjTemp.equals(headerTemp(bj)));
        HorizontalDaysView bjDays = row(bj, 3).findViewById(ResourceIds.Id.qt_days_view);
        assertEquals(15, bjDays.getDayCount());
        String bjMax = cached(0).getDaily().getTemperatures().get(0).getMax();

        await(() -> page(home, 1) != null);
        WeatherFragment gz = page(home, 1);
        await(() -> gzTemp.equals(headerTemp(gz)));
        HorizontalDaysView gzDays = row(gz, 3).findViewById(ResourceIds.Id.qt_days_view);
        assertEquals(15, gzDays.getDayCount());
        String gzMax = cached(1).getDaily().getTemperatures().get(0).getMax();
        assertTrue(((TextView) bjDays.getDayView(0)).getText().toString().contains(Math.round(Double.parseDouble(bjMax)) + "°/"));
        assertTrue(((TextView) gzDays.getDayView(0)).getText().toString().contains(Math.round(Double.parseDouble(gzMax)) + "°/"));
    }

    /** The sunrise the page's hourly row shows, once bound. */
    private static String sunrise(WeatherFragment page) {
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
        LocalTime bj = LocalTime.parse(sunrise(page(home, 0)));
        await(() -> page(home, 1) != null && sunrise(page(home, 1)) != null);
        LocalTime ks = LocalTime.parse(sunrise(page(home, 1)));
        // 40° of longitude further west the sun rises some 2 h 40 min later by the same clock.
        long minutes = Duration.between(bj, ks).toMinutes();
        assertTrue(bj + " " + ks, minutes > 140 && minutes < 190);
    }

    @Test
    public void aRefreshShowsTheServersNewData() throws Exception {
        GlobalCache.getInstance().addCity(city("101020100", "上海", "121.47", "31.23"));
        HomeActivity home = launchHome();
        WeatherFragment sh = page(home, 0);
        String before = serverTemp("121.47", "31.23");
        await(() -> before.equals(headerTemp(sh)));

        server.tempOffset += 5;
        String after = serverTemp("121.47", "31.23");
        assertNotEquals(before, after);
        SmartRefreshLayout refresh = sh.getView().findViewById(ResourceIds.Id.smart_refresh);
        assertTrue(refresh.autoRefresh());
        await(() -> after.equals(headerTemp(sh)));
    }

    @Test
    public void withTheServerDownTheRetryOverlayShowsAndAClickOnItLoads() throws Exception {
        for (String path : new String[]{"/bm/", "/by/", "/hy/", "/v2.5/"}) {
            server.failPaths.add(path);
        }
        GlobalCache.getInstance().addCity(city("101270101", "成都", "104.07", "30.67"));
        HomeActivity home = launchHome();
        WeatherFragment cd = page(home, 0);
        await(() -> retryOverlay(cd.getView()) != null);
        assertEquals("", headerTemp(cd));

        server.failPaths.clear();
        String temp = serverTemp("104.07", "30.67");
        retryOverlay(cd.getView()).performClick();
        await(() -> temp.equals(headerTemp(cd)));
        assertNull(retryOverlay(cd.getView()));
    }

    /** The visible "网络异常，点击重试" view of a page, or null. */
    private static View retryOverlay(View view) {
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

    public static class DayTaps {
        final List<DayClickEvent> taps = new ArrayList<>();

        @Subscribe
        public void onDay(DayClickEvent event) {
            taps.add(event);
        }
    }

    @Test
    public void aDayTapInTheStripOrTheListPostsThatDayAndOpensItsDetail() throws Exception {
        Prefs.putBoolean("QU_SHI_SWITCH", true);
        GlobalCache.getInstance().addCity(city("101010100", "北京", "116.40", "39.90"));
        HomeActivity home = launchHome();
        WeatherFragment bj = page(home, 0);
        String temp = serverTemp("116.40", "39.90");
        await(() -> temp.equals(headerTemp(bj)));
        String day2 = cached(0).getDaily().getDayDetails().get(2).getDate();
        DayTaps subscriber = new DayTaps();
        List<DayClickEvent> taps = subscriber.taps;
        EventBus.getDefault().register(subscriber);
        try {
            HorizontalDaysView strip = row(bj, 3).findViewById(ResourceIds.Id.qt_days_view);
            strip.getDayView(2).performClick();
            assertEquals(1, taps.size());
            assertEquals(day2, taps.get(0).getDateIndex());

            row(bj, 3).findViewById(ResourceIds.Id.ll_switch).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView days = row(bj, 3).findViewById(ResourceIds.Id.rv_days);
            assertNotNull(days);
            assertEquals(15, days.getAdapter().getItemCount());
            days.findViewHolderForAdapterPosition(2).itemView.findViewById(ResourceIds.Id.day_item).performClick();
            assertEquals(2, taps.size());
            assertEquals(day2, taps.get(1).getDateIndex());
        } finally {
            EventBus.getDefault().unregister(subscriber);
            Prefs.putBoolean("QU_SHI_SWITCH", true);
        }
        await(() -> home.getSupportFragmentManager().findFragmentByTag("TabDetailFragment") != null
                && home.getSupportFragmentManager().findFragmentByTag("TabDetailFragment").isResumed());
        assertEquals(day2, home.getSupportFragmentManager().findFragmentByTag("TabDetailFragment").getArguments().getString("DATE_INDEX"));
    }
}
