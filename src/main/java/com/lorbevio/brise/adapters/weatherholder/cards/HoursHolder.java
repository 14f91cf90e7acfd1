/*
 * Card holder that shows sunrise and sunset times and an hourly trend of up to 24 hours. bindData
 * skips a repeated or null response and fills the sun times from the first astro entry. It hides
 * the trend view when hourly data, sky conditions or temperatures are missing, and otherwise maps
 * the first size hours through ForecastMapper into the view.
 */
package com.lorbevio.brise.adapters.weatherholder.cards;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elvedex.caiyundata.responses.weather.HourlyForecast;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.views.qtview.HorizontalTrendView;

import java.util.List;

import mapper.ForecastMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HoursHolder extends WeatherHolder {

    static Logger logger = LoggerFactory.getLogger("HoursHolder");
    TextView sunriseText;
    TextView sunsetText;
    HorizontalTrendView hoursView;
    boolean hoursLoaded = false;
    WeatherResponse currentWeather;

    public HoursHolder(@NonNull View itemView) {
        super(itemView);
        sunriseText = itemView.findViewById(app.res.ResourceIds.Id.tv_sunrise);
        sunsetText = itemView.findViewById(app.res.ResourceIds.Id.tv_sunset);
        hoursView = itemView.findViewById(app.res.ResourceIds.Id.qt_hours_view);
    }

    @Override
    public void bindData(WeatherHolder weatherHolder, int position, WeatherResponse newWeather, City2 city) {
        logger.info("mTvRealMsg.requestFocus()");
        // currentWeather is only replaced by a non-null response, so a null bind leaves the
        // previous data on screen.
        if (currentWeather == newWeather) {
            return;
        }
        if (newWeather == null) {
            return;
        }
        // Set before the views are updated, so a later early return, such as for missing hourly
        // data, still marks this response as bound.
        currentWeather = newWeather;
        // Missing astro data clears the sunrise and sunset text, and the exception is swallowed.
        try {
            String sunriseTime = newWeather.getDaily().getAstro().get(0).getSunrise().getTime();
            String sunsetTime = newWeather.getDaily().getAstro().get(0).getSunset().getTime();
            sunriseText.setText(sunriseTime);
            sunsetText.setText(sunsetTime);
        } catch (Exception e) {
            sunriseText.setText("");
            sunsetText.setText("");
        }
        HourlyForecast forecastHourly = newWeather.getHourly();
        if (forecastHourly == null) {
            hoursView.setVisibility(View.GONE);
            return;
        }
        List<HourlyForecast.Skycon> skycons = forecastHourly.getSkycon();
        List<HourlyForecast.Temperature> temperatures = forecastHourly.getTemperature();
        if (!CommonUtils.isNotEmpty(skycons)
                || !CommonUtils.isNotEmpty(temperatures)) {
            hoursView.setVisibility(View.GONE);
            return;
        }
        // 最多显示24小时
        int size = Math.min(Math.min(skycons.size(), temperatures.size()), 24);
        skycons = skycons.subList(0, size);
        temperatures = temperatures.subList(0, size);
        if (skycons.size() != temperatures.size()) {
            hoursView.setVisibility(View.GONE);
            return;
        }
        // 更新视图数据
        hoursView.setVisibility(View.VISIBLE);
        if (forecastHourly.getDescription() != null) {
            forecastHourly.getDescription().getValue();
        }
        // The mapper gets the whole response with the range 0 to size, which matches the trimmed
        // sublists. For example, 48 sky entries and 30 temperatures give a size of 24, while 10
        // and 12 give 10.
        hoursView.setWeatherData(ForecastMapper.toHourlyItems(newWeather, 0, size));
    }
}
