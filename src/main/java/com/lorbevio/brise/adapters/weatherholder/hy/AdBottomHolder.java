/*
 * Shows a bottom advertisement slot in the weather list: the constructor finds the ADGroup in the
 * item layout, bind leaves the item unchanged, and loadAd requests the fixed slot name only when
 * the group is not already showing an ad.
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

public class AdBottomHolder extends WeatherHolder {
    Logger logger = LoggerFactory.getLogger("AdBottomHolderHy");
    ADGroup adGroup;
    public AdBottomHolder(@NonNull View itemView) {
        super(itemView);
        adGroup = itemView.findViewById(ResourceIds.Id.ad_holder);
    }
    @Override
    public void bind(WeatherHolder holder, int position, WeatherResponse weatherData, City2 city) {

    }
    @Override
    public void loadAd() {
        if(!adGroup.isAdShowing()){
            adGroup.loadAd("allBotBigFlow");
        }
    }
}
