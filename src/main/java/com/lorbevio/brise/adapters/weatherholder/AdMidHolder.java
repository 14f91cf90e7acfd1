/*
 * Mid-list ad row that loads the "ad_info_lr_index_1" slot into its ad group from onBind, skipping
 * the load while an ad is already showing so a rebind keeps the displayed ad. Unlike the bottom
 * and three-picture rows, it leaves the group's padding and minimum height unchanged, and bind
 * uses no weather data.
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

public class AdMidHolder extends WeatherBaseHolder {
    static Logger logger = LoggerFactory.getLogger("AdMidHolder");
    ADGroup adGroup;

    public AdMidHolder(@NonNull View itemView) {
        super(itemView);
        adGroup = itemView.findViewById(ResourceIds.Id.ad_in_container);
    }

    @Override
    public void onBind() {

        if (!adGroup.isAdShowing()) {
            logger.info("加载：setAd:ad_info_lr_index_1");
            adGroup.loadAd("ad_info_lr_index_1");
        } else {
            logger.info("不加载：setAd:ad_info_lr_index_1");
        }
    }

    @Override
    public void bind(WeatherBaseHolder holder, int position, WeatherResponse weather, City2 city) {
    }

}
