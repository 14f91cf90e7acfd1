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
 * 页面底部广告
 */
public class AdBottomHolder extends BaseWeatherHolder {
    ADGroup adGroup;
    Logger logger = LoggerFactory.getLogger("AdBottomHolderSsyb");
    public AdBottomHolder(@NonNull View itemView) {
        super(itemView);
        adGroup = itemView.findViewById(ResourceIds.Id.ad_holder);
        adGroup.setGroupMinHeight(0);
    }

    /**
     * Requests the ad only while the group shows none, so later calls keep the ad already
     * shown and only log that loading was skipped.
     */
    @Override
    public void loadAd() {
        if (!adGroup.isAdShowing()) {
            logger.info("加载：setAd:ad_info_big_index_3");
            adGroup.loadAd("ad_info_big_index_3");
        }else{
            logger.info("不加载：setAd:ad_info_big_index_3");
        }
    }

    /**
     * Empty on purpose: this holder takes no weather data, and its content comes only from loadAd.
     */
    @Override
    public void bind(BaseWeatherHolder holder, int position, WeatherResponse weather, City2 city) {

    }
}
