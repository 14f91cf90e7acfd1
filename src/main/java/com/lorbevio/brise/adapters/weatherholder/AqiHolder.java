/*
 * Shows three air-quality bars, for today, tomorrow and the day after, each drawn against a
 * maximum of 500. bind reads the current AQI from the response's aqi.chn value text and reads
 * three daily values from the daily AQI list through WeatherUtils.getAqiByIndex. If the current
 * value can't be read, today's daily value is used instead. Binding the same response object again
 * does nothing. Tapping the more link or the days area posts an AqiDetailEvent with 0 on the
 * default EventBus.
 */
package com.lorbevio.brise.adapters.weatherholder;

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

public class AqiHolder extends WeatherBaseHolder {
    Logger logger = LoggerFactory.getLogger("AqiHolder");
    LinearLayout aqiRoot;
    LinearLayout todayHolder;
    AqiBar aqiBarToday;
    LinearLayout tomorrowHolder;
    AqiBar aqiBarTomorrow;
    LinearLayout afterTomorrowHolder;
    AqiBar aqiBarAfterTomorrow;
    TextView moreText;
    WeatherResponse weather;
    View itemView;
    /**
     * Passed as the scale maximum with every bar value.
     */
    private static final int AQI_SCALE_MAX = 500;

    public AqiHolder(@NonNull View itemView) {
        super(itemView);
        this.itemView = itemView;
        bindViews(itemView);
    }

    /**
     * A null anywhere along the getter chain throws and is caught, and unparsable text takes the
     * default; both give -1, which bind treats as "no current value".
     */
    private int getAqiValue(WeatherResponse weather) {
        try {
            return NumberUtils.parseIntOrDefault(weather.getAqi().getChn().getValue().getText(), -1);
        } catch (Exception e) {
        }
        return -1;

    }

    private void bindViews(View itemView) {
        moreText = itemView.findViewById(ResourceIds.Id.tv_more);
        aqiRoot = itemView.findViewById(ResourceIds.Id.aqi_root);
        todayHolder = itemView.findViewById(ResourceIds.Id.today_holder);
        aqiBarToday = itemView.findViewById(ResourceIds.Id.aqi_bar_today);
        tomorrowHolder = itemView.findViewById(ResourceIds.Id.tomorrow_holder);
        aqiBarTomorrow = itemView.findViewById(ResourceIds.Id.aqi_bar_tomorrow);
        afterTomorrowHolder = itemView.findViewById(ResourceIds.Id.after_tomorrow_holder);
        aqiBarAfterTomorrow = itemView.findViewById(ResourceIds.Id.aqi_bar_after_tomorrow);


        moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new AqiDetailEvent(0));
            }
        });
        itemView.findViewById(ResourceIds.Id.aqi_days_holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new AqiDetailEvent(0));
            }
        });
    }


    /**
     * Fills the bars with fixed sample values; if any bar throws, the error is logged and the
     * whole row is hidden.
     */
    private void showDefaultAqi() {
        try {
            aqiBarToday.setAqiValue(45, AQI_SCALE_MAX);
            aqiBarTomorrow.setAqiValue(345, AQI_SCALE_MAX);
            aqiBarAfterTomorrow.setAqiValue(145, AQI_SCALE_MAX);
        } catch (Exception e) {
            logger.error("setAqiError:{}", e);
            itemView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bind(WeatherBaseHolder holder, int position, WeatherResponse weather, City2 city) {
        if(weather==null){
            return;
        }
        try {
            // This compares references, so the same response object is not redrawn, while a new
            // object with equal data is.
            if (weather == this.weather) {
                return;
            }

            this.weather = weather;
            // Without a daily AQI block the list is null, and the bars still take the current AQI.
            List<Daily.AqiInfo.AqiItem> aqiList = weather.getDaily() == null || weather.getDaily().getAqi() == null
                    ? null : weather.getDaily().getAqi().getList();


            // 当前 Aqi
            int aqiCurrent = getAqiValue(weather);
            int todayDailyAqi = WeatherUtils.getAqiByIndex(aqiList, 0);
            int tomorrowAqi = WeatherUtils.getAqiByIndex(aqiList, 1);
            int afterTomorrowAqi = WeatherUtils.getAqiByIndex(aqiList, 2);

            // 当前值缺失时改用当天的逐日值
            int aqiToday = aqiCurrent != -1 ? aqiCurrent : todayDailyAqi;


            // Example: with current text "80" and a daily value of 95 for today, the today bar
            // shows 80; if the current text is missing, it shows 95.
            aqiBarToday.setAqiValue(aqiToday, AQI_SCALE_MAX);
            aqiBarTomorrow.setAqiValue(tomorrowAqi, AQI_SCALE_MAX);
            aqiBarAfterTomorrow.setAqiValue(afterTomorrowAqi, AQI_SCALE_MAX);
        } catch (Exception e) {
            // Any failure is logged, and the bars keep whatever they showed before; this.weather
            // already refers to the new response.
            logger.info("setAqiError:", e);
        }
    }

}
