/*
 * Card holder that shows the "ad_info_lr_air_1" ad slot in the ADGroup found under
 * ad_in_container. bindData is empty, so loadAd is the only thing that fills the card, and the
 * Fragment argument is accepted but not kept.
 */
package com.lorbevio.brise.adapters.weatherholder.cards;

import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;

import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.views.ADGroup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdLeftPicHolder extends WeatherHolder {

    static Logger logger = LoggerFactory.getLogger("AdLeftPicHolderSs");
    ADGroup adGroup;

    public AdLeftPicHolder(@NonNull View v, Fragment fragment) {
        super(v);
        adGroup = v.findViewById(app.res.ResourceIds.Id.ad_in_container);
    }

    @Override
    public void bindData(WeatherHolder weatherHolder, int position, WeatherResponse currentWeather, City2 city) {
    }

    @Override
    public void loadAd() {
        // Loads only while no ad is showing, so binding the card again does not reload a visible
        // ad.
        if (!adGroup.isAdShowing()) {
            logger.info("加载：setAd:ad_info_lr_air_1");
            adGroup.loadAd("ad_info_lr_air_1");
        } else {
            logger.info("不加载：setAd:ad_info_lr_air_1");
        }
    }
}
