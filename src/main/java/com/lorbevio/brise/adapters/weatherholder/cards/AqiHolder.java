/*
 * Card holder that draws three AQI bars for today, tomorrow and the day after from a
 * WeatherResponse. bindData reads the daily AQI list and the realtime AQI, prefers the realtime
 * value for today, and passes each bar its value against a fixed scale of 500. Both the more text
 * and the days area post an AqiDetailEvent(0) on the default EventBus for its subscribers. The
 * last bound response is kept, so binding the same object again does nothing.
 */
package com.lorbevio.brise.adapters.weatherholder.cards;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorbevio.brise.events.AqiDetailEvent;
import com.lorbevio.brise.utils.WeatherUtils;
import com.elvedex.caiyundata.responses.weather.DailyForecast;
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

    /**
     * Upper end of the scale passed with every bar value.
     */
    private static final int AQI_MAX = 500;
    LinearLayout aqiRoot;
    TextView moreText;
    LinearLayout todayHolder;
    AqiBar todayBar;
    LinearLayout tomorrowHolder;
    AqiBar tomorrowBar;
    LinearLayout afterTomorrowHolder;
    AqiBar afterTomorrowBar;

    View rootView;
    /**
     * Last bound response, compared by reference in bindData to skip redundant rebinds.
     */
    WeatherResponse weather;


    public AqiHolder(@NonNull View itemView) {
        super(itemView);
        rootView = itemView;
        bindViews(itemView);

    }

    /**
     * Any null link in the realtime chain throws and is caught here, so a missing value and an
     * unparsable one both give -1.
     */
    private int currentAqi(WeatherResponse weather) {
        // 实况AQI，无法解析时为-1
        try {
            return NumberUtils.parseIntOrDefault(weather.getRealtime().getAirQuality().getAqi().getValue(), -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    private void bindViews(View view) {
        moreText = view.findViewById(app.res.ResourceIds.Id.tv_more);

        aqiRoot = view.findViewById(app.res.ResourceIds.Id.aqi_root);

        todayHolder = view.findViewById(app.res.ResourceIds.Id.today_holder);
        todayBar = view.findViewById(app.res.ResourceIds.Id.aqi_bar_today);
        tomorrowHolder = view.findViewById(app.res.ResourceIds.Id.tomorrow_holder);
        tomorrowBar = view.findViewById(app.res.ResourceIds.Id.aqi_bar_tomorrow);
        afterTomorrowHolder = view.findViewById(app.res.ResourceIds.Id.after_tomorrow_holder);
        afterTomorrowBar = view.findViewById(app.res.ResourceIds.Id.aqi_bar_after_tomorrow);
        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AqiDetailEvent(0));
            }
        });

        // Posts the same event as the more text, so a tap anywhere on the days area behaves like
        // tapping more.
        view.findViewById(app.res.ResourceIds.Id.aqi_days_holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AqiDetailEvent(0));
            }
        });
    }

    private void showPlaceholderAqi() {
        try {
            todayBar.setAqiValue(45, AQI_MAX);
            tomorrowBar.setAqiValue(345, AQI_MAX);
            afterTomorrowBar.setAqiValue(145, AQI_MAX);
        } catch (Exception e) {
            logger.error("setAqiError:{}", e);
            rootView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData(WeatherHolder weatherHolder, int position, WeatherResponse newWeather, City2 city) {
        if (newWeather == null) {
            return;
        }
        try {
            // This is a reference check: the same response object returns early, but a new object
            // with equal contents still rebinds.
            if (newWeather == weather) {
                return;
            }
            weather = newWeather;
            // Without a daily AQI block the list is null, and the bars still take the current AQI.
            List<DailyForecast.AirQuality.Aqi> data = newWeather.getDaily() == null || newWeather.getDaily().getAirQuality() == null
                    ? null : newWeather.getDaily().getAirQuality().getAqi();
            int aqi = currentAqi(newWeather);
            int todayAqi = WeatherUtils.getAqiByIndex(data, 0);
            int tomorrowAqi = WeatherUtils.getAqiByIndex(data, 1);
            int afterTomorrowAqi = WeatherUtils.getAqiByIndex(data, 2);
            // The realtime AQI overrides the forecast for today only. For example, realtime 80
            // with a daily value of 95 shows 80, while realtime -1 falls back to 95.
            int aqiToday = aqi == -1 ? todayAqi : aqi;
            todayBar.setAqiValue(aqiToday, AQI_MAX);
            tomorrowBar.setAqiValue(tomorrowAqi, AQI_MAX);
            afterTomorrowBar.setAqiValue(afterTomorrowAqi, AQI_MAX);
        } catch (Exception e) {
            e.printStackTrace();
            logger.error("setAqiError:", e);
        }
    }
}
