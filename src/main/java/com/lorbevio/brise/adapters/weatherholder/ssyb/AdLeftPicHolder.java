package com.lorbevio.brise.adapters.weatherholder.ssyb;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.res.ResourceIds;

import androidx.annotation.NonNull;

import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.views.ADGroup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 页面左图右文广告
 */
public class AdLeftPicHolder extends BaseWeatherHolder {
    ADGroup adContainer;
    static Logger logger = LoggerFactory.getLogger("AdLeftPicHolderSsyb");
    public AdLeftPicHolder(@NonNull View itemView, Fragment fragment) {
        super(itemView);
        adContainer = itemView.findViewById(ResourceIds.Id.ad_in_container);
    }

    /**
     * Requests the left-picture slot only when the container shows no ad yet; once one is
     * showing, repeated calls just log and keep it.
     */
    @Override
    public void loadAd() {
        if(!adContainer.isAdShowing()){
            logger.info("加载：setAd:ad_info_lr_air_1");
            adContainer.loadAd("ad_info_lr_air_1");
        }else{
            logger.info("不加载：setAd:ad_info_lr_air_1");

        }
    }

    /**
     * No weather binding here; the container is filled only through loadAd.
     */
    @Override
    public void bind(BaseWeatherHolder holder, int position, WeatherResponse weather, City2 city) {
    }
}
