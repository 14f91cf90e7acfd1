package com.lorbevio.brise.adapters.weatherholder.ssyb;

import android.view.View;

import app.res.ResourceIds;

import androidx.annotation.NonNull;

import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.views.ADGroup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 中部广告holder
 */
public class AdMidHolder extends BaseWeatherHolder {
    ADGroup adContainer;
    static Logger logger = LoggerFactory.getLogger("AdMidHolderSsyb");

    public AdMidHolder(@NonNull View view) {
        super(view);
        adContainer = view.findViewById(ResourceIds.Id.ad_in_container);
    }

    /**
     * Requests the mid slot only when the container shows no ad, so rebinding or scrolling
     * back does not replace a shown ad; both branches log the decision.
     */
    @Override
    public void loadAd() {
        if (!adContainer.isAdShowing()) {
            logger.info("加载：setAd:ad_info_lr_index_1");
            CommonUtils.getLogger().debug("控件调用广告策略，加载广告");
            adContainer.loadAd("ad_info_lr_index_1");
        }else{
            logger.info("不加载：setAd:ad_info_lr_index_1");
        }
    }

    /**
     * Empty on purpose: weather data never changes the ad.
     */
    @Override
    public void bind(BaseWeatherHolder holder, int position, WeatherResponse weather, City2 city) {
        //广告holder从不主动去设置广告
    }
}
