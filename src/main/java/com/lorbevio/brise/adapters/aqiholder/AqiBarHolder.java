/*
 * Animates an AQI bar to the current real-time AQI from the response's air quality. The bar only
 * moves when the response object differs from the last one bound, so rebinding the same data while
 * scrolling does not restart the animation.
 */
package com.lorbevio.brise.adapters.aqiholder;

import android.view.View;

import res.R;

import androidx.annotation.NonNull;

import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.common.NumberUtils;
import com.elvedex.views.AqiBar;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AqiBarHolder extends AqiHolder {
    static Logger logger = LoggerFactory.getLogger("AqiTodayBarHolder");


    private AqiBar bar;
    WeatherResponse lastData;

    public AqiBarHolder(@NonNull View itemView) {
        super(itemView);
        bar = itemView.findViewById(R.id.aqi_bar);

    }

    @Override
    public void bind(AqiHolder holder, int position, WeatherResponse weatherResponse, City2 city) {
        try {
            if (weatherResponse == null) {
                return;
            }
            // A daily result is required, even though only air quality is read below.
            if (weatherResponse.getDaily() == null) {
                return;
            }
            if (weatherResponse.getDaily().getResult() == null) {
                return;
            }
            if (weatherResponse == lastData) {
                return;
            }
            lastData = weatherResponse;
            // A value that is missing or cannot be parsed becomes 0 and animates the bar to zero.
            // A null anywhere along this chain throws and is only logged.
            String aqiStr = weatherResponse.getAirQuality().getPollutants().getAqi().getValue();
            int aqi = NumberUtils.parseIntOrDefault(aqiStr, 0);
            bar.animateTo(aqi, 600);
        } catch (Exception e) {
            logger.info("setAqiError:", e);

        }
    }
}
