/*
 * Robolectric tests of the AQI tab and the calendar tab against the server's own data. setUp saves
 * 北京, fetches the same weather JSON the app uses as the expected values, starts Home and waits
 * until the city's weather is cached. The AQI test compares the texts the chart views draw,
 * captured by a recording Canvas, with that JSON. The error test makes every data path fail and
 * checks that an error view comes back after a tab round trip. The calendar test sets the clock to
 * chosen days and recomputes the almanac with the lunar library.
 */
package com.lorbevio.brise;

import static com.lorbevio.brise.WeatherPageTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.views.AqiDashboardView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hy.mainui.fragments.CalendarFragment;
import com.lorbevio.brise.activitys.HomeActivity;
import com.lorbevio.brise.fragments.AqiFragment;
import com.lorbevio.brise.fragments.MainFragment;
import com.lorbevio.brise.views.NetView;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.res.ResourceIds;
import stubserver.StubServer;

/** The AQI screen and the calendar tab. */
@RunWith(RobolectricTestRunner.class)
public class AqiDetailCalendarTest {
    private StubServer server;
    private HomeActivity home;
    /**
     * The result object of the weather response, read once in setUp and used for all expected AQI
     * values.
     */
    private JsonObject weather;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Lists are cleared in place because the cache is a single instance shared across tests.
        GlobalCache.getInstance().getCities().clear();
        GlobalCache.getInstance().getWeathers().clear();
        GlobalCache.getInstance().addCity(WeatherPageTest.city("101010100", "北京", "116.40", "39.90"));
        // Fetched with the saved city's coordinates, so the expected values match the weather for
        // that city.
        weather = json("bm/weather?lnglat=116.40,39.90").getAsJsonObject("result");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Waits until the first city's weather is cached, so the tabs have data when tests start.
        await(() -> GlobalCache.getInstance().getWeather(GlobalCache.getInstance().getCities().get(0)) != null);
    }

    private JsonObject json(String path) throws Exception {
        // Reads the whole body as UTF-8 and parses it as an object; try-with-resources closes the
        // stream.
        try (InputStream in = new URL(server.url() + path).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private Fragment shown(String tag) {
        Fragment f = home.getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment counts as shown only if it is found by tag, resumed and has a view; otherwise
        // the result is null, so await can poll on it.
        return f != null && f.isResumed() && f.getView() != null ? f : null;
    }

    /** The texts a view draws, in order. */
    private static List<String> drawnTexts(View view) {
        List<String> texts = new ArrayList<>();
        // The anonymous Canvas records only calls to drawText(String, float, float, Paint), in
        // call order; other drawing calls leave no trace.
        view.draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    @Test
    public void theAqiBadgeOpensTheAqiScreenWithTheServersAirAndEachChartItsOwnSeries() {
        Fragment main = home.getSupportFragmentManager().findFragmentByTag(MainFragment.TAG);
        RecyclerView list = main.getView().findViewById(ResourceIds.Id.recy_view);
        // Waits for the first row to be bound, then clicks its ll_air view to open the AQI screen.
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(ResourceIds.Id.ll_air).performClick();
        await(() -> shown(AqiFragment.TAG) != null);
        View aqi = shown(AqiFragment.TAG).getView();

        JsonObject air = weather.getAsJsonObject("realtime").getAsJsonObject("air_quality");
        // The realtime chn AQI as an integer string, for example 57 gives "57"; the dashboard's
        // first drawn text must match it.
        String aqiNow = String.valueOf(air.getAsJsonObject("aqi").get("chn").getAsInt());
        AqiDashboardView circle = aqi.findViewById(ResourceIds.Id.air_quality_circle_view);
        assertEquals(aqiNow, drawnTexts(circle).get(0));
        RecyclerView pollutants = aqi.findViewById(ResourceIds.Id.air_quality_recycler_view);
        assertEquals(6, pollutants.getAdapter().getItemCount());
        // The list is measured and laid out by hand at 1080 by 3000, so its rows get bound;
        // findViewHolderForAdapterPosition returns null for unbound positions.
        pollutants.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        pollutants.layout(0, 0, 1080, 3000);
        TextView pm25 = pollutants.findViewHolderForAdapterPosition(0).itemView.findViewById(ResourceIds.Id.aqi_item_value);
        // The first row is PM2.5, shown exactly as the server's pm25 string.
        assertEquals(air.get("pm25").getAsString(), pm25.getText().toString());

        // each point draws its value, then its time (HH:mm) or day (MM/dd): the server's 48 hours an hour apart
        JsonArray hours = weather.getAsJsonObject("hourly").getAsJsonObject("data").getAsJsonArray("items");
        List<String> hourly = drawnTexts(aqi.findViewById(ResourceIds.Id.air_quality_hourly_trend_view));
        // Each point draws two texts, so 48 points give 96.
        assertEquals(2 * 48, hourly.size());
        for (int i = 0; i < 48; i++) {
            JsonObject hour = hours.get(i).getAsJsonObject();
            // The value is cast to int, which truncates: an aqi of 57.8 must show as 57.
            assertEquals(String.valueOf((int) hour.getAsJsonObject("aqi").get("value").getAsDouble()), hourly.get(2 * i));
            // Characters 11 to 16 of a datetime of the form yyyy-MM-ddTHH:mm are HH:mm.
            assertEquals(hour.get("datetime").getAsString().substring(11, 16), hourly.get(2 * i + 1));
        }
        // and its 15 days a day apart, today at the realtime AQI
        JsonArray days = weather.getAsJsonObject("daily").getAsJsonObject("data").getAsJsonArray("items");
        List<String> daily = drawnTexts(aqi.findViewById(ResourceIds.Id.air_quality_daily_trend_view));
        // Fifteen days at two texts each give 30.
        assertEquals(2 * 15, daily.size());
        for (int i = 0; i < 15; i++) {
            JsonObject day = days.get(i).getAsJsonObject();
            // Day 0 shows the realtime AQI instead of the daily value; later days show the
            // server's value string as it is.
            assertEquals(i == 0 ? aqiNow : day.getAsJsonObject("aqi").get("value").getAsString(), daily.get(2 * i));
            // Characters 5 to 10 of yyyy-MM-dd give MM-dd, shown as MM/dd.
            assertEquals(day.get("datetime").getAsString().substring(5, 10).replace('-', '/'), daily.get(2 * i + 1));
        }
    }

    /** A loading or error view shown in the view, or null. */
    private static NetView shownNetView(View view) {
        // An invisible view hides its whole subtree, so the search stops there.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof NetView) {
            return (NetView) view;
        }
        // Depth-first over the children; the loop condition also guards the cast for views that
        // are not groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NetView found = shownNetView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void withTheServerDownTheAqiTabShowsItsErrorAgainAfterATabRoundTrip() {
        // Weather is cleared so the tab has to fetch and meet the failures instead of showing
        // cached data.
        GlobalCache.getInstance().getWeathers().clear();
        // These four path prefixes are made to fail, so every data request the tab makes gets an
        // error.
        for (String path : new String[]{"/bm/", "/by/", "/hy/", "/v2.5/"}) {
            server.failPaths.add(path);
        }
        try {
            WeatherPageTest.selectTabs(home, "空气");
            await(() -> shown(AqiFragment.TAG) != null && shownNetView(shown(AqiFragment.TAG).getView()) != null);
            // the tab's view is rebuilt on the way back
            WeatherPageTest.selectTabs(home, "详情");
            // Waits until the AQI fragment is no longer shown, so the next check sees the new view
            // and not the old one.
            await(() -> shown(AqiFragment.TAG) == null);
            WeatherPageTest.selectTabs(home, "空气");
            await(() -> shown(AqiFragment.TAG) != null && shownNetView(shown(AqiFragment.TAG).getView()) != null);
        } finally {
            // Cleared in finally, so a failed assertion does not leave later tests with a failing
            // server.
            server.failPaths.clear();
        }
    }

    /**
     * The calendar tab on the phone's day shows that day's almanac, lunar date and stems and branches
     * as cn.6tail:lunar gives them, and the year's legal holidays; for each city and date it is opened on.
     * CalendarFragment reads the phone's clock; with its package instrumented that clock is
     * Robolectric's SystemClock, set here to each day.
     */
    @Test
    @Config(instrumentedPackages = "com.hy.mainui.fragments")
    public void theCalendarTabShowsTheAlmanacOfEachCitysDay() throws Exception {
        showsTheAlmanac("北京", LocalDate.of(2025, 7, 25));
        GlobalCache.getInstance().getCities().clear();
        // The cache is reset to 广州 and a new Home is started, so the request and almanac are
        // checked again for another city and day.
        GlobalCache.getInstance().addCity(WeatherPageTest.city("101280101", "广州", "113.26", "23.13"));
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        showsTheAlmanac("广州", LocalDate.of(2026, 2, 17));
    }

    private void showsTheAlmanac(String city, LocalDate day) throws Exception {
        // Noon Shanghai time is used so that any time zone offset under 12 hours still falls on
        // the same day.
        SystemClock.setCurrentTimeMillis(day.atTime(12, 0).atZone(ZoneId.of("Asia/Shanghai")).toInstant().toEpochMilli());
        WeatherPageTest.selectTabs(home, "万年历");
        await(() -> shown(CalendarFragment.TAG) != null);
        View calendar = shown(CalendarFragment.TAG).getView();
        TextView date = calendar.findViewById(ResourceIds.Id.calendar_date);
        TextView lunarText = calendar.findViewById(ResourceIds.Id.calendar_lunar);
        TextView holiday = calendar.findViewById(ResourceIds.Id.calendar_holiday);
        // Polls until the date text holds a space (date, then weekday) and the lunar and holiday
        // texts are filled.
        await(() -> date.getText().toString().contains(" ") && lunarText.getText().length() > 0 && holiday.getText().length() > 0);

        // Requests are URL-decoded before matching, so the city name compares as plain text; on
        // failure the message lists every request.
        assertTrue(server.requests.toString(), server.requests.stream().anyMatch(r -> URLDecoder.decode(r, StandardCharsets.UTF_8)
                .contains("/calendar/detail?date=" + day + "&city=" + city)));
        Lunar lunar = Solar.fromYmd(day.getYear(), day.getMonthValue(), day.getDayOfMonth()).getLunar();
        // Expected date line: the ISO date, a space, then 星期 plus the weekday from the lunar
        // library.
        assertEquals(day + " 星期" + lunar.getWeekInChinese(), date.getText().toString());
        // The 宜 and 忌 lists are joined with single spaces.
        assertEquals(String.join(" ", lunar.getDayYi()), ((TextView) calendar.findViewById(ResourceIds.Id.calendar_yi)).getText().toString());
        assertEquals(String.join(" ", lunar.getDayJi()), ((TextView) calendar.findViewById(ResourceIds.Id.calendar_ji)).getText().toString());
        // Two spaces separate the lunar month and day from the stems-and-branches year and day.
        assertEquals(lunar.getMonthInChinese() + "月" + lunar.getDayInChinese() + "  " + lunar.getYearInGanZhi() + "年 "
                + lunar.getDayInGanZhi() + "日", lunarText.getText().toString());
        // The 黄历 row: the asset's entry under month from 寅 and day in the sixty-day cycle, "MMDD".
        JsonObject huangli = JsonParser.parseReader(new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open("huangli.json"), StandardCharsets.UTF_8)).getAsJsonObject()
                .getAsJsonObject(String.format("%02d%02d", (lunar.getMonthZhiIndexExact() + 10) % 12, LunarUtil.getJiaZiIndex(lunar.getDayInGanZhi())));
        // The key's month part is the exact month branch index plus 10, mod 12, so index 2 becomes
        // 00 and index 1 becomes 11. The day part is the sixty-cycle index. For example, month
        // index 2 and day index 5 give "0005".
        assertEquals("宜 " + huangli.get("Y").getAsString() + "\n忌 " + huangli.get("J").getAsString(),
                ((TextView) calendar.findViewById(ResourceIds.Id.calendar_almanac)).getText().toString());
        // This year's legal holidays, 春节 on the lunar new year.
        int year = LocalDate.now(ZoneId.of("Asia/Shanghai")).getYear();
        // Each holiday name must be followed by a space, as the holiday text lists a name and then
        // its date.
        for (String name : Arrays.asList("元旦节", "春节", "清明节", "劳动节", "端午节", "中秋节", "国庆节")) {
            assertTrue(holiday.getText().toString(), holiday.getText().toString().contains(name + " "));
        }
        // 春节 must be followed by the solar date of lunar 1/1 of the year taken from LocalDate.now
        // in Shanghai, formatted by toYmd.
        assertTrue(holiday.getText().toString().contains("春节 " + Lunar.fromYmd(year, 1, 1).getSolar().toYmd()));
    }
}
