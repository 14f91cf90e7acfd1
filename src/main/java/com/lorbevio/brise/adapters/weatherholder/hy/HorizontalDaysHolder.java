/*
 * Shows the daily forecast as a horizontal strip with a title switch and a widget button, and
 * turns a selected day into a DayClickEvent. The constructor stores the fragment before building
 * the views. bind refreshes the switch on every call, then redraws the strip only when it gets a
 * new response object.
 */
package com.lorbevio.brise.adapters.weatherholder.hy;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.res.ResourceIds;

import androidx.annotation.NonNull;

import com.lorbevio.brise.adapters.listeners.WidgetHelperClickListener;
import com.lorbevio.brise.events.DayClickEvent;
import com.lorbevio.brise.utils.WeatherUtils;
import com.lorbevio.brise.views.DaysTitleSwitch;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.views.qtview.HorizontalDaysView;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import mapper.ForecastMapper;

public class HorizontalDaysHolder extends WeatherHolder {
    DaysTitleSwitch titleSwitch;
    HorizontalDaysView daysView;
    WeatherResponse currentWeather;
    /**
     * Set by setWeatherData to the latest non-null response; bind draws from its own argument and
     * currentWeather instead.
     */
    WeatherResponse pendingWeather;
    Fragment fragment;
    static Logger logger = LoggerFactory.getLogger("HorizontalDaysHolder");
    public HorizontalDaysHolder(@NonNull View itemView, Fragment fragment) {
        super(itemView);
        // Must stay before initViews, which reads fragment for the widget button listener; with
        // the order reversed, fragment would still be null there.
        this.fragment = fragment;
        initViews(itemView);
    }


    private void initViews(View itemView) {
        daysView = itemView.findViewById(ResourceIds.Id.qt_days_view);
        titleSwitch = itemView.findViewById(ResourceIds.Id.title_switch);
        titleSwitch.setSwitchVisible(true);
        itemView.findViewById(ResourceIds.Id.btn_widget).setOnClickListener(
                new WidgetHelperClickListener(fragment.getActivity())
        );
    }
    @Override
    public void setWeatherData(WeatherResponse weatherData) {
        if(weatherData == null){
            return;
        }
        if(weatherData == pendingWeather){
            return;
        }
        pendingWeather = weatherData;
    }

    @Override
    public void bind(WeatherHolder holder, int position, WeatherResponse weatherData, City2 city) {
        titleSwitch.refreshSwitchState();
        if(weatherData == null){
            return;
        }

        if(weatherData == currentWeather){
            return;
        }
        currentWeather = weatherData;
        boolean hasToday = WeatherUtils.hasCurrentDay(weatherData);
        // Whether the response has a current-day entry tells the strip to show a today item at the
        // front, which shifts every later strip position by one.
        daysView.setDays(hasToday, ForecastMapper.toDayItems(weatherData));
        daysView.setSelectedListener(new HorizontalDaysView.OnSelectedListener() {
            @Override
            public void onSelected(int pos) {
                try {
                    // With a today item, strip position 3 maps to daily entry 2; without it, 3
                    // maps to 3. currentWeather is read at tap time, and a bad index such as -1
                    // ends in the printed exception.
                    int index = WeatherUtils.hasCurrentDay(currentWeather)?pos-1:pos;
                    EventBus.getDefault().post(new DayClickEvent(currentWeather.getDaily().getDayDetails().get(index).getDate()));
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });
    }
}
