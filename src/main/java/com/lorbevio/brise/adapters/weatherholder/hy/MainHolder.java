/*
 * Binds the header of a weather page and reacts to its taps. bind stores the response and city in
 * fields, and the three click handlers and the speech path read them later. A tap before the first
 * bind therefore finds them null, which is why speak checks them before building the text. The AQI
 * badge and the hint post EventBus events for another screen to act on. The speaker button goes to
 * the shared TtsManager, and bind redraws that button from the manager's playing state.
 */
package com.lorbevio.brise.adapters.weatherholder.hy;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.res.ResourceIds;

import cn.hyweather.module.tts.TtsManager;

import com.elvedex.caiyundata.responses.weather.AirQualityData;
import com.elvedex.caiyundata.responses.weather.Realtime;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.lorbevio.brise.events.AqiDetailEvent;
import com.lorbevio.brise.events.RealTimeDetailEvent;
import com.lorbevio.brise.utils.AqiColors;
import com.lorbevio.brise.utils.WeatherUtils;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Header card: current temperature, sky text, realtime AQI badge (tap opens the air quality page),
 * the minute rain hint for the located city (tap opens the rain radar) and the speech button that
 * reads the weather aloud.
 */
public class MainHolder extends WeatherHolder {
    static Logger logger = LoggerFactory.getLogger("MainHolderHy");
    Fragment fragment;
    TextView tempText;
    TextView weatherText;
    View airLayout;
    TextView airNumText;
    TextView airDescText;
    TextView realHintText;
    View trumpetLayout;
    ImageView trumpetIcon;
    /**
     * The last data passed to bind. speak reads it, and the hint tap sends city along.
     */
    WeatherResponse weather;
    City2 city;

    public MainHolder(@NonNull View itemView, Fragment fragment) {
        super(itemView);
        this.fragment = fragment;
        tempText = itemView.findViewById(ResourceIds.Id.tv_current_weather_temp);
        weatherText = itemView.findViewById(ResourceIds.Id.tv_current_weather_text);
        airLayout = itemView.findViewById(ResourceIds.Id.ll_air);
        airNumText = itemView.findViewById(ResourceIds.Id.tv_air_num);
        airDescText = itemView.findViewById(ResourceIds.Id.tv_air_desc);
        realHintText = itemView.findViewById(ResourceIds.Id.tv_real_hips);
        trumpetLayout = itemView.findViewById(ResourceIds.Id.fl_trumpet);
        trumpetIcon = itemView.findViewById(ResourceIds.Id.iv_trumpet);
        airLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AqiDetailEvent(0));
            }
        });
        trumpetLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                speak();
            }
        });
        realHintText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the hint text shown at the moment of the tap, together with the city of
                // the last bind.
                EventBus.getDefault().post(new RealTimeDetailEvent(realHintText.getText().toString(), city));
            }
        });
    }

    /**
     * The text read aloud: city, sky, temperature, air quality and the minute hint.
     */
    String buildSpeechText() {
        // Needs weather, its realtime block and city to be non-null; speak checks all three before
        // calling. Math.round turns the temperature into whole degrees: 24.6 gives 25, and 24.5
        // also gives 25.
        Realtime realtime = weather.getRealtime();
        StringBuilder text = new StringBuilder();
        text.append(city.getName()).append("，").append(WeatherUtils.getInstance().getSkyconDesc(realtime.getSkycon()))
                .append("，当前气温").append(Math.round(realtime.getTemperature())).append("度");
        AirQualityData.AqiValues air = realtime.getAir();
        // Air quality is spoken only when both the index and the description exist. The on-screen
        // badge in bind falls back to a level text instead.
        if (air != null && air.getAqi() != null && air.getDescription() != null) {
            text.append("，空气质量").append(air.getDescription().getChn()).append("，指数").append(air.getAqi().getChn());
        }
        // Unlike the on-screen hint, the minute description is spoken for any city, located or
        // not.
        if (weather.getMinutely() != null && !TextUtils.isEmpty(weather.getMinutely().getDescription())) {
            text.append("。").append(weather.getMinutely().getDescription());
        }
        return text.toString();
    }

    private void speak() {
        // Returns without speaking when there is nothing to read or the fragment is detached,
        // since TtsManager is obtained through an activity.
        if (weather == null || weather.getRealtime() == null || city == null || fragment.getActivity() == null) {
            return;
        }
        TtsManager ttsManager = TtsManager.getInstance(fragment.getActivity());
        // The result only goes to the log. The speaker icon is not changed here; it is redrawn on
        // the next bind.
        boolean started = ttsManager.speak(buildSpeechText(), city.getName());
        logger.info("speak {}:{}", city.getName(), started);
    }

    @Override
    public void bind(WeatherHolder holder, int position, WeatherResponse weatherData, City2 city) {
        // Stored first, so the click handlers and speak see this bind's data.
        this.weather = weatherData;
        this.city = city;
        Realtime realtime = weatherData.getRealtime();
        // Without a realtime block, the temperature, sky text and badge keep whatever they showed
        // before.
        if (realtime != null) {
            tempText.setText(String.valueOf(Math.round(realtime.getTemperature())));
            weatherText.setText(WeatherUtils.getInstance().getSkyconDesc(realtime.getSkycon()));
            AirQualityData.AqiValues air = realtime.getAir();
            if (air != null && air.getAqi() != null) {
                airLayout.setVisibility(View.VISIBLE);
                airNumText.setText(air.getAqi().getChn());
                // With no description, AqiColors derives the level text from the AQI value. The
                // badge colour also comes from that value.
                airDescText.setText(air.getDescription() != null ? air.getDescription().getChn() : AqiColors.getAqiLevelText(air.getAqi().getChn()));
                airLayout.setBackgroundColor(itemView.getResources().getColor(AqiColors.getAqiColorRes(air.getAqi().getChn())));
            } else {
                airLayout.setVisibility(View.GONE);
            }
        }
        // The minute-level rain hint is given for the located city only.
        if (city != null && city.isLocated() && weatherData.getMinutely() != null
                && !TextUtils.isEmpty(weatherData.getMinutely().getDescription())) {
            realHintText.setVisibility(View.VISIBLE);
            realHintText.setText(weatherData.getMinutely().getDescription());
        } else {
            realHintText.setVisibility(View.GONE);
        }
        // The icon is selected only while speech is playing and TtsManager.currentCity equals this
        // city's name, so other cities' pages show it idle.
        boolean playing = city != null && fragment.getActivity() != null
                && TtsManager.getInstance(fragment.getActivity()).isPlaying() && city.getName().equals(TtsManager.currentCity);
        trumpetIcon.setSelected(playing);
        // The speaker button is hidden when the fragment is detached or TtsManager reports speech
        // as not enabled.
        trumpetLayout.setVisibility(fragment.getActivity() != null && TtsManager.getInstance(fragment.getActivity()).isEnabled() ? View.VISIBLE : View.GONE);
    }
}
