/*
 * Shows one forecast day for the activity's current city. On resume, or when shown again, refresh
 * takes the city from HomeActivity and looks for weather first in GlobalCache, then in
 * HomeActivity. Only when both are empty does it ask WhiteWeatherModel to load the weather; the
 * LiveData observer set in onViewCreated caches a loaded result and shows it. showDay picks the
 * day by matching the first ten characters of the DATE_INDEX argument against the daily dates. It
 * fills each text only from lists long enough for that day's index.
 */
package com.lorbevio.brise.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lorbevio.brise.activitys.HomeActivity;
import com.lorbevio.brise.utils.WeatherUtils;
import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.caiyundata.responses.weather.DailyData;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.common.NumberUtils;
import com.elvedex.common.base.BaseFragment;
import com.elvedex.common.utils.DateFormatFactory;
import com.elvedex.models.WhiteWeatherModel;
import com.elvedex.views.TitleView;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.res.ResourceIds;

/**
 * Detail tab: the forecast of one day of the current city. The day comes in the argument
 * DATE_INDEX ("yyyy-MM-dd", or a forecast date that starts so), set by Home on a tab switch or a
 * DayClickEvent; today when it matches no day.
 */
public class TabDetailFragment extends BaseFragment {
    static Logger LOG = LoggerFactory.getLogger("TabDetailFragment");
    public static final String TAG = "TabDetailFragment";
    /**
     * Home writes the chosen day under this key into the arguments; showDay reads the value again
     * on every call.
     */
    public static final String DATE_INDEX_KEY = "DATE_INDEX";

    private TitleView titleView;
    private TextView dateText;
    private TextView weatherText;
    private TextView tempText;
    private TextView aqiText;
    private TextView sunText;
    private TextView lifeText;
    private WhiteWeatherModel viewModel;
    private City2 city;
    private int dayIndex;

