/*
 * Card holder that shows the "ad_info_lr_index_1" ad slot in the ADGroup under ad_in_container.
 * bindData is empty, so loadAd is the only step that fills it.
 */
package com.lorbevio.brise.adapters.weatherholder.cards;

import android.view.View;

import androidx.annotation.NonNull;

import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.views.ADGroup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdMidHolder extends WeatherHolder {

    static Logger logger = LoggerFactory.getLogger("AdMidHolderHy");

    ADGroup adGroup;

    public AdMidHolder(@NonNull View itemView) {
        super(itemView);
        adGroup = itemView.findViewById(app.res.ResourceIds.Id.ad_in_container);
    }

    @Override
    public void bindData(WeatherHolder weatherHolder, int position, WeatherResponse currentWeather, City2 city) {
    }

    @Override
    public void loadAd() {
        // A repeated loadAd is a logged no-op while the group already reports an ad showing.
        if (!adGroup.isAdShowing()) {
            logger.info("加载：setAd:ad_info_lr_index_1");
            adGroup.loadAd("ad_info_lr_index_1");
        } else {
            logger.info("不加载：setAd:ad_info_lr_index_1");
        }
    }
}
