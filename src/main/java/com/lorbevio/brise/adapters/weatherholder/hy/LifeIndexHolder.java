/*
 * Fills a card of four life-index lines for one day of the daily forecast. bind reads the daily
 * life index and picks entry 0 for today or entry 1 for tomorrow. It passes each of the four lists
 * through descAt, which turns any gap into "--". With no daily block or no life index, the whole
 * card is hidden.
 */
package com.lorbevio.brise.adapters.weatherholder.hy;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.res.ResourceIds;

import com.elvedex.caiyundata.responses.weather.DailyData;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;

import java.util.List;

/**
 * Life index card: comfort, cold risk, UV and car washing of today, or of tomorrow when made with
 * today = false.
 */
public class LifeIndexHolder extends WeatherHolder {
    Fragment fragment;
    boolean today;
    TextView titleText;
    TextView comfortText;
    TextView coldText;
    TextView uvText;
    TextView carWashText;

    public LifeIndexHolder(@NonNull View itemView, Fragment fragment) {
        // Defaults to today, so entry 0 of each list is shown.
        this(itemView, fragment, true);
    }

    public LifeIndexHolder(@NonNull View itemView, Fragment fragment, boolean today) {
        super(itemView);
        this.fragment = fragment;
        this.today = today;
        titleText = itemView.findViewById(ResourceIds.Id.tv_index_title);
        comfortText = itemView.findViewById(ResourceIds.Id.tv_index_comfort);
        coldText = itemView.findViewById(ResourceIds.Id.tv_index_cold);
        uvText = itemView.findViewById(ResourceIds.Id.tv_index_uv);
        carWashText = itemView.findViewById(ResourceIds.Id.tv_index_car_wash);
    }

    /**
     * The index is only ever 0 or 1 here, so only the upper bound is checked. A missing list, a
     * list too short for the day, or an entry without text all give "--". For example, tomorrow
     * (index 1) on a one-entry list gives "--", since 1 >= 1.
     */
    private static String descAt(List<DailyData.IndexItem> items, int index) {
        if (items == null || index >= items.size() || items.get(index).getDesc() == null) {
            return "--";
        }
        return items.get(index).getDesc();
    }

    @Override
    public void bind(WeatherHolder holder, int position, WeatherResponse weatherData, City2 city) {
        if (weatherData.getDaily() == null || weatherData.getDaily().getLifeIndex() == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        // Set back to visible on every bind, because a recycled holder may still be hidden from an
        // earlier bind that had no data.
        itemView.setVisibility(View.VISIBLE);
        DailyData.LifeIndex lifeIndex = weatherData.getDaily().getLifeIndex();
        int index = today ? 0 : 1;
        titleText.setText(today ? "今日生活指数" : "明日生活指数");
        comfortText.setText("舒适度 " + descAt(lifeIndex.getComfort(), index));
        coldText.setText("感冒 " + descAt(lifeIndex.getColdRisk(), index));
        uvText.setText("紫外线 " + descAt(lifeIndex.getUltraviolet(), index));
        carWashText.setText("洗车 " + descAt(lifeIndex.getCarWashing(), index));
    }
}
