/*
 * Builds the weather tab: a ViewPager of city pages that CityPagerAdapter fills from GlobalCache's
 * city list, and a title bar bound to the field city. Every path that changes the shown city ends
 * by setting city and calling selectCurrentCity or updateTitle: page swipes, widget or push
 * arguments, CityAddedEvent, ModifyCityEvent and WidgetRefreshEvent. Those two methods reload the
 * pager, move it to city's index and rewrite the title from the weather cached in GlobalCache. The
 * EventBus subscription lives from onCreateView to onDestroyView, and the view fields are nulled
 * there, so later calls return early.
 */
package com.lorbevio.brise.fragments;

import com.elvedex.common.base.BaseActivity;
import com.elvedex.common.base.dialog.AlertDialog;
import com.elvedex.common.events.ModifyCityEvent;
import com.elvedex.update.UpdateManager;
import com.lorbevio.brise.events.CityAddedEvent;
import com.lorbevio.brise.events.PushNotificationEvent;
import com.lorbevio.brise.events.WidgetRefreshEvent;
import com.lorbevio.brise.widgets.helper.WidgetHelper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.res.ResourceIds;

import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.common.base.BaseFragment;
import com.elvedex.common.utils.CommonUtils;
import com.lorbevio.brise.adapters.weather.CityPagerAdapter;
import com.lorbevio.brise.events.LastItemEvent;
import com.lorbevio.brise.events.MainFragmentHiddenEvent;
import com.lorbevio.brise.events.TemperatureEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.util.List;

/**
 * Home's weather tab: one weather page per city of GlobalCache in a pager, a title bar with the
 * city's name and temperature whose background follows the page's scroll (TemperatureEvent), and
 * a "back to top" bar shown while the page's last row is the first one on screen (LastItemEvent).
 */
public class MainFragment extends BaseFragment {
    /**
     * Compared with TemperatureEvent.getTag, so this fragment reacts only to alpha events aimed at
     * it; it is also returned as the fragment tag.
     */
    public final static String TAG = "MAIN_FRAGMENT";
    Logger logger = LoggerFactory.getLogger("MainFragment");

    private View rootView;
    private ViewPager weatherPager;
    private CityPagerAdapter pagerAdapter;
    private View titleLayout;
    private TextView titleCityText;
    private TextView titleTempText;
    private TextView titleBackText;
    /**
     * The city on screen. It is not cleared in onDestroyView, so a recreated view returns to it
     * instead of the first city. It is null when the cached list is empty.
     */
    private City2 city;

