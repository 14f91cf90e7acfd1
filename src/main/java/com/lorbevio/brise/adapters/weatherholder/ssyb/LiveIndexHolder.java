/*
 * Fills two columns of living-index tiles, today and tomorrow, for comfort, cold risk, ultraviolet
 * and car washing. Each category reads entries 0 and 1 of its list in the response's daily life
 * index and sets a text and an icon for each day. WeatherUtils picks the icon from the entry's
 * index. Categories are handled one by one, so a short list in one of them does not stop the
 * others. bind runs once per response object; a null response or one without daily data returns
 * before anything is changed.
 */
package com.lorbevio.brise.adapters.weatherholder.ssyb;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.res.ResourceIds;

import androidx.annotation.NonNull;

import com.lorbevio.brise.utils.WeatherUtils;
import com.elvedex.caiyundata.responses.weather.Daily;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.common.utils.CommonUtils;

import java.util.List;

/**
 * Each tile's layout, icon and text are kept as separate fields, but bind sets only the text and
 * icon ones.
 */
public class LiveIndexHolder extends BaseWeatherHolder {
    WeatherResponse weather;
    private LinearLayout tomorrowColdLayout;//明日感冒指数layout
    private ImageView tomorrowColdIcon;//明日感冒指数图标
    private TextView tomorrowColdText;//明日感冒指数值

    private LinearLayout tomorrowCarWashLayout;//明日洗车指数layout
    private ImageView tomorrowCarWashIcon;//明日洗车指数图标
    private TextView tomorrowCarWashText;//明日洗车指数值

    private TextView todayTitle;//今日title
    private LinearLayout todayLayout;//今日指数layout
    private LinearLayout todayComfortLayout;//今日舒适度layout
    private ImageView todayComfortIcon;//今日舒适度图标
    private TextView todayComfortText;//今日舒适度指数值

    private ImageView todayUvIcon;//今日紫外线指数图标
    private TextView todayUvText;//今日紫外线指数值
    private LinearLayout todayUvLayout;//今日紫外线指数layout
    private LinearLayout todayColdLayout;//今日感冒指数layout
    private ImageView todayColdIcon;//今日感冒指数图标
    private TextView todayColdText;//今日感冒指数值
    private LinearLayout todayCarWashLayout;//今日洗车指数layout
    private ImageView todayCarWashIcon;//今日洗车指数图标
    private TextView todayCarWashText;//今日洗车指数值

    private TextView tomorrowTitle;//明日title
    private LinearLayout tomorrowLayout;//明日指数layout
    private LinearLayout tomorrowComfortLayout;//明日舒适度layout
    private ImageView tomorrowComfortIcon;//明日舒适度图标
    private TextView tomorrowComfortText;//明日舒适度指数值

    private ImageView tomorrowUvIcon;//明日紫外线指数图标
    private TextView tomorrowUvText;//明日紫外线指数值
    private LinearLayout tomorrowUvLayout;//明日紫外线指数layout

    public LiveIndexHolder(@NonNull View itemView) {
        super(itemView);
        initViews(itemView);
    }

