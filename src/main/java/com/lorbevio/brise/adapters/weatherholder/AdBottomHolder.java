/*
 * Bottom banner row. The constructor finds the ad group in the row and sets its minimum height to
 * 0. onBind loads the "ad_info_big_index_3" slot only when no ad is already showing, so rebinding
 * does not replace a displayed ad. bind takes no weather data.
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

public class AdBottomHolder extends WeatherBaseHolder {
    Logger logger = LoggerFactory.getLogger("AdBottomHolder");
    ADGroup adBanner;

    public AdBottomHolder(@NonNull View itemView) {
        super(itemView);
        adBanner = itemView.findViewById(ResourceIds.Id.ad_holder);
        adBanner.setGroupMinHeight(0);
    }

    @Override
    public void onBind() {
        if (!adBanner.isAdShowing()) {
            logger.info("加载：setAd:ad_info_big_index_3");
            adBanner.loadAd("ad_info_big_index_3");
        } else {
            logger.info("不加载：setAd:ad_info_big_index_3");
        }
    }

    @Override
    public void bind(WeatherBaseHolder holder, int position, WeatherResponse response, City2 city) {

    }

}
