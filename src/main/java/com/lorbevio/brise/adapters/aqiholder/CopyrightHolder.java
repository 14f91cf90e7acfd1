package com.lorbevio.brise.adapters.aqiholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;

public class CopyrightHolder extends AqiHolder {
    public CopyrightHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * The layout's content is fixed, so all arguments are ignored.
     */
    @Override
    public void bind(AqiHolder holder, int position, WeatherResponse weatherResponse, City2 city) {
        //nothing to do
    }
}
