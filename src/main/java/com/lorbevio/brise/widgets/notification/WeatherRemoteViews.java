/*
 * Fills the notification's custom RemoteViews with current weather for the default city.
 * createWeatherViews picks a Huawei or standard layout and uses the given weather, or the cached
 * weather when none is given. It sets the icon, temperatures, condition text, air-quality badge,
 * publish time and city. createRemoteViews returns another instance of the same views for the
 * expanded form. With no default city or no weather, the inflated layout comes back with none of
 * these set.
 */
package com.lorbevio.brise.widgets.notification;

import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import aqi.AqiLevels;

import com.lorbevio.brise.widgets.helper.WeatherWidgetFormatter;
import com.lorbevio.brise.widgets.helper.WidgetHelper;
import app.res.ResourceIds;
import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.common.AppConstants;
import com.elvedex.common.NumberUtils;
import com.elvedex.common.base.AppContext;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.common.utils.DateFormatFactory;

import java.text.SimpleDateFormat;

public class WeatherRemoteViews {

    public static RemoteViews createRemoteViews(WeatherResponse weather) {

        // Returns a separate RemoteViews built the same way; the builder uses one for the
        // collapsed view and one for the expanded view.
        return WeatherRemoteViews.createWeatherViews(weather);
    }

    public static RemoteViews createWeatherViews(WeatherResponse weather) {
        RemoteViews remoteViews = null;
        if (CommonUtils.isHuaweiDevice()) {
            remoteViews = new RemoteViews(CommonUtils.getPackageName(AppContext.getContext()),
                    ResourceIds.Layout.notification_weather_huawei);
        } else {
            remoteViews = new RemoteViews(CommonUtils.getPackageName(AppContext.getContext()),
                    ResourceIds.Layout.notification_weather);
        }
        City2 city = WidgetHelper.getDefaultCity();
        if (city != null) {
            // A null argument is replaced from GlobalCache, so callers may pass null.
            if (weather == null)
                weather = GlobalCache.getInstance().getWeather(city);
            if (weather != null) {
                int icRes = WeatherWidgetFormatter.getWeatherIconRes(weather);

                // 设置图标
                remoteViews.setImageViewResource(ResourceIds.Id.iv_resident_weather, icRes);

                // 设置温度
                remoteViews.setTextViewText(ResourceIds.Id.tv_resident_weather_temp
                        , WeatherWidgetFormatter.getCurrentTemperatureValue(weather));

                // 设置温度范围
                remoteViews.setTextViewText(ResourceIds.Id.tv_resident_temp_range
                        ,WeatherWidgetFormatter.getTemperatureRangeShort(weather));

                // 设置天气
                String weatherText = WeatherWidgetFormatter.getCurrentWeatherText(weather);
                String weatherTextRange = WeatherWidgetFormatter.getDailyWeatherText(weather);
                // When the current and daily conditions match (for example, Sunny and Sunny), only
                // one label shows and the range view is hidden. An empty current text or any
                // difference shows both.
                if (!TextUtils.isEmpty(weatherText)&&weatherText.equals(weatherTextRange)) {
                    remoteViews.setTextViewText(ResourceIds.Id.tv_resident_weather_cond, weatherText);
                    remoteViews.setTextViewText(ResourceIds.Id.tv_wea_range, weatherTextRange);
                    remoteViews.setViewVisibility(ResourceIds.Id.tv_resident_weather_cond, View.VISIBLE);
                    remoteViews.setViewVisibility(ResourceIds.Id.tv_wea_range, View.GONE);
                } else {
                    remoteViews.setTextViewText(ResourceIds.Id.tv_resident_weather_cond, weatherText);
                    remoteViews.setTextViewText(ResourceIds.Id.tv_wea_range, weatherTextRange);
                    remoteViews.setViewVisibility(ResourceIds.Id.tv_resident_weather_cond, View.VISIBLE);
                    remoteViews.setViewVisibility(ResourceIds.Id.tv_wea_range, View.VISIBLE);
                }

                // 设置空气质量
                int aqi = NumberUtils.parseIntOrDefault(weather.getRealtime().getAirQuality().getAqi().getValue(), 0);
                int level = AqiLevels.getLevel(aqi);
                int bgRes = AqiLevels.getBackgroundRes(level);
                // setInt calls the named method on the target view when the notification is drawn;
                // here it sets the badge background by AQI level.
                remoteViews.setInt(ResourceIds.Id.tv_resident_aqi, "setBackgroundResource", bgRes);
                remoteViews.setInt(ResourceIds.Id.iv_resident_logo, "setImageResource", ResourceIds.Mipmap.appicon);
                remoteViews.setTextViewText(ResourceIds.Id.tv_resident_aqi, AqiLevels.getLabel(aqi, false));

                // 设置时间
                SimpleDateFormat format = DateFormatFactory.getTimeFormat("HH:mm");
                // Formats the time from AppConstants.getServerTime() as HH:mm plus the publish
                // suffix; for example, 14:05 is shown as 14:05 followed by the suffix.
                remoteViews.setTextViewText(ResourceIds.Id.tv_resident_desc, format.format(AppConstants.getServerTime()) + "发布");

                // 设置城市
                remoteViews.setTextViewText(ResourceIds.Id.tv_resident_city, city.getName());
                // The location marker appears only when the city is a located one.
                if (city.isLocated()) {
                    remoteViews.setViewVisibility(ResourceIds.Id.iv_resident_location, View.VISIBLE);
                }else {
                    remoteViews.setViewVisibility(ResourceIds.Id.iv_resident_location, View.GONE);
                }
            }
        }
        return remoteViews;
    }
}
