/*
 * Shows the daily forecast in a horizontal day strip under a title switch, plus a widget button
 * whose listener gets the fragment's activity. bind refreshes the switch on every call. It redraws
 * the strip only for a non-null response that differs by reference from the last one. A chosen day
 * becomes a DayClickEvent carrying that day's date from the response's daily list.
 */
package com.lorbevio.brise.adapters.weatherholder.ssyb;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.res.ResourceIds;

import androidx.annotation.NonNull;

import com.lorbevio.brise.adapters.listeners.WidgetHelperClickListener;
import com.lorbevio.brise.events.DayClickEvent;
import com.lorbevio.brise.utils.WeatherUtils;
import com.lorbevio.brise.views.DaysTitleSwitch;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.views.qtview.HorizontalDaysView;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import mapper.ForecastMapper;

/**
 * 横向日气象holder，包含title_switch和daysView
 */
public class HorizontalDaysHolder extends BaseWeatherHolder {
    HorizontalDaysView daysView;
    Fragment fragment;
    DaysTitleSwitch titleSwitch;
    WeatherResponse cachedWeather;
    WeatherResponse currentWeather;
    static Logger logger = LoggerFactory.getLogger("HorizontalDaysHolder");
    public HorizontalDaysHolder(@NonNull View itemView, Fragment fragment) {
        super(itemView);
        // Must be set before initViews, which calls fragment.getActivity() for the widget button
        // listener.
        this.fragment = fragment;
        initViews(itemView);
    }

    private void initViews(View view){
        daysView = view.findViewById(ResourceIds.Id.qt_days_view);
        titleSwitch = view.findViewById(ResourceIds.Id.title_switch);
        titleSwitch.setSwitchVisible(true);
        view.findViewById(ResourceIds.Id.btn_widget).setOnClickListener(new WidgetHelperClickListener(fragment.getActivity()));
    }

    @Override
    public void setCachedWeather(WeatherResponse weather) {
        if(weather!=null && weather!=cachedWeather){
            cachedWeather = weather;
        }
    }

    @Override
    public void bind(BaseWeatherHolder holder, int position, WeatherResponse weather, City2 city) {
        titleSwitch.refreshSwitchState();
        if(weather==null)return;
        // The switch state is refreshed above even when this early return skips the redraw.
        if(weather==currentWeather)return;
        currentWeather = weather;
        boolean hasYesterday = WeatherUtils.hasYesterday(weather);
        logger.info("是否有昨日：{}",hasYesterday);
        daysView.setDays(hasYesterday, ForecastMapper.toDayItems(weather));
        // The listener is replaced on each new response. It reads currentWeather when clicked, so
        // it always follows the latest bound data.
        daysView.setSelectedListener(new HorizontalDaysView.OnSelectedListener() {
            @Override
            public void onSelected(int selectedIndex) {
                try {
                    // When yesterday is present the index shifts down by one, so selecting 1 reads
                    // dayList entry 0. Selecting 0 then gives -1; the lookup throws and the catch
                    // drops the click, so no event is posted.
                    int index = selectedIndex;
                    if(WeatherUtils.hasYesterday(currentWeather)) {
                        index = selectedIndex-1;
                    }
                    EventBus.getDefault().post(new DayClickEvent(currentWeather.getDaily().getDayList().get(index).getDate()));
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
