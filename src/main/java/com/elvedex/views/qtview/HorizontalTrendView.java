/*
 * Builds a sideways-scrolling row of equal-width text columns, one per hourly item, each showing
 * time, sky description, temperature and wind speed on four lines; each setWeatherData call
 * replaces every column.
 */
package com.elvedex.views.qtview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lorbevio.brise.utils.WeatherUtils;

import java.util.List;

import mapper.ForecastMapper;

/**
 * The hourly trend: one column per hour (time, sky, temperature, wind speed), scrolled sideways.
 */
public class HorizontalTrendView extends HorizontalScrollView {
    private final LinearLayout row;

    public HorizontalTrendView(Context context) {
        this(context, null);
    }

    public HorizontalTrendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setWeatherData(List<ForecastMapper.HourItem> hours) {
        // Old columns are removed before the null check, so null leaves the row empty.
        row.removeAllViews();
        if (hours == null) {
            return;
        }
        // 56 dp converted to pixels, for example 112 px at density 2.
        int width = (int) (getResources().getDisplayMetrics().density * 56);
        for (ForecastMapper.HourItem hour : hours) {
            TextView column = new TextView(getContext());
            column.setGravity(Gravity.CENTER);
            // Temperature and wind are rounded to whole numbers, so 23.6 shows as 24° and 4.4 as
            // 4km/h.
            column.setText(hour.time + "\n" + WeatherUtils.getInstance().getSkyconDesc(hour.skycon) + "\n"
                    + Math.round(hour.temperature) + "°\n" + Math.round(hour.windSpeed) + "km/h");
            row.addView(column, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
