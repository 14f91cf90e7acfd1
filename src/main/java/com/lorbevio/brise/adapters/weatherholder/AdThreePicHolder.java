/*
 * Three-picture ad row, built for the AQI ad type. The constructor calls setShowPad(false) on the
 * ad group and sets its minimum height to 0. onBind loads the "ad_info_three_index_2" slot only
 * when no ad is showing, so repeated binds keep the current ad on screen. bind ignores the weather
 * data.
 */
package com.lorbevio.brise.adapters.weatherholder;

import android.view.View;

import app.res.ResourceIds;

import androidx.annotation.NonNull;

import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.views.ADGroup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdThreePicHolder extends WeatherBaseHolder {
    Logger logger = LoggerFactory.getLogger("AdThrPicHolderSsyb");
    ADGroup adHolder;


    public AdThreePicHolder(@NonNull View itemView) {
        super(itemView);
        adHolder = itemView.findViewById(ResourceIds.Id.ad_holder);
        adHolder.setShowPad(false);
        adHolder.setGroupMinHeight(0);
    }

    @Override
    public void onBind() {
        if (!adHolder.isAdShowing()) {
            logger.info("加载：ad_info_three_index_2");
            adHolder.loadAd("ad_info_three_index_2");
        } else {
            logger.info("不加载：ad_info_three_index_2");
        }
    }

    @Override
    public void bind(WeatherBaseHolder holder, int position, WeatherResponse response, City2 city) {

    }

}
