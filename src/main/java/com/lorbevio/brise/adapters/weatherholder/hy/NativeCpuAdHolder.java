package com.lorbevio.brise.adapters.weatherholder.hy;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;

/**
 * The bottom content-feed row (Baidu CPU content). The feed itself is not loaded in this version
 * (CpuAdAdapter is a stub), so the row stays an empty container.
 */
public class NativeCpuAdHolder extends WeatherHolder {
    Fragment fragment;

    public NativeCpuAdHolder(@NonNull View itemView, Fragment fragment) {
        super(itemView);
        this.fragment = fragment;
    }

    @Override
    public void bind(WeatherHolder holder, int position, WeatherResponse weatherData, City2 city) {
    }
}
