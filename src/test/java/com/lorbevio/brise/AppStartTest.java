/*
 * Robolectric tests of start-up routing. The splash asks for consent and then starts
 * AddCityActivity or HomeActivity depending on saved cities; Home opens on the tab and city a link
 * names; link and push intents are resolved through the manifest. Cities are saved straight into
 * GlobalCache and consent through Prefs. Each activity is built, set up and given an idle main
 * looper before checks, and await polls for work the app does later.
 */
package com.lorbevio.brise;

import static com.lorbevio.brise.StandInServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.city.City;
import com.elvedex.city.City2;
import com.elvedex.common.Prefs;
import com.google.android.material.tabs.TabLayout;
import com.lorbevio.brise.activitys.AddCityActivity;
import com.lorbevio.brise.activitys.HomeActivity;
import com.lorbevio.brise.activitys.SplashActivity;
import com.lorbevio.brise.dialogs.LocationPermissionRequestDialog;
import com.lorbevio.brise.dialogs.XieyiDialog;
import com.lorbevio.brise.events.PushNotificationEvent;
import com.lorbevio.brise.fragments.AqiFragment;
import com.lorbevio.brise.fragments.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The app starts: consent, splash routing, Home with its city and tabs, ?tab= links. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        StandInServer.get();
        GlobalCache.getInstance().replaceCities(new ArrayList<>());
    }

    @Test
    public void aFreshStartAsksForConsentAndAgreeingWithNoCityGoesToAddCity() {
        SplashActivity splash = launch(SplashActivity.class, launcherIntent());
        // A fresh start has no stored consent, so the consent dialog appears after the splash's
        // setup; the test polls for it.
        await(() -> ShadowDialog.getLatestDialog() instanceof XieyiDialog && ShadowDialog.getLatestDialog().isShowing());

        Dialog consent = ShadowDialog.getLatestDialog();
        // Agreeing stores yonghuxieyi as true and, with no saved city, continues to
        // AddCityActivity and finishes the splash.
        consent.findViewById(R.id.consent_agree).performClick();
        assertTrue(Prefs.getBoolean("yonghuxieyi", false));
        // peek leaves the intent queued, so the next line can still take it with get.
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(AddCityActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withASavedCityTheSplashOpensHomeOnThatCityAndAsksForLocation() {
        City2 city = saveCity("101010100", "北京");
        // Consent is stored beforehand, so the splash skips the dialog.
        Prefs.putBoolean("yonghuxieyi", true);
        SplashActivity splash = launch(SplashActivity.class, launcherIntent());
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        HomeActivity home = launch(HomeActivity.class, next);
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // Home has four tabs and opens on the first one, whose fragment is MainFragment.
        assertEquals(4, tabs.getTabCount());
        assertEquals(0, tabs.getSelectedTabPosition());
        Fragment shown = home.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
        assertTrue(shown instanceof MainFragment);
        // A City2 built from the same City data must equal the city Home chose.
        assertEquals(city, home.getCurrentCity());
        TextView title = shown.getView().findViewById(R.id.home_weather_news_title_city_view);
        assertEquals("北京", title.getText().toString());
        // With no location permission granted in this test, Home shows
        // LocationPermissionRequestDialog under its TAG.
        assertTrue(home.getSupportFragmentManager().findFragmentByTag(LocationPermissionRequestDialog.TAG) instanceof LocationPermissionRequestDialog);

        // Opening the drawer and idling fills the left menu; texts then collects every TextView in
        // it to look for the city name.
        home.toggleDrawer();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(home.findViewById(R.id.left_menu)).contains("北京"));
    }

    @Test
    public void withLocationTheLocatedCityIsAddedAndStaysWhenHomeStops() {
        // Both location permissions are granted, so the app can take a location fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        saveCity("101010100", "北京");
        Prefs.putBoolean("yonghuxieyi", true);
        SplashActivity splash = launch(SplashActivity.class, launcherIntent());
        // Also waits for the located city, which can arrive after the splash has routed.
        await(() -> shadowOf(splash).peekNextStartedActivity() != null && GlobalCache.getInstance().hasLocationCity());

        // Keeps the controller rather than the activity, so Home can be paused and stopped later.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        City2 located = home.get().getCurrentCity();
        assertTrue(located.isLocated());
        // The default fix (116.41,39.91) is nearest to 东城区 in the city database.
        assertEquals("东城区", located.getName());
        assertEquals("110101", located.getCityId());
        // Pausing and stopping Home must keep the located city, so the cache holds it plus 北京: 2
        // cities.
        home.pause().stop();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(GlobalCache.getInstance().hasLocationCity());
        assertEquals(2, GlobalCache.getInstance().getCities().size());
    }

    @Test
    public void aTabLinkOpensHomeOnThatTabAndCity() {
        saveCity("101010100", "北京");
        City2 shanghai = saveCity("101020100", "上海");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("brise://home?tab=2&cityid=101020100"));
        List<ResolveInfo> targets = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(link, 0);
        assertEquals(HomeActivity.class.getName(), targets.get(0).activityInfo.name);

        // The resolved activity name is set on the link, so launch starts exactly that class with
        // the link's data.
        HomeActivity home = launch(HomeActivity.class, link.setClassName(RuntimeEnvironment.getApplication(), targets.get(0).activityInfo.name));
        TabLayout tabs = home.findViewById(R.id.tab_layout);
        // tab=2 selects the third tab, AqiFragment, and cityid picks 上海 over 北京, which was saved
        // first.
        assertEquals(2, tabs.getSelectedTabPosition());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fragment_holder) instanceof AqiFragment);
        assertEquals(shanghai, home.getCurrentCity());
    }

    @Test
    public void anOppoPushOpensHomeWithItsAlert() {
        saveCity("101010100", "北京");
        Prefs.putBoolean("yonghuxieyi", true);
        // The action and package are what the manifest filter matches; the extras give the push's
        // city, alert flag and title.
        Intent push = new Intent("com.coloros.push.haiyan.internal").setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("cityid", "101010100").putExtra("isAlert", "1").putExtra("alertTitle", "暴雨蓝色预警");
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(push, 0).get(0);
        // The manifest sends this action to the splash, not to Home.
        assertEquals(SplashActivity.class.getName(), target.activityInfo.name);

        SplashActivity splash = launch(SplashActivity.class, push.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name));
        await(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The splash passes the push on to Home as a PushNotificationEvent in the PushNotification
        // extra, carrying the city id.
        PushNotificationEvent event = (PushNotificationEvent) next.getSerializableExtra("PushNotification");
        assertEquals("101010100", event.getCityId());
    }

    /**
     * Adds a City to GlobalCache with the name as city name, city and province, and returns the
     * City2 built from it for comparison with Home's choice.
     */
    private static City2 saveCity(String id, String name) {
        City city = new City();
        city.setCityId(id);
        city.setCityName(name);
        city.setCity(name);
        city.setProvince(name);
        GlobalCache.getInstance().addCity(city);
        return City2.fromCity(city, false);
    }

    /**
     * Collects texts depth-first: the view's own text if it is a TextView, then those of its
     * children if it is a ViewGroup.
     */
    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Reproduces a launcher start: ACTION_MAIN with CATEGORY_LAUNCHER and an explicit splash
     * component.
     */
    private static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
    }

    /**
     * setup takes the activity through create, start and resume; idling the main looper then runs
     * the work it posted, before the caller checks anything.
     */
    private static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
