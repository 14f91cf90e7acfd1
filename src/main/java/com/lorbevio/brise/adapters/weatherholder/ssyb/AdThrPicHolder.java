package com.lorbevio.brise.adapters.weatherholder.ssyb;

import android.view.View;

import app.res.ResourceIds;

import androidx.annotation.NonNull;

import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.views.ADGroup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 三图广告
 */
public class AdThrPicHolder extends BaseWeatherHolder {
    ADGroup adGroup;
    Logger logger = LoggerFactory.getLogger("AdThrPicHolderSsyb");

    public AdThrPicHolder(@NonNull View itemView) {
        super(itemView);
        adGroup = itemView.findViewById(ResourceIds.Id.ad_holder);
        adGroup.setShowPad(false);
        adGroup.setGroupMinHeight(0);
    }

    /**
     * Loads the three-picture slot only while nothing is showing; repeated calls while an ad
     * shows only log and leave the ad in place.
     */
    @Override
    public void loadAd() {
        if (!adGroup.isAdShowing()) {
            logger.info("加载：ad_info_three_index_2");
            adGroup.loadAd("ad_info_three_index_2");
        } else {
            logger.info("不加载：ad_info_three_index_2");
        }
    }

    /**
     * Empty on purpose: this holder takes no weather data.
     */
    @Override
    public void bind(BaseWeatherHolder holder, int position, WeatherResponse weather, City2 city) {

    }
}
