/*
 * Shows the first day's sunrise and sunset times and an hourly trend chart of up to 24 hours. bind
 * skips a response it has already drawn and sets the two time texts from the first astro entry. It
 * then trims the hourly temperature and wind lists to a common length and passes that count to
 * ForecastMapper to build the chart items. The chart is hidden when hourly data is missing or
 * empty.
 */
package com.lorbevio.brise.adapters.weatherholder.hy;

import android.view.View;
import android.widget.TextView;

import app.res.ResourceIds;

import androidx.annotation.NonNull;

import com.elvedex.caiyundata.responses.weather.HourlyWeather;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.views.qtview.HorizontalTrendView;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import mapper.ForecastMapper;

public class HoursHolder extends WeatherHolder {
    static Logger logger = LoggerFactory.getLogger("HoursHolder");
    boolean dataLoaded = false;
    HorizontalTrendView trendView;
    WeatherResponse weather;
    TextView sunriseText;
    TextView sunsetText;
    public HoursHolder(@NonNull View itemView) {
        super(itemView);
        sunriseText = itemView.findViewById(ResourceIds.Id.tv_sunrise);
        sunsetText = itemView.findViewById(ResourceIds.Id.tv_sunset);
        trendView = itemView.findViewById(ResourceIds.Id.qt_hours_view);
    }

    @Override
    public void bind(WeatherHolder holder, int position, WeatherResponse weatherData, City2 city) {
        logger.info("mTvRealMsg.requestFocus()");
        // The reference check comes before the null check, so a null response after a drawn one is
        // ignored and the old content stays.
        if(this.weather == weatherData){
            return;
        }
        if(weatherData == null){
            return;
        }
        this.weather = weatherData;
        try {
            String sunriseTime = weatherData.getDaily().getAstros().get(0).getSunrise().getText();
            String sunsetTime = weatherData.getDaily().getAstros().get(0).getSunset().getText();
            sunriseText.setText(sunriseTime);
            sunsetText.setText(sunsetTime);
        }catch (Exception ignored) {
            // An entry without sunrise or sunset clears the texts of the previous binding.
            sunriseText.setText("");
            sunsetText.setText("");
        }
        HourlyWeather hourlyWeather = weatherData.getHourly();
        if(hourlyWeather == null){
            // The early return leaves in place the sunrise and sunset texts already set for this
            // response.
            trendView.setVisibility(View.GONE);
            return;
        }
        List<HourlyWeather.HourlyTemperature> temperatures = hourlyWeather.getTemperatures();
        List<HourlyWeather.HourlyWind> winds = hourlyWeather.getWinds();
        boolean hasData = CommonUtils.isNotEmpty(temperatures) && CommonUtils.isNotEmpty(winds);
        int dataSize = 0;
        if(hasData) {
            // Example: 48 temperatures and 30 winds give min(48, 30) = 30, which the cap lowers to
            // 24, so both lists are cut to 24 entries.
            dataSize = Math.min(temperatures.size(), winds.size());
            dataSize = Math.min(24, dataSize);
            temperatures = temperatures.subList(0, dataSize);
            winds = winds.subList(0, dataSize);
            hasData = temperatures.size() == winds.size();
        }

        if(!hasData){
            trendView.setVisibility(View.GONE);
        }else{
            // Visibility is switched back on here because an earlier response may have hidden the
            // chart.
            trendView.setVisibility(View.VISIBLE);
            // the summary text is read but not used, and may be absent
            if(hourlyWeather.getSummary() != null){
                hourlyWeather.getSummary().getText();
            }
            trendView.setWeatherData(ForecastMapper.toHourlyItems(weatherData, 0, dataSize));
        }
    }

}