    /**
     * Caches the view references once per holder, so bind only has to write text and images.
     */
    private void initViews(View view) {
        todayTitle = view.findViewById(ResourceIds.Id.tv_today_title);
        todayLayout = view.findViewById(ResourceIds.Id.live_today);
        todayComfortLayout = view.findViewById(ResourceIds.Id.live_today_shushidu);
        todayComfortIcon = view.findViewById(ResourceIds.Id.iv_today_shushidu);
        todayComfortText = view.findViewById(ResourceIds.Id.tv_today_shushidu);
        todayUvLayout = view.findViewById(ResourceIds.Id.live_today_zwx);
        todayUvIcon = view.findViewById(ResourceIds.Id.iv_today_zwx);
        todayUvText = view.findViewById(ResourceIds.Id.tv_today_zwx);
        todayColdLayout = view.findViewById(ResourceIds.Id.live_today_cold);
        todayColdIcon = view.findViewById(ResourceIds.Id.iv_today_cold);
        todayColdText = view.findViewById(ResourceIds.Id.tv_today_cold);
        todayCarWashLayout = view.findViewById(ResourceIds.Id.live_today_xiche);
        todayCarWashIcon = view.findViewById(ResourceIds.Id.iv_today_xiche);
        todayCarWashText = view.findViewById(ResourceIds.Id.tv_today_xiche);

        tomorrowTitle = view.findViewById(ResourceIds.Id.tv_tomo_title);
        tomorrowLayout = view.findViewById(ResourceIds.Id.live_tomo);
        tomorrowComfortLayout = view.findViewById(ResourceIds.Id.live_tomo_shushidu);
        tomorrowComfortIcon = view.findViewById(ResourceIds.Id.iv_tomo_shushidu);
        tomorrowComfortText = view.findViewById(ResourceIds.Id.tv_tomo_shushidu);
        tomorrowUvLayout = view.findViewById(ResourceIds.Id.live_tomo_zwx);
        tomorrowUvIcon = view.findViewById(ResourceIds.Id.iv_tomo_zwx);
        tomorrowUvText = view.findViewById(ResourceIds.Id.tv_tomo_zwx);
        tomorrowColdLayout = view.findViewById(ResourceIds.Id.live_tomo_cold);
        tomorrowColdIcon = view.findViewById(ResourceIds.Id.iv_tomo_cold);
        tomorrowColdText = view.findViewById(ResourceIds.Id.tv_tomo_cold);
        tomorrowCarWashLayout = view.findViewById(ResourceIds.Id.live_tomo_xiche);
        tomorrowCarWashIcon = view.findViewById(ResourceIds.Id.iv_tomo_xiche);
        tomorrowCarWashText = view.findViewById(ResourceIds.Id.tv_tomo_xiche);
    }
    @Override
    public void bind(BaseWeatherHolder holder, int position, WeatherResponse weather, City2 city) {
        // The null checks come before the identity check, so a null response never replaces the
        // stored one.
        if(weather==null||weather.getDaily()==null){
            return;
        }
        // Compared by reference: rebinding the same object is skipped, while a fresh object with
        // equal content is drawn again.
        if (this.weather == weather) return;
        this.weather = weather;
        // Each of the four lists below is checked on its own before any of its entries is read.
        Daily.LifeIndex dayData = weather.getDaily().getLifeIndex();
        List<Daily.LifeIndex.Comfort> comforts = dayData.getComfort();
        List<Daily.LifeIndex.ColdRisk> colds = dayData.getColdRisk();
        List<Daily.LifeIndex.Ultraviolet> uvs = dayData.getUltraviolet();
        List<Daily.LifeIndex.CarWashing> washes = dayData.getCarWashing();
        // Entry 0 is today and entry 1 is tomorrow. A category needs both, so a list with one
        // entry leaves both of its tiles as the layout or the previous response left them.
        boolean listReady = CommonUtils.isNotEmpty(comforts);
        if (listReady && comforts.size() >= 2) {
            Daily.LifeIndex.Comfort comfortToday = comforts.get(0);
            Daily.LifeIndex.Comfort comfortTomorrow = comforts.get(1);
            // The shown text is a fixed prefix plus the entry's description, and the icon comes
            // from the same entry's index.
            todayComfortText.setText("天气"+comfortToday.getDesc());
            tomorrowComfortText.setText("天气"+comfortTomorrow.getDesc());
            todayComfortIcon.setImageResource(WeatherUtils.getInstance().getComfortIcon(comfortToday.getIndex()));
            tomorrowComfortIcon.setImageResource(WeatherUtils.getInstance().getComfortIcon(comfortTomorrow.getIndex()));
        }
        // The flag is reused and recomputed for each category, so an empty list in one category
        // does not affect the next.
        listReady = CommonUtils.isNotEmpty(colds);
        if (listReady && colds.size() >= 2) {
            Daily.LifeIndex.ColdRisk coldToday = colds.get(0);
            Daily.LifeIndex.ColdRisk coldTomorrow = colds.get(1);
            todayColdText.setText("感冒"+coldToday.getDesc());
            tomorrowColdText.setText("感冒"+coldTomorrow.getDesc());
            // Cold risk follows the comfort pattern, with its own prefix and icon lookup.
            todayColdIcon.setImageResource(WeatherUtils.getInstance().getColdIcon(coldToday.getIndex()));
            tomorrowColdIcon.setImageResource(WeatherUtils.getInstance().getColdIcon(coldTomorrow.getIndex()));
        }
        // Same two-day rule as comfort, with the ultraviolet prefix and icon set.
        listReady = CommonUtils.isNotEmpty(uvs);
        if (listReady && uvs.size() >= 2) {
            Daily.LifeIndex.Ultraviolet uvToday = uvs.get(0);
            Daily.LifeIndex.Ultraviolet uvTomorrow = uvs.get(1);
            todayUvText.setText("紫外线"+uvToday.getDesc());
            tomorrowUvText.setText("紫外线"+uvTomorrow.getDesc());
            todayUvIcon.setImageResource(WeatherUtils.getInstance().getUvIcon(uvToday.getIndex()));
            tomorrowUvIcon.setImageResource(WeatherUtils.getInstance().getUvIcon(uvTomorrow.getIndex()));
        }
        // Same two-day rule, but the text is built differently below.
        listReady = CommonUtils.isNotEmpty(washes);
        if (listReady && washes.size() >= 2) {
            Daily.LifeIndex.CarWashing washToday = washes.get(0);
            Daily.LifeIndex.CarWashing washTomorrow = washes.get(1);
            // Every 较不 in the description becomes 不 before 洗车 is appended. For example, a
            // description of 较不宜 is shown as 不宜洗车, and 适宜 as 适宜洗车.
            todayCarWashText.setText(washToday.getDesc().replace("较不","不")+"洗车");
            tomorrowCarWashText.setText(washTomorrow.getDesc().replace("较不","不")+"洗车");
            todayCarWashIcon.setImageResource(WeatherUtils.getInstance().getCarWashIcon(washToday.getIndex()));
            tomorrowCarWashIcon.setImageResource(WeatherUtils.getInstance().getCarWashIcon(washTomorrow.getIndex()));
        }
    }
}
