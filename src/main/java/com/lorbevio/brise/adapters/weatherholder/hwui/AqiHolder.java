/*
 * Renders three AQI bars for today, tomorrow and the day after, and turns taps on the "more" text
 * or on the days area into an AqiDetailEvent posted on the default EventBus. The constructor looks
 * up every view and hides the item. After that, bind fills the bars for each new response object.
 * Today's bar takes the realtime AQI and falls back to the first daily forecast entry when that
 * value is absent. Every bar is drawn against the same maximum of 500.
 */
package com.lorbevio.brise.adapters.weatherholder.hwui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ResourceIds;

import androidx.annotation.NonNull;

import com.lorbevio.brise.events.AqiDetailEvent;
import com.lorbevio.brise.utils.WeatherUtils;
import com.elvedex.caiyundata.responses.weather.DailyWeather;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.common.NumberUtils;
import com.elvedex.views.AqiBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AqiHolder extends WeatherHolder {
    Logger logger = LoggerFactory.getLogger("AqiHolder");

    LinearLayout aqiRoot;
    LinearLayout todayHolder;
    AqiBar todayAqiBar;
    LinearLayout tomorrowHolder;
    AqiBar tomorrowAqiBar;
    LinearLayout afterTomorrowHolder;
    AqiBar afterTomorrowAqiBar;
    TextView moreText;
    /**
     * Last response passed to bind. It is compared by reference, so only a different object
     * redraws the bars.
     */
    WeatherResponse weather;
    View rootView;

    /**
     * Upper bound passed with every value to setAqiValue. For example, a value of 345 is drawn
     * against 500.
     */
    private static final int AQI_MAX = 500;

    public AqiHolder(@NonNull View itemView) {
        super(itemView);
        rootView = itemView;
        bindViews(itemView);
    }

    /**
     * Walks from realtime to air quality, then AQI, then its chn text. A null anywhere in that
     * chain throws, is caught here and yields -1, the same default given to the parse, so -1 means
     * "no current AQI" to bind.
     */
    private int parseCurrentAqi(WeatherResponse weather) {
        int aqi = -1;
        try {
            aqi = NumberUtils.parseIntOrDefault(weather.getRealtime().getAirQuality().getAqi().getChn(), -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aqi;
    }

    private void bindViews(View rootView) {
        moreText = rootView.findViewById(ResourceIds.Id.tv_more);
        aqiRoot = rootView.findViewById(ResourceIds.Id.aqi_root);
        todayHolder = rootView.findViewById(ResourceIds.Id.today_holder);
        todayAqiBar = rootView.findViewById(ResourceIds.Id.aqi_bar_today);
        tomorrowHolder = rootView.findViewById(ResourceIds.Id.tomorrow_holder);
        tomorrowAqiBar = rootView.findViewById(ResourceIds.Id.aqi_bar_tomorrow);
        afterTomorrowHolder = rootView.findViewById(ResourceIds.Id.after_tomorrow_holder);
        afterTomorrowAqiBar = rootView.findViewById(ResourceIds.Id.aqi_bar_after_tomorrow);

        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both tap targets post the same event with argument 0.
                EventBus.getDefault().post(new AqiDetailEvent(0));
            }
        });
        rootView.findViewById(ResourceIds.Id.aqi_days_holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AqiDetailEvent(0));
            }
        });

        // The whole item starts hidden once its views are bound.
        rootView.setVisibility(View.GONE);

    }

    /**
     * Fills the bars with the fixed values 45, 345 and 145. If a bar throws, the error is logged
     * and the item is hidden.
     */
    private void setDefaultAqi() {
        try {

            todayAqiBar.setAqiValue(45, AQI_MAX);
            tomorrowAqiBar.setAqiValue(345, AQI_MAX);
            afterTomorrowAqiBar.setAqiValue(145, AQI_MAX);
        } catch (Exception e) {
            logger.error("setAqiError:{}", e);
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bind(WeatherHolder holder, int pos, WeatherResponse weather, City2 city) {
        if (weather == null) {
            return;
        }
        try {
            // This reference check runs before the field is updated. Returning here leaves the
            // bars as they were last drawn.
            if (weather == this.weather) {
                return;
            }
            this.weather = weather;
            // Without a daily AQI block the list is null, and the bars still take the current AQI.
            List<DailyWeather.AirQuality.AqiItem> aqiList = weather.getDaily() == null || weather.getDaily().getAirQuality() == null
                    ? null : weather.getDaily().getAirQuality().getAqiList();
            int aqi = parseCurrentAqi(weather);

            // getAqiByIndex receives a list that may be null. Indexes 0, 1 and 2 stand for today,
            // tomorrow and the day after.
            int aqiToday = WeatherUtils.getAqiByIndex(aqiList, 0);
            int aqiTomorrow = WeatherUtils.getAqiByIndex(aqiList, 1);
            int aqiAfterTomorrow = WeatherUtils.getAqiByIndex(aqiList, 2);
            // 实时AQI缺失时使用今日预报值
            if (aqi == -1) {
                aqi = aqiToday;
            }
            // Only today's bar can use the realtime value. With a realtime value of 80 and a
            // forecast of 95 it draws 80; with realtime missing it draws 95.
            todayAqiBar.setAqiValue(aqi, AQI_MAX);
            tomorrowAqiBar.setAqiValue(aqiTomorrow, AQI_MAX);
            afterTomorrowAqiBar.setAqiValue(aqiAfterTomorrow, AQI_MAX);
        } catch (Exception e) {
            // The new response was stored before drawing began, so after a failure the same object
            // is skipped on the next bind.
            e.printStackTrace();
            logger.error("setAqiError:", e);
        }
    }

}