    public static BaseFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(ResourceIds.Layout.brise_main_fragment, container, false);
        titleLayout = rootView.findViewById(ResourceIds.Id.title_layout);
        titleCityText = rootView.findViewById(ResourceIds.Id.home_weather_news_title_city_view);
        titleTempText = rootView.findViewById(ResourceIds.Id.home_weather_news_title_temp_view);
        titleBackText = rootView.findViewById(ResourceIds.Id.home_weather_news_title_back_view);
        weatherPager = rootView.findViewById(ResourceIds.Id.vp_weathers);
        // With this behaviour only the visible page reaches the resumed state; the neighbouring
        // pages stay started.
        pagerAdapter = new CityPagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        weatherPager.setAdapter(pagerAdapter);
        // Keeps one page alive on each side, so swiping to a neighbour does not rebuild it.
        weatherPager.setOffscreenPageLimit(1);
        weatherPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only positions that are valid indexes of the cached city list update city; any
                // other position leaves the title unchanged.
                if (CommonUtils.isIndexValid(GlobalCache.getInstance().getCities(), position)) {
                    city = GlobalCache.getInstance().getCities().get(position);
                    updateTitle();
                }
            }
        });
        titleBackText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Any exception, including a missing current page, is printed and the tap does
                    // nothing.
                    pagerAdapter.getCurrentFragment().backToTop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // On the first creation there is no remembered city, so the first cached city is shown; a
        // recreated view keeps the earlier one.
        if (city == null && CommonUtils.isNotEmpty(GlobalCache.getInstance().getCities())) {
            city = GlobalCache.getInstance().getCities().get(0);
        }
        // Must run after the adapter is set, so that reload and setCurrentItem act on this pager.
        selectCurrentCity();
        // The guard matters because onCreateView can run again after onDestroyView unregistered,
        // and EventBus throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Arguments are handled after the default selection, so a widget or push city replaces the
        // first city.
        handleBundle(getArguments());
        scheduleUpdateCheck();
        return rootView;
    }

    /**
     * Home's widget or notification action shows the widget's city; a push shows its city and,
     * for an alert, the alert. Each key is removed once handled, so a new view does not repeat it.
     */
    private void handleBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Only the presence of the "action" key matters; its value is never read, and
        // WidgetHelper's default city is shown.
        if (bundle.containsKey("action")) {
            setCity(WidgetHelper.getDefaultCity());
            bundle.remove("action");
        } else if (bundle.getSerializable("PushNotification") instanceof PushNotificationEvent) {
            // The instanceof test above also rejects a missing key (null); the same stored object
            // is read again here and cast.
            PushNotificationEvent push = (PushNotificationEvent) bundle.getSerializable("PushNotification");
            bundle.remove("PushNotification");
            // The loop has no break. Each city whose id matches calls setCity, so with duplicate
            // ids the last match is the city left on screen.
            for (City2 c : GlobalCache.getInstance().getCities()) {
                // Cities without an id are skipped, and calling equals on the city's id also
                // tolerates a null id in the push.
                if (c.getCityId() != null && c.getCityId().equals(push.getCityId())) {
                    setCity(c);
                    // getIsAlert is a string. Boolean.parseBoolean is true only for "true" in any
                    // letter case, so null or any other text shows no dialog.
                    if (Boolean.parseBoolean(push.getIsAlert())) {
                        new AlertDialog.Builder(getActivity()).setTitleText(push.getAlertTitle())
                                .setMessage(push.getAlertMessage()).setSingleButton().show();
                    }
                }
            }
        }
    }

    /** The update check runs 2 s after the view is created; the host is a BaseActivity. */
    private void scheduleUpdateCheck() {
        // Posted on the root view, so the check runs on the main thread 2000 ms after the view is
        // created. getActivity is read only when it runs; a null value fails the instanceof test
        // and the check is skipped.
        rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() instanceof BaseActivity) {
                    UpdateManager.getInstance().setListener(new UpdateManager.UpdateListener() {
                        @Override
                        public void onCustomUpdate(int progress) {
                            logger.info("custom update on");
                        }

                        @Override
                        public void onBuglyUpdate(int status) {
                        }
                    }).checkUpdate("noAppKey", "noUserId", "noToken", false, (BaseActivity) getActivity());
                }
            }
        }, 2000);
    }

    /**
     * Reloads the pages from GlobalCache and shows city's page.
     */
    private void selectCurrentCity() {
        // setCity is public and can be called while no view exists. Then the call only stores
        // city, and the next onCreateView shows it.
        if (pagerAdapter == null) {
            return;
        }
        // Reload comes first, so the adapter's pages match GlobalCache's list before the index is
        // taken from that same list.
        pagerAdapter.reload();
        // indexOf relies on City2.equals. A city not in the list gives -1, so the pager stays
        // where it is, but the title still names city.
        int index = city == null ? -1 : GlobalCache.getInstance().getCities().indexOf(city);
        if (index >= 0) {
            weatherPager.setCurrentItem(index, false);
        }
        updateTitle();
    }

    private void updateTitle() {
        // titleCityText marks a live view: all title views are set together in onCreateView and
        // nulled together in onDestroyView.
        if (titleCityText == null) {
            return;
        }
        titleCityText.setText(city == null ? "" : city.getName());
        WeatherResponse weather = getWeather();
        // The realtime temperature is rounded half up, so 23.5 becomes 24° and -0.5 becomes 0°.
        // Missing weather or missing realtime data leaves the text empty.
        titleTempText.setText(weather == null || weather.getRealtime() == null ? ""
                : Math.round(weather.getRealtime().getTemperature()) + "°");
    }

    /**
     * Storing the city before selectCurrentCity keeps the choice even while no view exists.
     */
    public void setCity(City2 city) {
        this.city = city;
        selectCurrentCity();
    }

    public City2 getCity() {
        return city;
    }

    /**
     * The cached weather of the city shown.
     */
    public WeatherResponse getWeather() {
        // Only reads GlobalCache and never starts a load. It is null when no city is shown or
        // nothing is cached for it.
        return city == null ? null : GlobalCache.getInstance().getWeather(city);
    }

    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void onTitleAlpha(TemperatureEvent event) {
        // Only events tagged with this fragment's TAG change the title; events from other pages
        // pass through.
        if (titleLayout != null && TAG.equals(event.getTag())) {
            // The alpha, expected within 0..1, becomes the top byte of an ARGB colour over the
            // fixed RGB 0x3A7BD5. For example 0.5 gives (int)127.5 = 127 = 0x7F, which makes
            // 0x7F3A7BD5, and 1 gives an opaque 0xFF3A7BD5.
            titleLayout.setBackgroundColor(((int) (event.getAlpha() * 255) << 24) | 0x3A7BD5);
            // Also rewrites the title text, so weather cached since the last update shows up while
            // the page scrolls.
            updateTitle();
        }
    }

    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void onLastItem(LastItemEvent event) {
        if (titleBackText != null) {
            // GONE rather than INVISIBLE, so the hidden back bar takes no space in the layout.
            titleBackText.setVisibility(event.isLastItem() ? View.VISIBLE : View.GONE);
        }
    }

    /** A city tapped in the drawer, or just added, is shown. */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void onJumpCityEvent(CityAddedEvent event) {
        // indexOf uses City2.equals. The list's own instance is then passed to setCity rather than
        // the event's, so later indexOf and contains checks find it.
        int index = GlobalCache.getInstance().getCities().indexOf(event.getCity());
        if (index >= 0) {
            setCity(GlobalCache.getInstance().getCities().get(index));
        }
    }

    /**
     * The city list changed: the pages are rebuilt from it. The city the event names (by name and
     * location flag) is shown when it asks to be; when the shown city is gone, another one is.
     */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void onModifyCityEvent(ModifyCityEvent event) {
        List<City2> cities = GlobalCache.getInstance().getCities();
        if (event.shouldSelect()) {
            for (City2 c : cities) {
                // A match needs both the same name and the same located flag, so a located city
                // and a saved city with the same name stay apart; the first match wins.
                if (c.getName() != null && c.getName().equals(event.getCityName()) && c.isLocated() == event.isLocation()) {
                    city = c;
                    break;
                }
            }
        }
        // Runs whether or not a selection was requested. When the remembered city was removed, or
        // is null, the first city is shown instead, or null when the list is empty.
        if (!cities.contains(city)) {
            city = CommonUtils.isNotEmpty(cities) ? cities.get(0) : null;
        }
        selectCurrentCity();
    }

    /** A widget or the notification tapped while the app runs: its city is shown. */
    @Subscribe(priority = 0, sticky = false, threadMode = ThreadMode.MAIN)
    public void onWidgetRefreshEvent(WidgetRefreshEvent event) {
        // Uses the same source as the widget path in handleBundle, so a cold start and a running
        // app show the same city.
        setCity(WidgetHelper.getDefaultCity());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            // Hands the city on screen to other subscribers when the tab is hidden; the city may
            // be null.
            EventBus.getDefault().post(new MainFragmentHiddenEvent(city));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView, so no bus event reaches the fragment while
        // it has no views.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Views and adapter are dropped so the old view tree is not held. city is kept for the
        // next onCreateView, and the null checks in the other methods turn later calls into
        // no-ops.
        rootView = null;
        weatherPager = null;
        pagerAdapter = null;
        titleLayout = null;
        titleCityText = null;
        titleTempText = null;
        titleBackText = null;
    }
}
