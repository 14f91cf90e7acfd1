/*
 * Fills one row of a vertical daily forecast list from the response's daily block and reports taps
 * on it. bind maps the adapter position to a day index, reads that day's date, day and night sky
 * conditions and temperature range, then sets the row's texts, icon and date colour. A tap posts a
 * DayClickEvent with that day's date on the default EventBus.
 */
package com.lorbevio.brise.adapters.weatherholder.hy;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.ResourceIds;

import androidx.annotation.NonNull;

import com.lorbevio.brise.events.DayClickEvent;
import com.lorbevio.brise.utils.WeatherIconMapper;
import com.lorbevio.brise.utils.WeatherUtils;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.common.NumberUtils;
import com.elvedex.common.utils.DateFormatFactory;

import org.greenrobot.eventbus.EventBus;

public class DayForecastHolder extends WeatherHolder {

    private TextView timeText;
    private ImageView weatherIcon;
    private TextView weatherText;
    private TextView tempText;
    private RelativeLayout dayItem;

    public DayForecastHolder(@NonNull View itemView) {
        super(itemView);
        initViews(itemView);
    }

    private void initViews(View itemView) {
        timeText = itemView.findViewById(ResourceIds.Id.tv_time);
        weatherIcon = itemView.findViewById(ResourceIds.Id.iv_wea);
        weatherText = itemView.findViewById(ResourceIds.Id.tv_wea);
        tempText = itemView.findViewById(ResourceIds.Id.tv_temp);
        dayItem = itemView.findViewById(ResourceIds.Id.day_item);
    }


    @Override
    public void bind(WeatherHolder holder, final int position, final WeatherResponse weatherData, City2 city) {
        com.elvedex.caiyundata.responses.weather.DailyData daily = weatherData.getDaily();
        if(daily == null){
            return;
        }
        // The index is position + 1; for example, adapter position 2 shows daily entry 3. Rows
        // whose index is past the last day return before touching any view, so they keep what they
        // showed before.
        int index = position - 2 + 3;
        if(daily.getDayCount() <= index){
            return;
        }
        dayItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The date is read again at tap time from the response captured at bind, and
                    // any lookup failure is only printed.
                    EventBus.getDefault().post(new DayClickEvent(weatherData.getDaily().getDayDetails().get(index).getDate()));
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });
        String date = daily.getDayDetails().get(index).getDate();
        String skyCon = daily.getDayDetails().get(index).getSkycon();
        // The day, night and temperature lists are all read at the same index, so they must line
        // up day by day.
        String nightSkyCon = daily.getNightDetails().get(index).getSkycon();
        String iconId = daily.getDayDetails().get(index).getSkycon();
        int tMin = NumberUtils.parseIntOrDefault(daily.getTemperatures().get(index).getMin(), 0);
        int tMax = NumberUtils.parseIntOrDefault(daily.getTemperatures().get(index).getMax(), 0);
        String time = DateFormatFactory.formatDate(date);
        String weaText = WeatherUtils.getInstance().getWeatherText(skyCon, nightSkyCon);
        int resId = WeatherIconMapper.getInstance().getIconResource(iconId);
        // Missing or unparseable temperatures become 0, so a day with min 12 and max 20 reads
        // 12~20°, while bad data reads 0~0°.
        String temp = tMin + "~" + tMax + "°";
        timeText.setText(time);
        // Weekend dates are drawn red and other days dark grey.
        timeText.setTextColor(DateFormatFactory.isWeekend(date)?Color.RED:Color.rgb(78,78,78));
        weatherText.setText(weaText);
        weatherIcon.setImageResource(resId);
        tempText.setText(temp);
    }
}
