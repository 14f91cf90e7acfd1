/*
 * Shows the daily forecast as a vertical list inside a page row. bind saves the response and city
 * in fields, then calls notifyDataSetChanged. The inner adapter reads those fields for its count
 * and for each DayForecastHolder, so they must be set before the refresh. startsToday shifts
 * positions down by one when the days begin with today.
 */
package com.lorbevio.brise.adapters.weatherholder.hy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;

import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.lorbevio.brise.utils.WeatherUtils;
import com.lorbevio.brise.views.DaysTitleSwitch;

/**
 * The daily forecast as a list (the "列表" mode of the days card): one DayForecastHolder row per day.
 */
public class VerticalDaysHolder extends WeatherHolder {
    Fragment fragment;
    DaysTitleSwitch titleSwitch;
    RecyclerView daysList;
    WeatherResponse weather;
    City2 city;

    public VerticalDaysHolder(@NonNull View itemView, Fragment fragment) {
        super(itemView);
        this.fragment = fragment;
        titleSwitch = itemView.findViewById(ResourceIds.Id.title_switch);
        titleSwitch.setSwitchVisible(true);
        daysList = itemView.findViewById(ResourceIds.Id.rv_days);
        daysList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
        // The rows move with the outer page list instead of scrolling on their own.
        daysList.setNestedScrollingEnabled(false);
        daysList.setAdapter(new RecyclerView.Adapter<DayForecastHolder>() {
            @NonNull
            @Override
            public DayForecastHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new DayForecastHolder(LayoutInflater.from(parent.getContext()).inflate(ResourceIds.Layout.hy_day_forecast_item, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull DayForecastHolder holder, int position) {
                // With today as the first day, position 0 becomes -1 and the day holder shows day
                // 0.
                holder.bind(holder, position - startsToday(), weather, city);
            }

            @Override
            public int getItemCount() {
                // One row per day after the first, plus one more when the first day is today. For
                // example, 15 days starting yesterday give 14 rows, and 15 days starting today
                // give 15.
                return weather == null || weather.getDaily() == null ? 0 : weather.getDaily().getDayCount() - 1 + startsToday();
            }
        });
    }

    /**
     * DayForecastHolder shows day position + 1, which leaves out a first day that is yesterday. When
     * the days start with today, positions are taken one lower, so the rows start with today too.
     */
    private int startsToday() {
        return WeatherUtils.hasCurrentDay(weather) ? 1 : 0;
    }

    @Override
    public void bind(WeatherHolder holder, int position, WeatherResponse weatherData, City2 city) {
        titleSwitch.refreshSwitchState();
        this.weather = weatherData;
        this.city = city;
        daysList.getAdapter().notifyDataSetChanged();
    }
}
