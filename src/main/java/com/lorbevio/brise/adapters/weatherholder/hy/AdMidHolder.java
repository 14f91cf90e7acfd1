/*
 * Hosts a mid-list advertisement item: it keeps the ADGroup found in ad_in_container, ignores the
 * weather data in bind, and fills the slot through loadAd, which requests the fixed slot name only
 * while no ad is being shown.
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

public class AdMidHolder extends WeatherHolder {
    static Logger logger = LoggerFactory.getLogger("AdMidHolderHy");
    ADGroup adGroup;
    public AdMidHolder(@NonNull View itemView) {
        super(itemView);
        adGroup = itemView.findViewById(ResourceIds.Id.ad_in_container);
    }

    @Override
    public void bind(WeatherHolder holder, int position, WeatherResponse weatherData, City2 city) {

    }
    @Override
    public void loadAd() {
        if(!adGroup.isAdShowing()){
            adGroup.loadAd("homeTopBigFlow");
        }
    }
}
