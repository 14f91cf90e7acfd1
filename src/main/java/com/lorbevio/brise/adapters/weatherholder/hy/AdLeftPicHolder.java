/*
 * Holds an advertisement item whose ADGroup sits in the ad_in_container view; bind ignores the
 * weather data it is given, and the ad content comes only from loadAd.
 */
package com.lorbevio.brise.adapters.weatherholder.hy;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.res.ResourceIds;

import androidx.annotation.NonNull;

import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.views.ADGroup;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AdLeftPicHolder extends WeatherHolder {
    static Logger logger = LoggerFactory.getLogger("AdLeftPicHolderHy");
    ADGroup adGroup;
    public AdLeftPicHolder(@NonNull View itemView,  Fragment fragment) {
        super(itemView);
        adGroup = itemView.findViewById(ResourceIds.Id.ad_in_container);
    }

    @Override
    public void bind(WeatherHolder holder, int position, WeatherResponse weatherData, City2 city) {

    }
    @Override
    public void loadAd() {
        // The showing check keeps repeated loadAd calls, for example one on each rebinding, from
        // replacing an ad that is already on screen.
        if(!adGroup.isAdShowing()){
            adGroup.loadAd("allMidLeftFlow");
        }
    }
}
