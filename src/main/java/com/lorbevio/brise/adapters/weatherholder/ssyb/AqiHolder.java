/*
 * Shows air quality on three bars: the current AQI for today and the daily AQI for the next two
 * days, each set against a maximum of 500. Tapping the more text or the days area posts an
 * AqiDetailEvent with 0 on the default EventBus. bind draws once per response object. A null
 * response or the same instance as last time returns early, and any failure while drawing is
 * logged instead of thrown. The today bar uses the realtime value from getAqi and falls back to
 * daily entry 0 when that value is -1.
 */
package com.lorbevio.brise.adapters.weatherholder.ssyb;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ResourceIds;

import androidx.annotation.NonNull;

import com.lorbevio.brise.events.AqiDetailEvent;
import com.lorbevio.brise.utils.WeatherUtils;
import com.elvedex.caiyundata.responses.weather.Daily;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.common.NumberUtils;
import com.elvedex.views.AqiBar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 实时空气质量
 */

public class AqiHolder extends BaseWeatherHolder {
    TextView moreText;
    LinearLayout aqiRoot;
    LinearLayout todayHolder;
    AqiBar todayAqiBar;
    LinearLayout tomorrowHolder;
    AqiBar tomorrowAqiBar;
    LinearLayout afterTomorrowHolder;
    AqiBar afterTomorrowAqiBar;
    View view;
    /**
     * Last response drawn; bind compares against it by reference.
     */
    WeatherResponse weather;
    /**
     * Top of the scale, passed with every value to setAqiValue.
     */
    private static final int AQI_MAX = 500;
    Logger logger = LoggerFactory.getLogger("AqiHolder");

    public AqiHolder(@NonNull View itemView) {
        super(itemView);
        view = itemView;
        initViews(itemView);
    }

    /**
     * 获取AQI实况数据
     */
    private int getAqi(WeatherResponse weather) {
        // -1 means there is no realtime value. It is kept when any step of the lookup chain
        // throws, and it is the default given to the parse for text that is not a number.
        int aqi = -1;
        try {
            String aqiStr = weather.getRealtime().getAirQuality().getAqi().getValue();
            aqi = NumberUtils.parseIntOrDefault(aqiStr, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return aqi;
    }

    private void initViews(View itemView) {
        moreText = itemView.findViewById(ResourceIds.Id.tv_more);
        aqiRoot = itemView.findViewById(ResourceIds.Id.aqi_root);
        todayHolder = itemView.findViewById(ResourceIds.Id.today_holder);
        todayAqiBar = itemView.findViewById(ResourceIds.Id.aqi_bar_today);
        tomorrowHolder = itemView.findViewById(ResourceIds.Id.tomorrow_holder);
        tomorrowAqiBar = itemView.findViewById(ResourceIds.Id.aqi_bar_tomorrow);
        afterTomorrowHolder = itemView.findViewById(ResourceIds.Id.after_tomorrow_holder);
        afterTomorrowAqiBar = itemView.findViewById(ResourceIds.Id.aqi_bar_after_tomorrow);

        // The label and the days area below post the same event with 0, so both open the same
        // detail.
        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new AqiDetailEvent(0));
            }
        });
        itemView.findViewById(ResourceIds.Id.aqi_days_holder)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new AqiDetailEvent(0));
                    }
                });
    }

    private void showPlaceholderAqi() {
        try {
            todayAqiBar.setAqiValue(45, AQI_MAX);
            tomorrowAqiBar.setAqiValue(345, AQI_MAX);
            afterTomorrowAqiBar.setAqiValue(145, AQI_MAX);
        } catch (Exception ee) {
            logger.error("setAqiError:{}", ee);
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public void bind(BaseWeatherHolder holder, int position, WeatherResponse weather, City2 city) {
        if (weather == null) {
            return;
        } else {
            try {
                // This is a reference check, not equals: a new response object with identical
                // content is drawn again, while the same object bound twice is skipped.
                if (weather == this.weather) {
                    return;
                }
                this.weather = weather;
                // Without a daily air-quality block the list is null, and the bars still take the
                // current AQI.
                List<Daily.AirQuality.Aqi> airList = weather.getDaily() == null || weather.getDaily().getAirQuality() == null
                        ? null : weather.getDaily().getAirQuality().getAqi();
                int realTimeAqi = getAqi(weather);
                // Daily entries 0, 1 and 2 are today, tomorrow and the day after. All three are
                // read before the fallback below.
                int todayCalAqi = WeatherUtils.getAqiByIndex(airList, 0);
                int tomorrowCalAqi = WeatherUtils.getAqiByIndex(airList, 1);
                int afterTomorrowCalAqi = WeatherUtils.getAqiByIndex(airList, 2);
                // Example: with no realtime text the value is -1 and daily entry 0 is 80, so the
                // today bar shows 80. A realtime value of 62 would be shown instead of 80.
                if (realTimeAqi == -1) {
                    realTimeAqi = todayCalAqi;
                }
                todayAqiBar.setAqiValue(realTimeAqi, AQI_MAX);
                tomorrowAqiBar.setAqiValue(tomorrowCalAqi, AQI_MAX);
                afterTomorrowAqiBar.setAqiValue(afterTomorrowCalAqi, AQI_MAX);
            } catch (Exception ee) {
                ee.printStackTrace();
                logger.error("setAqiError:", ee);
            }
        }
    }
}
