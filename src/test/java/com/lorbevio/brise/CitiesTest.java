/*
 * Drives the city list end to end under Robolectric: adding cities from the hot-city grid and from
 * search, Home's drawer following those picks and removing them, the content provider that exports
 * and replaces the saved list, the twenty-city cap, and a location listener given no fix. Every
 * test shares the GlobalCache singleton, so setUp builds the city database and empties the cached
 * list before each test. The first test also relies on the order of additions: index 0 is the
 * first city picked and index 1 the second. Work that finishes later is waited on through
 * StandInServer.await before each assertion.
 */
package com.lorbevio.brise;

import static com.lorbevio.brise.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.caiyundata.GlobalUtils;
import com.elvedex.city.City;
import com.elvedex.city.City2;
import com.elvedex.location.LocationHub;
import com.elvedex.location.LocationInfo;
import com.elvedex.location.amap.GdLocationListener;
import com.lorbevio.brise.activitys.AddCityActivity;
import com.lorbevio.brise.activitys.HomeActivity;
import com.lorbevio.brise.activitys.SearchCityActivity;
import com.lorbevio.brise.fragments.MainFragment;
import com.lorbevio.brise.model.DbInitModel;
import com.lorbevio.brise.providers.SimpleProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CitiesTest {

    @Before
    public void setUp() throws Exception {
        // StandInServer.get() runs before anything here reaches the network, and idling the main
        // looper afterwards runs whatever has been posted to it by then.
        StandInServer.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The city database, made the way the splash makes it at first start.
        DbInitModel db = new DbInitModel();
        // initWeatherDb reports through weatherReady, where null means it has not finished, so the
        // wait is for non-null and only then must the value be true.
        db.initWeatherDb();
        await(() -> db.weatherReady.getValue() != null);
        assertTrue(db.weatherReady.getValue());
        // Emptying the cached list keeps cities from an earlier test out of counts such as size()
        // == 1 below.
        GlobalCache.getInstance().replaceCities(new ArrayList<>());
    }

    private static List<City2> cities() {
        return GlobalCache.getInstance().getCities();
    }

    /**
     * Returns null until the drawer's RecyclerView has an adapter, which is why the awaits below
     * check for null before counting.
     */
    private static RecyclerView.Adapter<?> menuOf(HomeActivity home) {
        RecyclerView menu = home.findViewById(R.id.recycle_menu);
        return menu.getAdapter();
    }

    @Test
    public void hotCityAndSearchAddTwoCitiesAndHomeFollowsAPickAndRemovesInItsDrawer() {
        AddCityActivity add = Robolectric.buildActivity(AddCityActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddCityActivity.class).putExtra("first", true)).setup().get();
        RecyclerView hot = add.findViewById(R.id.rv_hot_city);
        // Measuring and laying out at 1080x1920 makes the RecyclerView bind rows; without it
        // findViewHolderForAdapterPosition(0) finds no holder.
        hot.measure(0, 0);
        hot.layout(0, 0, 1080, 1920);
        // Position 0 of the hot grid must be the city whose name and id are asserted next.
        hot.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_hot_city).performClick();
        await(() -> cities().size() == 1);
        assertEquals("北京市", cities().get(0).getName());
        assertEquals("110101", cities().get(0).getCityId());
        // Started with the "first" extra, the add screen starts Home once a city is picked.
        assertEquals(HomeActivity.class.getName(), shadowOf(add).getNextStartedActivity().getComponent().getClassName());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The drawer holds one row per city plus six other rows, so one city gives 1 + 6 = 7
        // items.
        await(() -> menuOf(home) != null && menuOf(home).getItemCount() == 1 + 6);

        SearchCityActivity search = Robolectric.buildActivity(SearchCityActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.ed_search)).setText("广州");
        ListView results = search.findViewById(R.id.lst_result);
        // Typing fills the result list later, so the test waits for at least one row before
        // clicking row 0.
        await(() -> results.getAdapter().getCount() > 0);
        // Clicking result 0 appends that city at index 1 and finishes the search screen; both are
        // asserted right after, without waiting.
        results.performItemClick(results.getAdapter().getView(0, null, results), 0, 0);
        assertEquals(2, cities().size());
        assertEquals("440103", cities().get(1).getCityId());
        assertTrue(search.isFinishing());
        // Home, already open below, shows the new city in its drawer menu and on its weather tab.
        await(() -> menuOf(home).getItemCount() == 2 + 6);
        assertShows(home, cities().get(1));

        // A tap on a city row of the drawer shows that city.
        menuRow(home, 0).performClick();
        assertShows(home, cities().get(0));

        // A long press asks first; on 确定 the city, its page, its cached weather and its row go.
        City2 beijing = cities().get(0);
        // Each poll advances the looper 100 ms until the cache holds this city's weather, so the
        // assertNull below shows the removal cleared it rather than it never having arrived.
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return GlobalCache.getInstance().getWeather(beijing) != null;
        });
        menuRow(home, 0).performLongClick();
        // The long press opens a confirm dialog, and btn_positive is its confirming button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertEquals(1, cities().size());
        assertEquals("440103", cities().get(0).getCityId());
        assertNull(GlobalCache.getInstance().getWeather(beijing));
        await(() -> menuOf(home).getItemCount() == 1 + 6);
        // With index 0 gone, the remaining city moves to index 0 and Home switches to it.
        assertShows(home, cities().get(0));

        // With the last city removed, Home opens the add-city screen.
        menuRow(home, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive).performClick();
        assertTrue(cities().isEmpty());
        // Removing the last city leaves the list empty, and Home then starts AddCityActivity.
        assertEquals(AddCityActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Lays the drawer out and returns the item view at position; as with the hot grid, the holder
     * only exists after layout.
     */
    private static View menuRow(HomeActivity home, int position) {
        RecyclerView menu = home.findViewById(R.id.recycle_menu);
        menu.measure(0, 0);
        menu.layout(0, 0, 1080, 1920);
        return menu.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Home's weather tab shows city: its page in the pager and its name in the title. */
    private static void assertShows(HomeActivity home, City2 city) {
        // assertSame requires Home to hold the very object from the cache, not an equal copy.
        assertSame(city, home.getCurrentCity());
        View main = home.getSupportFragmentManager().findFragmentByTag(MainFragment.TAG).getView();
        // The pager must have one page per city, and its current item must be the city's index in
        // the shared list.
        assertEquals(cities().size(), ((ViewPager) main.findViewById(R.id.vp_weathers)).getAdapter().getCount());
        assertEquals(cities().indexOf(city), ((ViewPager) main.findViewById(R.id.vp_weathers)).getCurrentItem());
        assertEquals(city.getName(), ((TextView) main.findViewById(R.id.home_weather_news_title_city_view)).getText().toString());
    }

    /**
     * Builds a City whose fields come from the arguments; for example, city("2", "乙市") gets id
     * "2", both name fields "乙市" and province "省2".
     */
    private static City city(String id, String name) {
        City c = new City();
        c.setCityId(id);
        c.setCityName(name);
        c.setCity(name);
        c.setProvince("省" + id);
        return c;
    }

    @Test
    public void providerReturnsTheSavedCitiesAndTakesAnUpdate() {
        GlobalCache.getInstance().addCity(city("1", "甲市"));
        GlobalCache.getInstance().addCity(city("2", "乙市"));
        // Additions are saved in the background, so the test waits until
        // GlobalUtils.getCityCache() contains the second name before the provider reads it.
        await(() -> GlobalUtils.getCityCache().contains("乙市"));
        // Registers SimpleProvider under the authority that the query URI below uses.
        Robolectric.setupContentProvider(SimpleProvider.class, "com.tingcontent.simple");
        Uri uri = Uri.parse("content://com.tingcontent.simple");

        Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null);
        assertNotNull(cursor);
        assertTrue(cursor.moveToFirst());
        // The provider returns the whole list as one JSON string in the "city" column of its first
        // row.
        String json = cursor.getString(cursor.getColumnIndex("city"));
        assertTrue(json, json.contains("甲市") && json.contains("乙市"));

        ContentValues values = new ContentValues();
        // The update replaces the whole list: one JSON entry with cityId and name leaves exactly
        // one city, asserted right after without waiting.
        values.put("city", "[{\"cityId\":\"3\",\"name\":\"丙市\"}]");
        RuntimeEnvironment.getApplication().getContentResolver().update(uri, values, null, null);
        assertEquals(1, cities().size());
        assertEquals("丙市", cities().get(0).getName());
    }

    @Test
    public void theTwentyFirstCityIsRefused() {
        // Each of the twenty additions must return true; the 21st returns false, leaves the size
        // at 20 and shows the toast asserted last.
        for (int i = 1; i <= 20; i++) {
            assertTrue(GlobalCache.getInstance().addCity(city(String.valueOf(i), "市" + i)));
        }
        assertFalse(GlobalCache.getInstance().addCity(city("21", "市21")));
        assertEquals(20, cities().size());
        assertEquals("最多支持添加20个城市", ShadowToast.getTextOfLatestToast());
    }

    /** The location SDK may hand back no fix at all; the request still ends in its caller's error. */
    @Test
    public void aNullFixEndsInTheCallersError() {
        List<String> errors = new ArrayList<>();
        GdLocationListener listener = new GdLocationListener();
        listener.setCallback(new LocationHub.LocationResultCallback() {
            @Override
            public void onSuccess(LocationInfo info) {
            }

            @Override
            public void onError(String error) {
                errors.add(error);
            }
        });
        // A null fix must reach onError exactly once, with the message asserted below.
        listener.onLocationChanged(null);
        assertEquals(List.of("定位失败"), errors);
    }
}
