/*
 * Passes the item view to WeatherHolder and does nothing on bind, so the row keeps whatever its
 * layout inflated and ignores weather and city.
 */
package com.lorbevio.brise.adapters.weatherholder.hwui;

import android.view.View;

import androidx.annotation.NonNull;

import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;

//占位符视图持有者
public class EmptyHolder extends WeatherHolder {
    public EmptyHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bind(WeatherHolder holder, int pos, WeatherResponse weather, City2 city) {

    }
}
