/*
 * Shows today's sunrise and sunset times above an hourly trend of at most 24 entries. bind acts
 * only on a different, non-null response object. It fills the two time texts from the first daily
 * entry, then checks the hourly temperature and sky lists. If either list is missing or empty, the
 * trend view is hidden. Otherwise the first pairCount hours are mapped into trend items. The last
 * bound response is kept in weather for the identity check.
 */
package com.lorbevio.brise.adapters.weatherholder.hwui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elvedex.caiyundata.responses.weather.HourlyWeather;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.views.qtview.HorizontalTrendView;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.res.ResourceIds;
import mapper.ForecastMapper;

public class HoursHolder extends WeatherHolder {
    static Logger logger = LoggerFactory.getLogger("HoursHolder");
    HorizontalTrendView trendView;
    WeatherResponse weather;
    TextView sunriseText;
    TextView sunsetText;
    boolean initialized = false;

    public HoursHolder(@NonNull View itemView) {
        super(itemView);
        sunriseText = itemView.findViewById(ResourceIds.Id.tv_sunrise);
        sunsetText = itemView.findViewById(ResourceIds.Id.tv_sunset);
        trendView = itemView.findViewById(ResourceIds.Id.qt_hours_view);

    }

    @Override
    public void bind(WeatherHolder holder, int pos, WeatherResponse weather, City2 city) {
        logger.info("mTvRealMsg.requestFocus()");
        // The reference check comes before the null check. Passing the object already bound, or
        // null, leaves the views unchanged.
        if (this.weather == weather) {
            return;
        }
        if (weather == null) {
            return;
        }

        this.weather = weather;
        try {
            // Both times come from the first daily entry. If that fails, the texts are cleared and
            // the trend is still processed.
            String sunrise = weather.getDaily().getDailyList().get(0).getSunrise().getValue();
            String sunset = weather.getDaily().getDailyList().get(0).getSunset().getValue();
            sunriseText.setText(sunrise);
            sunsetText.setText(sunset);
        } catch (Exception e) {
            e.printStackTrace();
            sunriseText.setText("");
            sunsetText.setText("");
        }
        HourlyWeather hourly = weather.getHourly();
        // Without hourly data the trend view is hidden, while the sunrise and sunset texts set
        // above stay in place.
        if (hourly == null) {
            trendView.setVisibility(View.GONE);
            return;
        }
        List<HourlyWeather.TemperatureItem> temperatureList = hourly.getTemperatureList();
        List<HourlyWeather.SkyconItem> skyconList = hourly.getSkyconList();
        // A null or empty list on either side hides the trend.
        if (!CommonUtils.isNotEmpty(temperatureList) || !CommonUtils.isNotEmpty(skyconList)) {
            trendView.setVisibility(View.GONE);
            return;
        }
        // 对齐数量（防越界）
        int pairCount = Math.min(Math.min(temperatureList.size(), skyconList.size()), 24);
        temperatureList = temperatureList.subList(0, pairCount);
        skyconList = skyconList.subList(0, pairCount);
        if (temperatureList.size() != skyconList.size()) {
            trendView.setVisibility(View.GONE);
            return;
        }

        // Made visible again because an earlier response may have hidden the view.
        trendView.setVisibility(View.VISIBLE);
        String summary = hourly.getDescription() == null ? null : hourly.getDescription().getSummary();
        // The mapper gets the whole response with start 0 and pairCount, so it draws no more hours
        // than both lists hold.
        trendView.setWeatherData(ForecastMapper.toHourlyItems(weather, 0, pairCount));
    }

}
