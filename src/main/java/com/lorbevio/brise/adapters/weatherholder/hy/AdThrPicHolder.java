/*
 * Hosts the three-picture advertisement item of the weather list; bind does nothing, so the
 * ADGroup found in ad_holder gets content only when loadAd runs, and a group that already shows an
 * ad is left as it is.
 */
package com.lorbevio.brise.adapters.weatherholder.hy;

import android.view.View;

import app.res.ResourceIds;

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
        adGroup = itemView.findViewById(ResourceIds.Id.ad_holder);
    }
    @Override
    public void bind(WeatherHolder holder, int position, WeatherResponse weatherData, City2 city) {

    }
    @Override
    public void loadAd() {
        if(!adGroup.isAdShowing()){
            adGroup.loadAd("homeMidThreeFlow");
        }
    }
}
