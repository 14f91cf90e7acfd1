/*
 * Placeholder row for the navigation type and any unknown view type; it shows the layout as
 * inflated.
 */
package com.lorbevio.brise.adapters.aqiholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;

public class EmptyAqiHolder extends AqiHolder {
    public EmptyAqiHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * All arguments are ignored, so rebinding never changes this row.
     */
    @Override
    public void bind(AqiHolder holder, int position, WeatherResponse weatherResponse, City2 city) {
        //nothing to do
    }
}
