/*
 * Draws the hourly air-quality trend from the response's hourly items, after converting them with
 * AqiColors.toTrendList. A repeated bind with the same response object is skipped.
 */
package com.lorbevio.brise.adapters.aqiholder;

import android.view.View;

import res.R;

import androidx.annotation.NonNull;

import com.lorbevio.brise.utils.AqiColors;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.views.aqiHoursView.AirQualityTrendView;
import com.elvedex.views.aqiHoursView.AqiHoursView;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AqiHoursHolder extends AqiHolder {
    static Logger logger = LoggerFactory.getLogger("AqiTodayHoursHolder");
    private AqiHoursView hoursView;
    private AirQualityTrendView trendView;
    WeatherResponse lastData;

    public AqiHoursHolder(@NonNull View itemView) {
        super(itemView);
        hoursView = itemView.findViewById(R.id.hours_view);
        trendView = itemView.findViewById(R.id.hours_view1);
    }

    @Override
    public void bind(AqiHolder holder, int position, WeatherResponse weatherResponse, City2 city) {
        if (lastData == weatherResponse) {
            return;
        }
        if (weatherResponse == null) {
            return;
        }
        // Stored before the hourly checks, so a response without hourly data is remembered and not
        // retried when the row is rebound.
        lastData = weatherResponse;

        if (weatherResponse.getHourly() == null) {
            return;
        }
        if (weatherResponse.getHourly().getResult() == null) {
            return;
        }
        // With no hourly items, the trend view keeps whatever it drew before.
        if (CommonUtils.isNotEmpty(weatherResponse.getHourly().getResult().getItems())) {
            List<AirQualityTrendView.TrendPoint> trendPoints = AqiColors.toTrendList(weatherResponse.getHourly().getResult().getItems());
            trendView.setData(trendPoints, false);
        }
    }

}
