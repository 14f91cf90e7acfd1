/*
 * Base class of the weather list rows and the factory that builds them. createViewHolder maps an
 * adapter view type to a layout and holder class. It inflates each layout against the parent
 * without attaching it, since RecyclerView attaches item views itself. Subclasses implement bind
 * and may override setWeatherData and loadAd, which do nothing here. Two view types choose their
 * holder from global settings at creation time.
 */
package com.lorbevio.brise.adapters.weatherholder.hy;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.res.ResourceIds;

import androidx.annotation.NonNull;

import com.elvedex.AdEventReporter;
import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;

public abstract class WeatherHolder extends RecyclerView.ViewHolder {
    /**
     * View type ids for the factory switch; the values run from 0 to 12 plus 30, and because they
     * are case labels, a duplicate would fail to compile.
     */
    public static final int TYPE_MAIN = 0;
    public static final int TYPE_HOURS = 1;
    public static final int TYPE_HORIZONTAL_DAYS = 3;
    public static final int TYPE_LIFE_INDEX_COMPACT = 9;
    public static final int TYPE_VERTICAL_DAYS = 4;
    public static final int TYPE_AQI = 5;
    public static final int TYPE_LIFE_INDEX = 7;
    public static final int TYPE_VIDEO = 8;
    public static final int TYPE_AD_LEFT_PIC = 30;
    public static final int TYPE_AD_MID_LEFT = 2;
    public static final int TYPE_AD_BOTTOM = 10;
    public static final int TYPE_AD_THR_PIC = 6;
    public static final int TYPE_NATIVE_CPU_AD = 11;
    /**
     * Has no case of its own, so it falls to the default branch and gets a NavHolder.
     */
    public static final int TYPE_UNUSED = 12;
    public WeatherHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Receives the holder itself, the position, the response and the city; the ad holders here
     * ignore the response, several others compare it by reference to skip redrawing, and
     * DayForecastHolder redraws on every call.
     */
    public abstract void bind(WeatherHolder holder, int position, WeatherResponse weatherData, City2 city);

    /**
     * No-op default; subclasses that want the response ahead of bind override it.
     */
    public void setWeatherData(WeatherResponse weatherData) {

    }

    public static WeatherHolder createViewHolder(ViewGroup parent, int viewType, final Fragment fragment){
        Context context = parent.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        WeatherHolder holder;
        switch (viewType){
            case TYPE_MAIN:
                holder = new MainHolder(inflater.inflate(ResourceIds.Layout.hy_weather_main_adapter, parent, false), fragment);
                break;
            case TYPE_HOURS:
                holder = new HoursHolder(inflater.inflate(ResourceIds.Layout.brise_weather_hours_adapter, parent, false));
                break;
            case TYPE_HORIZONTAL_DAYS:
                holder = new HorizontalDaysHolder(inflater.inflate(ResourceIds.Layout.horizontal_days_holder_adapter, parent, false), fragment);
                break;
            case TYPE_LIFE_INDEX_COMPACT:
                // Both life index types share one layout; the compact one passes an extra false to
                // the LifeIndexHolder constructor.
                holder = new LifeIndexHolder(inflater.inflate(ResourceIds.Layout.forty_weather_detail_life_index, parent, false), fragment, false);
                break;
            case TYPE_VERTICAL_DAYS:
                holder = new VerticalDaysHolder(inflater.inflate(ResourceIds.Layout.hy_vertical_days_holder_adapter, parent, false), fragment);
                break;
            case TYPE_AQI:
                holder = new AqiHolder(inflater.inflate(ResourceIds.Layout.hy_weather_aqi_adapter, parent, false));
                break;
            case TYPE_LIFE_INDEX:
                holder = new LifeIndexHolder(inflater.inflate(ResourceIds.Layout.forty_weather_detail_life_index, parent, false), fragment);
                break;
            case TYPE_VIDEO:
                // A non-empty extra key in GlobalCache picks the video row; a null or empty key
                // gives the hidden variant, because TextUtils.isEmpty treats both alike.
                if(!TextUtils.isEmpty(GlobalCache.getInstance().getExtraKey())) {
                    holder = new VideoHolder(inflater.inflate(ResourceIds.Layout.weather_video_adapter, parent, false));
                }else{
                    holder = new VideoHiddenHolder(inflater.inflate(ResourceIds.Layout.weather_video_hiden_adapter, parent, false));
                }
                break;
            case TYPE_AD_LEFT_PIC:
                holder = new AdLeftPicHolder(inflater.inflate(ResourceIds.Layout.ad_left_pic_adapter, parent, false), fragment);
                break;
            case TYPE_AD_MID_LEFT:
                holder = new AdMidHolder(inflater.inflate(ResourceIds.Layout.weather_ad_mid_left_adapter, parent, false));
                break;
            case TYPE_AD_BOTTOM:
                holder = new AdBottomHolder(inflater.inflate(ResourceIds.Layout.weather_ad_bottom_adapter, parent, false));
                break;
            case TYPE_AD_THR_PIC:
                holder = new AdThrPicHolder(inflater.inflate(ResourceIds.Layout.hy_weather_aqi_the_pic_ad_adapter, parent, false));
                break;
            case TYPE_NATIVE_CPU_AD:
                // The native ad row is built only when the cached config status is exactly "open"
                // and AdEventReporter.isLegacyEnabled() is false; otherwise a NavHolder takes the
                // slot.
                if("open".equals(GlobalCache.getInstance().getConfig().getStatus())&&!AdEventReporter.isLegacyEnabled()){
                    holder = new NativeCpuAdHolder(inflater.inflate(ResourceIds.Layout.weather_native_cpu_ad_adapter, parent, false), fragment);
                }else{
                    holder = new NavHolder(inflater.inflate(ResourceIds.Layout.weather_nav_adapter, parent, false));
                }
                break;
            default:
                // Any unknown view type falls back to a NavHolder, so every branch assigns a new
                // holder and the factory never returns null.
                holder = new NavHolder(inflater.inflate(ResourceIds.Layout.weather_nav_adapter, parent, false));
                break;
        }
        return holder;
    }
    /**
     * No-op default; the ad holders override it to request their slot.
     */
    public void loadAd() {

    }
}
