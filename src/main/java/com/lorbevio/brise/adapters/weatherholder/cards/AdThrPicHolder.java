/*
 * Card holder that shows the "ad_info_three_index_2" ad slot. The constructor configures the
 * ADGroup before any load, bindData does nothing, and loadAd fetches the slot only when no ad is
 * showing.
 */
package com.lorbevio.brise.adapters.weatherholder.cards;

import android.view.View;

import androidx.annotation.NonNull;

import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.views.ADGroup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdThrPicHolder extends WeatherHolder {

    Logger logger = LoggerFactory.getLogger("AdThrPicHolderSsyb");

    ADGroup adGroup;

    public AdThrPicHolder(@NonNull View itemView) {
        super(itemView);

        adGroup = itemView.findViewById(app.res.ResourceIds.Id.ad_holder);
        // Padding and minimum height are set once at construction, before loadAd can run, so every
        // later load uses this configuration.
        adGroup.setShowPad(false);
        adGroup.setGroupMinHeight(0);
    }

    @Override
    public void bindData(WeatherHolder weatherHolder, int position, WeatherResponse currentWeather, City2 city) {
    }

    @Override
    public void loadAd() {
        if (!adGroup.isAdShowing()) {
            logger.info("加载：ad_info_three_index_2");
            adGroup.loadAd("ad_info_three_index_2");
        } else {
            logger.info("不加载：ad_info_three_index_2");
        }
    }
}
