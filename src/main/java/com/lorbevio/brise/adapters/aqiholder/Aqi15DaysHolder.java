/*
 * Shows one day of the daily AQI forecast as a date, a level text, an icon and a value. Adapter
 * positions start three rows before the day list, so position 3 shows days[0]. That first day is
 * today, and it prefers the real-time AQI over the forecast's daily value when one is available.
 */
package com.lorbevio.brise.adapters.aqiholder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import res.R;

import androidx.annotation.NonNull;

import com.lorbevio.brise.utils.AqiColors;
import com.elvedex.caiyundata.responses.weather.DailyForecast;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.common.NumberUtils;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.common.utils.DateFormatFactory;

import java.util.List;

public class Aqi15DaysHolder extends AqiHolder {
    private ImageView aqiIcon;
    private TextView timeText;
    private TextView aqiLevelText;
    private TextView aqiValueText;

    public Aqi15DaysHolder(@NonNull View itemView) {
        super(itemView);
        timeText = itemView.findViewById(R.id.tv_time);
        aqiIcon = itemView.findViewById(R.id.iv_aqi);
        aqiLevelText = itemView.findViewById(R.id.tv_aqi);
        aqiValueText = itemView.findViewById(R.id.tv_aqi_value);
    }

    /**
     * Returns -1 when the real-time value is missing or cannot be parsed; any exception along the
     * getter chain is swallowed and also gives -1.
     */
    private int getAqiValue(WeatherResponse weatherResponse) {
        int aqi = -1;
        try {
            String aqiStr = weatherResponse.getAirQuality().getPollutants().getAqi().getValue();
            aqi = NumberUtils.parseIntOrDefault(aqiStr, -1);
        } catch (Exception e) {
            //missing real time aqi: -1 lets the caller use the daily chn value
        }
        return aqi;
    }

    @Override
    public void bind(AqiHolder holder, int position, WeatherResponse weatherResponse, City2 city) {
        if (weatherResponse == null) {
            return;
        }
        if (weatherResponse.getDaily() == null) {
            return;
        }
        if (weatherResponse.getDaily().getResult() == null) {
            return;
        }
        List<DailyForecast.Result.Day> days = weatherResponse.getDaily().getResult().getDays();
        // Position 5 maps to pos 2, the third day. Positions below 3 or beyond the list fail the
        // index check and leave the row untouched.
        int pos = position - 3;
        if (CommonUtils.isValidIndex(days, pos)) {
            DailyForecast.Result.Day day = days.get(pos);
            if (day == null) {
                return;
            }
            double aqiDouble = day.getAqi().getChn();
            String dateStr = day.getDate();

            String dateText = DateFormatFactory.formatDate(dateStr);
            if (pos == 0) {
                //the first item of days is today,use the real time air quality
                if (getAqiValue(weatherResponse) != -1) {
                    aqiDouble = getAqiValue(weatherResponse);
                }

            }
            // Truncates, so a daily value of 57.8 becomes 57; this one integer drives the value
            // text, the level lookup and the icon level.
            int aqi = (int) aqiDouble;

            String aqiStr = aqi + "";
            String aqiLevelStr = AqiColors.getAqiLevelText(aqiStr);
            // A one-character level text is prefixed with 空气; longer texts are shown as returned.
            if (aqiLevelStr.length() == 1) {
                aqiLevelStr = "空气" + aqiLevelStr;
            }
            timeText.setText(dateText);
            // Weekend dates are shown in red, other dates in dark grey.
            timeText.setTextColor(DateFormatFactory.isWeekend(dateStr) ? Color.RED : Color.rgb(78, 78, 78));
            aqiLevelText.setText(aqiLevelStr);
            // The integer AQI is used as the drawable level, so the icon shown depends on the AQI
            // value.
            aqiIcon.setImageLevel(aqi);
            aqiIcon.setVisibility(View.VISIBLE);
            aqiValueText.setText(aqiStr);
        }
    }
}
