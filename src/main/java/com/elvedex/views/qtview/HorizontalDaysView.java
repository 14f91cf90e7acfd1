/*
 * Builds a sideways-scrolling strip of fixed-width text columns, one per forecast day, from the
 * list given to setDays, and each call rebuilds the whole strip. Each column's position in the row
 * is captured when the column is made. That position goes to the listener set through
 * setSelectedListener when the column is tapped, so callers map a tap back to a day by its
 * position.
 */
package com.elvedex.views.qtview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.elvedex.common.utils.DateFormatFactory;
import com.lorbevio.brise.utils.WeatherUtils;

import java.util.List;

import mapper.ForecastMapper;

/**
 * The day strip: one column per day (date, day/night sky, max/min temperature), scrolled sideways.
 * The first column, yesterday, is greyed. A tap reports the column's position.
 */
public class HorizontalDaysView extends HorizontalScrollView {

    public interface OnSelectedListener {
        void onSelected(int pos);
    }

    private final LinearLayout row;
    /**
     * Null until set, and taps are ignored while it is null; a listener set later is still used by
     * columns already built, because each click reads this field at tap time.
     */
    private OnSelectedListener selectedListener;

    public HorizontalDaysView(Context context) {
        this(context, null);
    }

    public HorizontalDaysView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row);
    }

    public void setSelectedListener(OnSelectedListener listener) {
        this.selectedListener = listener;
    }

    /**
     * When the days start with today, a yesterday column without data leads them, so day i is at
     * position i + 1; otherwise the first day is yesterday.
     */
    public void setDays(boolean startsToday, List<ForecastMapper.DayItem> days) {
        // The strip is cleared before the null check, so passing null leaves it empty rather than
        // showing the previous days.
        row.removeAllViews();
        if (days == null) {
            return;
        }
        // 64 dp converted to pixels, so on a density of 3 each column is 192 px wide.
        int width = (int) (getResources().getDisplayMetrics().density * 64);
        // Starting at -1 adds the placeholder column in front: with three days and startsToday the
        // loop runs -1, 0, 1, 2 and builds four columns.
        for (int i = startsToday ? -1 : 0; i < days.size(); i++) {
            TextView column = new TextView(getContext());
            column.setGravity(Gravity.CENTER);
            if (i < 0) {
                column.setText("昨天");
            } else {
                ForecastMapper.DayItem day = days.get(i);
                column.setText(DateFormatFactory.formatDate(day.date) + "\n"
                        + WeatherUtils.getInstance().getWeatherText(day.daySkycon, day.nightSkycon) + "\n"
                        + day.max + "°/" + day.min + "°");
            }
            // Read before the column is added, so it equals the column's index: day 0 gets 1 with
            // startsToday and 0 without it. Only the first column is grey in either case.
            final int pos = row.getChildCount();
            column.setTextColor(pos == 0 ? Color.GRAY : Color.BLACK);
            column.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectedListener != null) {
                        selectedListener.onSelected(pos);
                    }
                }
            });
            row.addView(column, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }
}
