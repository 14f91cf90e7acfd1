/*
 * Keeps its view as it is: the constructor finds no child views and bind sets nothing.
 */
package com.lorbevio.brise.adapters.weatherholder.hy;

import android.view.View;

import androidx.annotation.NonNull;

import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;

/**
 * Empty placeholder for the video row when there is no video.
 */
public class VideoHiddenHolder extends WeatherHolder {

    public VideoHiddenHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * No data is read; the layout alone is shown.
     */
    @Override
    public void bind(WeatherHolder holder, int position, WeatherResponse weatherData, City2 city) {
    }
}
