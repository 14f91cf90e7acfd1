/*
 * Shows air quality for three days as bars and turns taps into AQI detail requests. The
 * constructor looks up the bars and wires two click targets. bind then reads the realtime AQI and
 * the daily AQI list from the response and gives each bar a value on a fixed 0 to 500 scale. Taps
 * on the more text or on the days row post the same AqiDetailEvent on the default EventBus for
 * whichever subscriber handles it.
 */
package com.lorbevio.brise.adapters.weatherholder.hy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ResourceIds;

import androidx.annotation.NonNull;

import com.lorbevio.brise.events.AqiDetailEvent;
import com.lorbevio.brise.utils.WeatherUtils;
import com.elvedex.caiyundata.responses.weather.DailyData;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.common.NumberUtils;
import com.elvedex.views.AqiBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AqiHolder extends WeatherHolder {
    LinearLayout todayHolder;
    AqiBar todayAqiBar;
    LinearLayout tomorrowHolder;
    AqiBar tomorrowAqiBar;
    LinearLayout afterTomorrowHolder;
    AqiBar afterTomorrowAqiBar;
    TextView moreText;
    /**
     * Last response drawn; bind compares by reference, so only a different response object redraws
     * the bars.
     */
    WeatherResponse weather;
    LinearLayout aqiRoot;
    View rootView;
    Logger logger = LoggerFactory.getLogger("AqiHolder");

    public AqiHolder(@NonNull View itemView) {
        super(itemView);
        rootView = itemView;
        findViews(itemView);
    }

    /**
     * Gives the realtime AQI as an int, or -1 when the value cannot be parsed or any link of the
     * getter chain throws, such as a missing realtime or air block; bind treats -1 as the signal
     * to fall back to the daily list.
     */
    private int getAqiValue(WeatherResponse weatherResponse) {
        try {
            return NumberUtils.parseIntOrDefault(weatherResponse.getRealtime().getAir().getAqi().getChnValue(), -1);
        }catch (Exception ex) {
            ex.printStackTrace();
        }
        return -1;
    }

    private void findViews(View itemView) {
        moreText = itemView.findViewById(ResourceIds.Id.tv_more);
        aqiRoot = itemView.findViewById(ResourceIds.Id.aqi_root);
        todayHolder = itemView.findViewById(ResourceIds.Id.today_holder);
        todayAqiBar = itemView.findViewById(ResourceIds.Id.aqi_bar_today);
        tomorrowHolder = itemView.findViewById(ResourceIds.Id.tomorrow_holder);
        tomorrowAqiBar = itemView.findViewById(ResourceIds.Id.aqi_bar_tomorrow);
        afterTomorrowHolder  = itemView.findViewById(ResourceIds.Id.after_tomorrow_holder);
        afterTomorrowAqiBar = itemView.findViewById(ResourceIds.Id.aqi_bar_after_tomorrow);
        // Both click targets post an AqiDetailEvent built with 0, so a tap on either one sends the
        // same request.
        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AqiDetailEvent(0));
            }
        });
        itemView.findViewById(ResourceIds.Id.aqi_days_holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AqiDetailEvent(0));
            }
        });

    }

    private void setDefaultAqi(){
        try {
            todayAqiBar.setAqiValue(45, AQI_MAX);
            tomorrowAqiBar.setAqiValue(345, AQI_MAX);
            afterTomorrowAqiBar.setAqiValue(145, AQI_MAX);
        }catch (Exception ex){
            logger.error("setAqiError:{}", ex);
            rootView.setVisibility(View.GONE);
        }
    }
    @Override
    public void bind(WeatherHolder holder, int position, WeatherResponse weatherData, City2 city) {
        if(weatherData == null){
            return;
        }
        try {
            if (weatherData == weather) {
                return;
            }
            weather = weatherData;
            // Without a daily AQI block the list is null, and the bars still take the current AQI.
            List<DailyData.AirQuality.AqiItem> aqiList = weatherData.getDaily() == null || weatherData.getDaily().getAirQuality() == null
                    ? null : weatherData.getDaily().getAirQuality().getAqiList();
            // Example: a realtime value of "abc" parses to -1, so the today bar shows the daily
            // entry at index 0, say 80; a realtime value of 62 takes precedence over the daily
            // one.
            int aqiValue = getAqiValue(weatherData);
            int today = WeatherUtils.getAqiByIndex(aqiList, 0);
            int tomorrow = WeatherUtils.getAqiByIndex(aqiList, 1);
            int afterTomorrow = WeatherUtils.getAqiByIndex(aqiList, 2);
            if(aqiValue == -1){
                aqiValue = today;
            }
            todayAqiBar.setAqiValue(aqiValue, AQI_MAX);
            tomorrowAqiBar.setAqiValue(tomorrow, AQI_MAX);
            afterTomorrowAqiBar.setAqiValue(afterTomorrow, AQI_MAX);
        }catch (Exception ex){
            ex.printStackTrace();
            logger.error("setAqiError:", ex);
        }
    }
    /**
     * Upper end of the scale that every bar is given.
     */
    private static final int AQI_MAX = 500;

}
