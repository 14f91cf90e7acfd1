/*
 * Card holder for an ad slot that carries no weather content. The constructor looks up the ADGroup
 * in the item view and drops its minimum height to zero, bindData ignores its data, and loadAd
 * asks the group for the "ad_info_big_index_3" slot.
 */
package com.lorbevio.brise.adapters.weatherholder.cards;

import android.view.View;

import androidx.annotation.NonNull;

import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.views.ADGroup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdBottomHolder extends WeatherHolder {

    Logger logger = LoggerFactory.getLogger("AdBottomHolderHy");

    ADGroup adGroup;

    public AdBottomHolder(@NonNull View itemView) {
        super(itemView);
        adGroup = itemView.findViewById(app.res.ResourceIds.Id.ad_holder);
        // 设置最小高度为0
        adGroup.setGroupMinHeight(0);
    }

    @Override
    public void bindData(WeatherHolder weatherHolder, int position, WeatherResponse currentWeather, City2 city) {
    }

    @Override
    public void loadAd() {
        // The guard keeps a repeated loadAd call from replacing an ad already on screen, and
        // either branch is logged.
        if (!adGroup.isAdShowing()) {
            logger.info("加载：setAd:ad_info_big_index_3");
            adGroup.loadAd("ad_info_big_index_3");
        } else {
            logger.info("不加载：setAd:ad_info_big_index_3");
        }
    }
}
