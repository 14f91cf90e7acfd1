/*
 * Shows a horizontal multi-day forecast strip under a title switch. The constructor finds the days
 * view and the switch and makes the switch visible. bind refreshes the switch on every call. Only
 * for a new, non-null response object does it map the response into day items and tell the view
 * whether yesterday is included. setWeather only records the response as pending and draws
 * nothing.
 */
package com.lorbevio.brise.adapters.weatherholder.hwui;

import android.view.View;

import app.res.ResourceIds;

import androidx.annotation.NonNull;

import com.lorbevio.brise.utils.WeatherUtils;
import com.lorbevio.brise.views.DaysTitleSwitch;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.views.qtview.HorizontalDaysView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import mapper.ForecastMapper;

public class HorizontalDaysHolder extends WeatherHolder {
    static Logger logger = LoggerFactory.getLogger("HorizontalDaysHolder");

    HorizontalDaysView daysView;
    WeatherResponse currentWeather;
    /**
     * Written by setWeather only. bind does not read it.
     */
    WeatherResponse pendingWeather;
    DaysTitleSwitch titleSwitch;


    public HorizontalDaysHolder(@NonNull View itemView) {
        super(itemView);
        bindViews(itemView);
    }

    private void bindViews(View rootView) {
        daysView = rootView.findViewById(ResourceIds.Id.qt_days_view);
        titleSwitch = rootView.findViewById(ResourceIds.Id.title_switch);
        titleSwitch.setSwitchVisible(true);
    }

    @Override
    public void setWeather(WeatherResponse weather) {
        if (weather == null) {
            return;
        }
        if (weather != pendingWeather) {
            pendingWeather = weather;
        }
    }

    @Override
    public void bind(WeatherHolder holder, int pos, WeatherResponse weather, City2 city) {

        // Runs before the null and identity checks, so the switch state refreshes even when the
        // weather is unchanged.
        titleSwitch.refreshSwitchState();

        if (weather == null) {

            return;
        }
        // This is a reference comparison, not equals. A new response object with equal content
        // still redraws the strip.
        if (weather == currentWeather) {
            return;
        }
        currentWeather = weather;

        boolean yesterday = WeatherUtils.hasYesterday(weather);

        logger.info("是否有昨日：{}", yesterday);

        // The yesterday flag goes to setDays together with the mapped day items.
        daysView.setDays(yesterday, ForecastMapper.toDayItems(weather));
        // A fresh listener is attached each time a new response is drawn.
        daysView.setSelectedListener(new HorizontalDaysView.OnSelectedListener() {
            @Override
            public void onSelected(int i) {


            }
        });

    }
}