    public static BaseFragment newInstance() {
        return new TabDetailFragment();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(ResourceIds.Layout.tab_detail_fragment, container, false);
        titleView = root.findViewById(ResourceIds.Id.title_view);
        dateText = root.findViewById(ResourceIds.Id.detail_date);
        weatherText = root.findViewById(ResourceIds.Id.detail_weather);
        tempText = root.findViewById(ResourceIds.Id.detail_temp);
        aqiText = root.findViewById(ResourceIds.Id.detail_aqi);
        sunText = root.findViewById(ResourceIds.Id.detail_sun);
        lifeText = root.findViewById(ResourceIds.Id.detail_life);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment: the same model instance comes back after a configuration
        // change, and other fragments do not share it.
        viewModel = new ViewModelProvider(this).get(WhiteWeatherModel.class);
        // Observing with the view's lifecycle owner stops delivery once the view is destroyed, so
        // the text views set in onCreateView are never touched after that.
        viewModel.weatherLiveData.observe(getViewLifecycleOwner(), new Observer<WeatherResponse>() {
            @Override
            public void onChanged(WeatherResponse weather) {
                // A result without realtime data, or one that arrives before refresh has set a
                // city, is dropped: nothing is cached or shown.
                if (weather != null && weather.getRealtime() != null && city != null) {
                    // Cached before it is shown, so the next refresh finds it in GlobalCache and
                    // does not load again.
                    GlobalCache.getInstance().saveWeather(weather, city);
                    showDay(weather);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume rereads the city, its weather and the chosen day, since Home may have
        // changed them while this page was paused.
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again refreshes only once the view exists; hiding does nothing.
        if (!hidden && getView() != null) {
            refresh();
        }
    }

    /**
     * Reads the current city and the chosen day again: Home sets new arguments before showing
     * this page.
     */
    private void refresh() {
        // Precondition: the fragment is attached to HomeActivity, since the cast throws for any
        // other host.
        City2 c = ((HomeActivity) getActivity()).getCurrentCity();
        // With no current city nothing changes, and the previously shown day stays on screen.
        if (c == null) return;
        city = c;
        titleView.setTitle(c.getName());
        // Order of sources: the shared cache, then the activity's weather, and a network load only
        // when both are empty. The loaded result arrives later through the observer.
        WeatherResponse weather = GlobalCache.getInstance().getWeather(city);
        if (weather == null) {
            weather = ((HomeActivity) getActivity()).getCurrentWeather();
        }
        if (weather == null) {
            viewModel.loadWeather(city);
            return;
        }
        showDay(weather);
    }

    private int findDayIndex(DailyData daily) {
        // Missing arguments or a missing key fall back to index 0, the first day in the list.
        String dateIndex = getArguments() == null ? null : getArguments().getString(DATE_INDEX_KEY);
        if (dateIndex == null || daily.getDayDetails() == null) {
            return 0;
        }
        // A value of ten or more characters is cut to its first ten, the yyyy-MM-dd part, so a
        // full timestamp matches a day's date by prefix. A shorter value is used whole and matches
        // the first date that starts with it.
        String day = dateIndex.length() >= 10 ? dateIndex.substring(0, 10) : dateIndex;
        for (int i = 0; i < daily.getDayDetails().size(); i++) {
            String date = daily.getDayDetails().get(i).getDate();
            // The first day whose date starts with the key wins; with no match the fallback is 0,
            // so the result is always a valid index.
            if (date != null && date.startsWith(day)) {
                return i;
            }
        }
        return 0;
    }

    private void showDay(WeatherResponse weather) {
        DailyData daily = weather.getDaily();
        // Without at least one day nothing is shown, and the text views keep their earlier values.
        if (daily == null || daily.getDayDetails() == null || daily.getDayDetails().isEmpty()) {
            LOG.info("no daily data");
            return;
        }
        dayIndex = findDayIndex(daily);
        int i = dayIndex;
        String date = daily.getDayDetails().get(i).getDate();
        dateText.setText(DateFormatFactory.formatDate(date));
        // The night skycon is optional: it is null when the night list is missing or has no entry
        // i, and getWeatherText receives that null.
        String night = daily.getNightDetails() != null && daily.getNightDetails().size() > i
                ? daily.getNightDetails().get(i).getSkycon() : null;
        weatherText.setText(WeatherUtils.getInstance().getWeatherText(daily.getDayDetails().get(i).getSkycon(), night));
        if (daily.getTemperatures() != null && daily.getTemperatures().size() > i) {
            // Missing or unreadable values default to 0. For example min 18 and max 26 give
            // "18~26°".
            int tMin = NumberUtils.parseIntOrDefault(daily.getTemperatures().get(i).getMin(), 0);
            int tMax = NumberUtils.parseIntOrDefault(daily.getTemperatures().get(i).getMax(), 0);
            tempText.setText(tMin + "~" + tMax + "°");
        }
        if (daily.getAirQuality() != null) {
            // getAqiByIndex receives the whole AQI list and the index, so picking the day's value
            // is left to it.
            aqiText.setText("空气质量 " + WeatherUtils.getAqiByIndex(daily.getAirQuality().getAqiList(), i));
        }
        if (daily.getAstros() != null && daily.getAstros().size() > i) {
            DailyData.Astro astro = daily.getAstros().get(i);
            // Sunrise and sunset are read without null checks, so each astro entry must carry
            // both.
            sunText.setText("日出 " + astro.getSunrise().getText() + "  日落 " + astro.getSunset().getText());
        }
        DailyData.LifeIndex life = daily.getLifeIndex();
        if (life != null) {
            // Each category goes through lifeDesc, which gives an empty string when that list is
            // absent or has no entry i, so one short list blanks only its own part.
            lifeText.setText("舒适度 " + lifeDesc(life.getComfort(), i) + "  感冒 " + lifeDesc(life.getColdRisk(), i)
                    + "  紫外线 " + lifeDesc(life.getUltraviolet(), i) + "  洗车 " + lifeDesc(life.getCarWashing(), i));
        }
    }

    private static String lifeDesc(List<DailyData.IndexItem> items, int i) {
        return items != null && items.size() > i ? items.get(i).getDesc() : "";
    }
}
