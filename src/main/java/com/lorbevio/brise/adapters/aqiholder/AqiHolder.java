/*
 * Base view holder for rows on the air-quality page. The TYPE_ constants are the view types,
 * create inflates the matching layout into the matching subclass, and the adapter then calls bind
 * with the row position, the weather response and the city. Subclasses that show only static
 * content leave bind empty.
 */
package com.lorbevio.brise.adapters.aqiholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import res.R;

import androidx.annotation.NonNull;

import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;

/**
 * 空气质量页各类条目的 ViewHolder 基类，每种类型展示一类数据
 */
public abstract class AqiHolder extends RecyclerView.ViewHolder {
    public static final int TYPE_AQI_BAR = 0;
    public static final int TYPE_AQI_TABLE = 1;
    public static final int TYPE_AQI_HOURS = 2;
    public static final int TYPE_AQI_DAYS = 3;
    public static final int TYPE_NAV = 4;
    public static final int TYPE_COPYRIGHT = 5;

    public AqiHolder(@NonNull View itemView) {
        super(itemView);
    }


    /**
     * No-op by default; a subclass can override it to react to new weather data.
     */
    public void onWeatherChanged(WeatherResponse weatherResponse) {
        //nothing to do
    }

    public abstract void bind(AqiHolder holder, int pos, WeatherResponse weatherResponse, City2 city);

    public static AqiHolder create(final ViewGroup parent, final int viewType) {
        // Layouts are inflated against parent without being attached, because RecyclerView adds
        // the item views itself.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_AQI_BAR: {
                return new AqiBarHolder(inflater.inflate(R.layout.aqi_today_bar_adapter, parent, false));
            }
            case TYPE_AQI_TABLE: {
                return new AqiTableHolder(inflater.inflate(R.layout.aqi_today_table_adapter, parent, false));
            }
            case TYPE_AQI_HOURS: {
                return new AqiHoursHolder(inflater.inflate(R.layout.aqi_today_hours_adapter, parent, false));
            }
            case TYPE_AQI_DAYS: {
                return new Aqi15DaysHolder(inflater.inflate(R.layout.aqi_15_days_adapter, parent, false));
            }

            case TYPE_NAV: {
                return new EmptyAqiHolder(inflater.inflate(R.layout.weather_nav_adapter, parent, false));
            }
            case TYPE_COPYRIGHT: {
                return new CopyrightHolder(inflater.inflate(R.layout.coyp_right_layout, parent, false));
            }

        }
        // Any unknown view type falls back to the empty navigation row, so create never returns
        // null.
        return new EmptyAqiHolder(inflater.inflate(R.layout.weather_nav_adapter, parent, false));
    }

}
