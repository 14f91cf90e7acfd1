/*
 * Fills six table cells with the current PM2.5, PM10, SO2, NO2, CO and O3 concentrations from the
 * response's air quality, each with a Chinese name and a unit. A rebind with the same response
 * object is skipped, so the cells keep their earlier content.
 */
package com.lorbevio.brise.adapters.aqiholder;

import android.view.View;

import res.R;

import androidx.annotation.NonNull;

import com.lorbevio.brise.adapters.aqiholder.views.TableItemView;
import com.elvedex.caiyundata.responses.weather.AirQualityData;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;

public class AqiTableHolder extends AqiHolder {
    private TableItemView pm25View;
    private TableItemView coView;
    private TableItemView pm10View;
    private TableItemView o3View;
    private TableItemView so2View;
    private TableItemView no2View;
    WeatherResponse lastData;

    public AqiTableHolder(@NonNull View itemView) {
        super(itemView);
        pm25View = itemView.findViewById(R.id.tab_pm25);
        pm10View = itemView.findViewById(R.id.tab_pm10);
        so2View = itemView.findViewById(R.id.tab_s02);
        no2View = itemView.findViewById(R.id.tab_no2);
        coView = itemView.findViewById(R.id.tab_co);
        o3View = itemView.findViewById(R.id.tab_03);
    }


    @Override
    public void bind(AqiHolder holder, int position, WeatherResponse weatherResponse, City2 city) {
        if (weatherResponse == null) {
            return;
        }
        // The daily result must be present even though only air quality is shown; without it the
        // cells are not updated.
        if (weatherResponse.getDaily() == null) {
            return;
        }
        if (weatherResponse.getDaily().getResult() == null) {
            return;
        }
        if (weatherResponse == lastData) {
            return;
        }
        // Stored before the air-quality checks, so a response without pollutants is remembered and
        // not checked again on rebind.
        lastData = weatherResponse;
        if (weatherResponse.getAirQuality() == null) {
            return;
        }
        if (weatherResponse.getAirQuality().getPollutants() == null) {
            return;
        }
        AirQualityData.AqiValues aqiValues = weatherResponse.getAirQuality().getPollutants();

        String pm25Str = aqiValues.getPm25();
        String pm10Str = aqiValues.getPm10();
        String so2Str = aqiValues.getSo2();
        String no2Str = aqiValues.getNo2();
        String coStr = aqiValues.getCo();
        // Each value goes to its cell as the string returned, with no parsing.
        String o3Str = aqiValues.getO3();

        pm25View.setContent("PM2.5", pm25Str, "可入肺颗粒物", "μg/m³");
        pm10View.setContent("PM10", pm10Str, "可吸入颗粒物", "μg/m³");
        so2View.setContent("SO2", so2Str, "二氧化硫", "μg/m³");
        no2View.setContent("NO2", no2Str, "二氧化氮", "μg/m³");
        // CO is the only value labelled in mg/m³; the other five use μg/m³.
        coView.setContent("CO", coStr, "一氧化碳", "mg/m³");
        o3View.setContent("O3", o3Str, "臭氧", "μg/m³");
    }
}
