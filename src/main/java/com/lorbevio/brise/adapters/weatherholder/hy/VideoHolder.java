/*
 * Makes the whole row tappable and starts playback from GlobalCache on each tap. bind sets
 * nothing, because the row shows no weather data.
 */
package com.lorbevio.brise.adapters.weatherholder.hy;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.lorbevio.brise.activitys.HomeActivity;

/**
 * The weather video row, shown when the server gave an extra key: a tap plays the weather video.
 */
public class VideoHolder extends WeatherHolder {

    public VideoHolder(@NonNull View itemView) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both URLs are read from GlobalCache at tap time, not at bind time. The row's
                // context must be a FragmentActivity for the cast to succeed.
                HomeActivity.playVideo((FragmentActivity) v.getContext(), GlobalCache.getInstance().getVideoUrl(),
                        GlobalCache.getInstance().getVideo().getBack().getUrl());
            }
        });
    }

    @Override
    public void bind(WeatherHolder holder, int position, WeatherResponse weatherData, City2 city) {
    }
}
