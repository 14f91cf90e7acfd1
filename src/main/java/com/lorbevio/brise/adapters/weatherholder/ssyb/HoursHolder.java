/*
 * Shows today's sunrise and sunset times and an hourly trend of at most 24 hours. bind runs once
 * per response object and skips both the same instance and null. The times come from the first
 * astro entry. The trend view is hidden when the hourly data, its temperature list or its
 * precipitation list is missing or empty. Otherwise it gets items built by ForecastMapper for the
 * shared length.
 */
package com.lorbevio.brise.adapters.weatherholder.ssyb;

import android.view.View;
import android.widget.TextView;

import app.res.ResourceIds;

import androidx.annotation.NonNull;

import com.elvedex.caiyundata.responses.weather.Hourly;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.views.qtview.HorizontalTrendView;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import mapper.ForecastMapper;

public class HoursHolder extends BaseWeatherHolder {
    TextView sunriseText;
    TextView sunsetText;
    HorizontalTrendView hourlyView;
    static Logger logger = LoggerFactory.getLogger("HoursHolder");
    WeatherResponse weather;
    boolean loaded = false;
    public HoursHolder(@NonNull View itemView) {
        super(itemView);
        sunriseText = itemView.findViewById(ResourceIds.Id.tv_sunrise);
        sunsetText = itemView.findViewById(ResourceIds.Id.tv_sunset);
        hourlyView = itemView.findViewById(ResourceIds.Id.qt_hours_view);
    }
    @Override
    public void bind(BaseWeatherHolder holder, int position, WeatherResponse weather, City2 city) {
        logger.info("mTvRealMsg.requestFocus()");

        // Compared by reference. This also catches a null bound before anything was stored, since
        // both values are then null.
        if (this.weather == weather) {
            return;
        }
        if(weather==null){
            return;
        }
        this.weather = weather;

        // Uses the first astro entry only. A failure here clears the times and does not stop the
        // hourly part below.
        try {
            String sunrise = weather.getDaily().getAstro().get(0).getSunrise().getTime();
            String sunset = weather.getDaily().getAstro().get(0).getSunset().getTime();
            sunriseText.setText(sunrise);
            sunsetText.setText(sunset);
        }catch (Exception e){
            e.printStackTrace();
            sunriseText.setText("");
            sunsetText.setText("");
        }
        Hourly trend = weather.getHourly();
        if (trend == null) {
            hourlyView.setVisibility(View.GONE);
            return;
        }
        List<Hourly.Temperature> temperatureList = trend.getTemperature();
        List<Hourly.Precipitation> precipitationList = trend.getPrecipitation();
        if (CommonUtils.isNotEmpty(temperatureList) && CommonUtils.isNotEmpty(precipitationList)) {
            // Cut to the shorter list and capped at 24. For example, 48 temperatures and 36
            // precipitation values give 24, while 10 and 12 give 10.
            int realCount = Math.min(Math.min(temperatureList.size(), precipitationList.size()), 24);
            temperatureList = temperatureList.subList(0, realCount);
            precipitationList = precipitationList.subList(0, realCount);
            if (temperatureList.size() != precipitationList.size()) {
                hourlyView.setVisibility(View.GONE);
            } else {
                hourlyView.setVisibility(View.VISIBLE);
                trend.getWeatherStatus().getValues();
                // Items are built from the whole response with 0 and realCount, the length worked
                // out above.
                hourlyView.setWeatherData(ForecastMapper.toHourlyItems(weather, 0, realCount));

            }
        } else {
            hourlyView.setVisibility(View.GONE);
        }
    }
}
