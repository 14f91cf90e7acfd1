/*
 * Horizontal forecast row with a tappable headline above a day strip. bind does nothing for null
 * or for the response object already shown. Otherwise it stores the weather and city, sets the
 * headline from the minutely precipitation description, fills HorizontalDaysView through
 * ForecastMapper, and turns a selected day into a DayClickEvent carrying that day's date. Tapping
 * the headline posts RequestLocationPermissionEvent for a located city without location
 * permission, and a RealTimeDetailEvent with the headline text otherwise. The list button stores
 * false under "QU_SHI_SWITCH", the preference the weather adapter reads to pick the horizontal
 * layout, and posts TitleChangedEvent.
 */
package com.lorbevio.brise.adapters.weatherholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import app.res.ResourceIds;

import androidx.annotation.NonNull;

import com.lorbevio.brise.events.DayClickEvent;
import com.lorbevio.brise.events.RealTimeDetailEvent;
import com.lorbevio.brise.events.RequestLocationPermissionEvent;
import com.lorbevio.brise.events.TitleChangedEvent;
import com.lorbevio.brise.utils.WeatherUtils;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.common.Prefs;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.views.MarqueeTextView;
import com.elvedex.views.qtview.HorizontalDaysView;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import mapper.ForecastMapper;

public class DaysHolder extends WeatherBaseHolder {

    static Logger logger = LoggerFactory.getLogger("DaysHolder");

    MarqueeTextView titleText;
    HorizontalDaysView daysView;
    Button listButton;

    WeatherResponse weather;
    City2 city;

    WeatherResponse lastWeather;


    public DaysHolder(@NonNull View itemView) {
        super(itemView);
        initViews(itemView);
    }

    private void initViews(View view) {
        daysView = view.findViewById(ResourceIds.Id.qt_days_view);

        titleText = view.findViewById(ResourceIds.Id.tv_real_msg);
        // Focus is requested at creation, since a marquee TextView scrolls only while focused or
        // selected.
        titleText.requestFocus();
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission is asked for only when the city is the located one; a city chosen by
                // hand opens the detail even without permission.
                if (!CommonUtils.hasLocationPermission() && city.isLocated()) {
                    EventBus.getDefault().post(new RequestLocationPermissionEvent());
                    return;
                } else {
                    EventBus.getDefault().post(new RealTimeDetailEvent(titleText.getText().toString(), city));
                }
            }
        });

        listButton = view.findViewById(ResourceIds.Id.btn_liebiao);
        listButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Prefs.putBoolean("QU_SHI_SWITCH", false);
                EventBus.getDefault().post(new TitleChangedEvent());
            }
        });
    }


    /**
     * Needs both weather and minutely data; with no city, the title is left as it was.
     */
    private void showTitle(WeatherResponse weather, City2 city) {
        if (weather == null) {
            return;
        }
        if (weather.getMinutely() == null) {
            return;
        }
        if (city != null) {
            String realMsg = weather.getMinutely().getDescription();

            // Three cases: a located city with permission and a non-empty description shows that
            // text in blue; a located city without permission shows the red permission prompt; an
            // empty description or a city that isn't located shows the radar title with the city
            // name.
            if (!TextUtils.isEmpty(realMsg) && city.isLocated()) {
                if (CommonUtils.hasLocationPermission()) {
                    titleText.setTextColor(Color.rgb(71, 145, 255));
                    titleText.setText(realMsg + "");
                } else {
                    titleText.setText("无法看定位地天气，请授权");
                    titleText.setTextColor(Color.rgb(199, 84, 80));
                }
            } else {
                // 无降水描述或非定位城市时显示雷达图标题
                titleText.setText("雷达降水图-" + city.getName());
            }
            // The title may be hidden in the layout, so it is made visible once any text has been
            // set.
            if (titleText.getVisibility() != View.VISIBLE) {
                titleText.setVisibility(View.VISIBLE);
            }
        }
    }



    @Override
    public void onWeatherUpdated(WeatherResponse weather) {
        if (weather == null) {
            return;
        }
        // Only records the latest response; nothing on screen changes here.
        if (weather != lastWeather) {
            lastWeather = weather;
        }
    }


    @Override
    public void bind(WeatherBaseHolder holder, int position, WeatherResponse weather, City2 city) {
        if(weather==null){
            return;
        }
        // This is a reference check, so only a new response object redraws the title and strip.
        if (weather == this.weather) {
            return;
        }
        this.weather = weather;
        this.city = city;

        showTitle(weather, city);
        // The hasTodayFirst flag goes to the strip together with the mapped items, so the strip
        // and the click handler below agree on the index offset.
        daysView.setDays(WeatherUtils.hasTodayFirst(weather), ForecastMapper.toDayItems(weather));
        daysView.setSelectedListener(new HorizontalDaysView.OnSelectedListener() {
            @Override
            public void onSelected(int day) {
                try {
                    // Reads DaysHolder.this.weather when the click happens, so the latest bound
                    // response is used. When hasTodayFirst is true, the selected index is shifted
                    // down by one, so day 3 reads days.get(2). An out-of-range index or a missing
                    // daily block is caught and printed.
                    EventBus.getDefault().post(new DayClickEvent(DaysHolder.this.weather.getDaily().getDays().get(WeatherUtils.hasTodayFirst(DaysHolder.this.weather) ? day - 1 : day).getDate()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
