/*
 * Card holder for the horizontal daily forecast strip. bindData refreshes the title switch on
 * every call. For a new response object, it then hands the mapped day items to HorizontalDaysView
 * and installs a selection listener that posts a DayClickEvent with the chosen day's date. The
 * fragment must be assigned before bindViews runs, because the widget button's listener is built
 * from its activity.
 */
package com.lorbevio.brise.adapters.weatherholder.cards;

import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;

import com.lorbevio.brise.adapters.listeners.WidgetHelperClickListener;
import com.lorbevio.brise.events.DayClickEvent;
import com.lorbevio.brise.utils.WeatherUtils;
import com.lorbevio.brise.views.DaysTitleSwitch;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.views.qtview.HorizontalDaysView;

import mapper.ForecastMapper;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HorizontalDaysHolder extends WeatherHolder {

    static Logger logger = LoggerFactory.getLogger("HorizontalDaysHolder");
    HorizontalDaysView daysView;
    WeatherResponse currentWeather;
    DaysTitleSwitch titleSwitch;
    WeatherResponse lastWeather;
    Fragment fragment;

    public HorizontalDaysHolder(@NonNull View itemView, Fragment fragment) {
        super(itemView);
        this.fragment = fragment;
        bindViews(itemView);
    }

    private void bindViews(View view) {
        daysView = view.findViewById(app.res.ResourceIds.Id.qt_days_view);
        titleSwitch = view.findViewById(app.res.ResourceIds.Id.title_switch);
        titleSwitch.setSwitchVisible(true);
        view.findViewById(app.res.ResourceIds.Id.btn_widget).setOnClickListener(new WidgetHelperClickListener(fragment.getActivity()));
    }


    @Override
    public void updateLastWeather(WeatherResponse weather) {
        // Stores the latest non-null response, kept separate from currentWeather, which only
        // bindData sets.
        if (weather != null && weather != lastWeather) {
            lastWeather = weather;
        }
    }

    @Override
    public void bindData(WeatherHolder weatherHolder, int position, WeatherResponse newWeather, City2 city) {
        //刷新视图
        titleSwitch.refreshSwitchState();
        // The title switch was refreshed before these checks, so even a null or repeated response
        // updates it.
        if (newWeather == null) {
            return;
        }
        if (newWeather == currentWeather) {
            return;
        }
        currentWeather = newWeather;
        daysView.setDays(WeatherUtils.hasYesterday(newWeather), ForecastMapper.toDayItems(newWeather));
        // The listener reads currentWeather at tap time, so it uses the most recently bound
        // response rather than the one captured by this call.
        daysView.setSelectedListener(new HorizontalDaysView.OnSelectedListener() {
            @Override
            public void onSelected(int index) {
                try {
                    // 有昨天数据时，列表第一项为昨天，需偏移一位
                    EventBus.getDefault().post(new DayClickEvent(
                            currentWeather.getDaily().getDays().get(
                                    (WeatherUtils.hasYesterday(currentWeather) ? (index - 1) : index)
                            ).getDate()));
                } catch (Exception e) {
                    // An out-of-range index or missing daily data is caught here and no event is
                    // posted. For example, selecting index 0 when yesterday is present gives
                    // get(-1).
                    e.printStackTrace();
                }
            }
        });
    }
}
