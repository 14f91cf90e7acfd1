/*
 * Base class for the rows of the weather list, and a factory that maps a row type number to a
 * layout and a holder class. createHolder inflates each layout without attaching it to the parent,
 * as RecyclerView requires, and passes the fragment to the rows that take one. Two types are
 * decided from GlobalCache when the row is created: the video row needs search enabled, and the
 * native ad row needs "open" mode with legacy reporting off; otherwise a hidden video holder or an
 * EmptyNavHolder is used. Subclasses must implement bind, while onBind and onWeatherUpdated are
 * optional hooks that do nothing here.
 */
package com.lorbevio.brise.adapters.weatherholder;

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

public abstract class WeatherBaseHolder extends RecyclerView.ViewHolder {
    /**
     * These numbers are used as view types, so each must stay unique; TYPE_AQI_AD is the
     * three-picture ad row.
     */
    public static final int TYPE_MAIN = 0;
    public static final int TYPE_DAYS_HORIZONTAL = 1;
    public static final int TYPE_DAYS_VERTICAL = 2;
    public static final int TYPE_HOURS = 3;
    public static final int TYPE_AD_MID = 4;
    public static final int TYPE_AQI = 5;
    public static final int TYPE_AQI_AD = 6;
    public static final int TYPE_LIFE_INDEX = 7;
    public static final int TYPE_VIDEO = 8;
    public static final int TYPE_LIFE_INDEX_COMPACT = 9;
    public static final int TYPE_AD_BOTTOM = 10;
    public static final int TYPE_NATIVE_AD = 11;
    public static final int TYPE_NAV = 12;

    public static WeatherBaseHolder createHolder(ViewGroup parent, int type, Fragment fragment) {
        // Inflating from the parent's context gives the rows the list's theme.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (type) {
            case TYPE_MAIN:
                return new MainHolder(inflater.inflate(ResourceIds.Layout.weather_main_adapter, parent, false), fragment);
            case TYPE_DAYS_HORIZONTAL:
                return new DaysHolder(inflater.inflate(ResourceIds.Layout.weather_days_hor_adapter, parent, false));
            case TYPE_DAYS_VERTICAL:
                return new VerticalDaysHolder(inflater.inflate(ResourceIds.Layout.vertical_days_holder_adapter, parent,
                        false));
            case TYPE_AD_MID:
                return new AdMidHolder(inflater.inflate(ResourceIds.Layout.weather_ad_mid_left_adapter, parent, false));
            case TYPE_HOURS:
                return new HoursHolder(inflater.inflate(ResourceIds.Layout.weather_hours_adapter, parent, false), fragment);
            case TYPE_AQI:
                return new AqiHolder(inflater.inflate(ResourceIds.Layout.weather_aqi_adapter, parent, false));
            case TYPE_AQI_AD:
                return new AdThreePicHolder((inflater.inflate(ResourceIds.Layout.hy_weather_aqi_the_pic_ad_adapter,
                        parent, false)));
            case TYPE_LIFE_INDEX:
                return new LifeIndexHolder(inflater.inflate(ResourceIds.Layout.forty_weather_detail_life_index, parent,
                        false), fragment);
            // Uses the same layout as the full life index row; the extra false argument to
            // LifeIndexHolder is the only difference.
            case TYPE_LIFE_INDEX_COMPACT:
                return new LifeIndexHolder(inflater.inflate(ResourceIds.Layout.forty_weather_detail_life_index, parent,
                        false), fragment, false);
            case TYPE_VIDEO:
                // Checked each time a video row is created, so a change to the setting affects
                // only holders created afterwards.
                if (GlobalCache.getInstance().isSearchEnabled()) {
                    return new VideoHolder(inflater.inflate(ResourceIds.Layout.weather_video_adapter, parent, false));
                } else {
                    return new HiddenVideoHolder(inflater.inflate(ResourceIds.Layout.weather_video_hiden_adapter, parent,
                            false));
                }
            case TYPE_AD_BOTTOM:
                return new AdBottomHolder(inflater.inflate(ResourceIds.Layout.weather_ad_bottom_adapter, parent, false));
            case TYPE_NATIVE_AD:
                // getConfig() must not be null here, or getMode() throws. Mode "open" with legacy
                // reporting off gives the native ad holder; any other combination gives an
                // EmptyNavHolder.
                boolean isOpenMode = "open".equals(GlobalCache.getInstance().getConfig().getMode());
                if (isOpenMode && !AdEventReporter.isLegacyEnabled()) {
                    return new NativeCpuAdHolder(inflater.inflate(ResourceIds.Layout.weather_native_cpu_ad_adapter,
                            parent, false), fragment);
                }
                return new EmptyNavHolder(inflater.inflate(ResourceIds.Layout.weather_nav_adapter, parent, false));
            // TYPE_NAV and any unknown number fall back to EmptyNavHolder, so the factory never
            // returns null.
            case TYPE_NAV:
            default:
                return new EmptyNavHolder(inflater.inflate(ResourceIds.Layout.weather_nav_adapter, parent, false));
        }
    }

    public WeatherBaseHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * No default work; the ad rows override it to start loading their slot when no ad is showing.
     */
    public void onBind(){

    }
    public void onWeatherUpdated(WeatherResponse weather) {

    }

    /**
     * Each subclass receives the whole response and city and picks the parts it shows; several
     * return at once for null or for an unchanged response.
     */
    public abstract void bind(WeatherBaseHolder holder, int position, WeatherResponse weather, City2 city);
}
