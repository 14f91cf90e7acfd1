/*
 * Drives the vertical weather list for one city: a fixed set of rows (11, or 12 on large screens)
 * in which the position picks the row type, and each holder is bound to the current weather
 * response and city. Ad rows can be built ahead of time by the preload methods and kept in a weak
 * cache, which onCreateViewHolder checks before inflating a new holder; creating the days row
 * starts the second preload batch. The native ad row's holder is remembered so getChildView can
 * hand its inner list to the nested scroll container. updateWeatherItem redraws only the top row,
 * while updateWeatherData redraws all rows.
 */
package com.lorbevio.brise.adapters.weather;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.lorbevio.brise.adapters.weatherholder.hy.AdBottomHolder;
import com.lorbevio.brise.adapters.weatherholder.hy.AdThrPicHolder;
import com.lorbevio.brise.adapters.weatherholder.hy.AdLeftPicHolder;
import com.lorbevio.brise.adapters.weatherholder.hy.AdMidHolder;
import com.lorbevio.brise.adapters.weatherholder.hy.NavHolder;
import com.lorbevio.brise.adapters.weatherholder.hy.WeatherHolder;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.common.Prefs;
import com.elvedex.common.nestedrecyclerview.view.ChildRecyclerView;
import com.elvedex.common.utils.CommonUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import nested.ChildRecyclerViewAdapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WeatherAdapter extends RecyclerView.Adapter<WeatherHolder> implements ChildRecyclerViewAdapter {
    Logger logger = LoggerFactory.getLogger("WeatherAdapter");
    Map<String, WeatherHolder> holdersByKey = new HashMap<>();
    /**
     * Set when the native ad row is created; until then getChildView returns null.
     */
    NavHolder navHolder = null;

    Fragment fragment;
    private City2 city;
    private WeatherResponse weather;
    // 预加载缓存
    WeakHashMap<Integer, WeatherHolder> holderCache;

    public WeatherAdapter(Fragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Daily forecast count less three, floored at zero: 15 days gives 12 and 2 days gives 0. Any
     * exception while reading gives 0.
     */
    private int getDisplayCount() {
        try {
            return (weather != null && weather.getDaily() != null) ? Math.max(weather.getDaily()
                    .getCount() - 3, 0) : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public ChildRecyclerView getChildView() {
        if (navHolder == null) {
            return null;
        } else {
            ChildRecyclerView recyclerView = navHolder.getRecyclerView();
            logger.info("getChildView :{}", recyclerView);
            return recyclerView;
        }
    }

    @Override
    public int getItemCount() {
        // Only large screens get position 11, the native ad row; on other screens the list ends at
        // the compact life index row.
        if (!CommonUtils.isLargeScreen()) {
            return 11;
        } else {
            return 12;
        }
    }

    // 列表位置到 holder 类型的映射
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return WeatherHolder.TYPE_MAIN;
        } else if (position == 1) {
            return WeatherHolder.TYPE_HOURS;
        } else if (position == 2) {
            return WeatherHolder.TYPE_AD_MID_LEFT;
        } else if (position == 3) {
            // The preference is read on each call, so after it is set to false and the list is
            // refreshed, position 3 uses the vertical days layout; the default true gives the
            // horizontal one.
            return Prefs.getBoolean("QU_SHI_SWITCH", true) ? WeatherHolder.TYPE_HORIZONTAL_DAYS : WeatherHolder.TYPE_VERTICAL_DAYS;
        } else if (position == 4) {
            return WeatherHolder.TYPE_AD_LEFT_PIC;
        } else if (position == 5) {
            return WeatherHolder.TYPE_AQI;
        } else if (position == 6) {
            return WeatherHolder.TYPE_AD_THR_PIC;
        } else if (position == 7) {
            return WeatherHolder.TYPE_LIFE_INDEX;
        } else if (position == 8) {
            return WeatherHolder.TYPE_VIDEO;
        } else if (position == 9) {
            return WeatherHolder.TYPE_AD_BOTTOM;
        } else if (position == 10) {
            return WeatherHolder.TYPE_LIFE_INDEX_COMPACT;
        }  else if (position == 11) {
            return WeatherHolder.TYPE_NATIVE_CPU_AD;
        } else {
            return WeatherHolder.TYPE_UNUSED;
        }
    }

    // 预加载方法
    public void preloadFirstHolders(ViewGroup parent) {
        // The cache is created on first use, and only types not already held are built, so a
        // repeated call reuses the existing holders.
        if (holderCache == null) {
            holderCache = new WeakHashMap<>();
        }
        // The two ad rows nearest the top are built and start loading their ads before the list
        // asks for them.
        if (holderCache.get(WeatherHolder.TYPE_AD_MID_LEFT) == null) {
            WeatherHolder holder = WeatherHolder.createViewHolder(parent, WeatherHolder.TYPE_AD_MID_LEFT, fragment);
            holder.loadAd();
            holderCache.put(WeatherHolder.TYPE_AD_MID_LEFT, holder);
            logger.info("预加载1");
        }
        if (holderCache.get(WeatherHolder.TYPE_AD_LEFT_PIC) == null) {
            WeatherHolder holder = WeatherHolder.createViewHolder(parent, WeatherHolder.TYPE_AD_LEFT_PIC, fragment);
            holder.loadAd();
            holderCache.put(WeatherHolder.TYPE_AD_LEFT_PIC, holder);
            logger.info("预加载2");
        }
    }

    public void preloadSecondHolders(ViewGroup parent) {
        if (holderCache == null) {
            holderCache = new WeakHashMap<>();
        }
        // Ad rows further down the list; onCreateViewHolder calls this when it builds the days
        // row.
        if (holderCache.get(WeatherHolder.TYPE_AD_THR_PIC) == null) {
            WeatherHolder holder = WeatherHolder.createViewHolder(parent, WeatherHolder.TYPE_AD_THR_PIC, fragment);
            holder.loadAd();
            holderCache.put(WeatherHolder.TYPE_AD_THR_PIC, holder);
            logger.info("预加载3");
        }
        if (holderCache.get(WeatherHolder.TYPE_AD_BOTTOM) == null) {
            WeatherHolder holder = WeatherHolder.createViewHolder(parent, WeatherHolder.TYPE_AD_BOTTOM, fragment);
            holder.loadAd();
            holderCache.put(WeatherHolder.TYPE_AD_BOTTOM, holder);
            logger.info("预加载4");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull WeatherHolder holder, int position) {
        // Without weather nothing is bound, and rows stay empty until updateWeatherData or
        // updateWeatherItem supplies a response.
        if (weather != null) {
            try {
                holder.bind(holder, position, weather, city);
                // Ad rows also start an ad load after binding. Any exception from bind or load is
                // logged, and the row keeps its previous content.
                if(holder instanceof AdBottomHolder){
                    holder.loadAd();
                } else if(holder instanceof AdMidHolder){
                    holder.loadAd();
                } else if(holder instanceof AdThrPicHolder){
                    holder.loadAd();
                } else if(holder instanceof AdLeftPicHolder){
                    holder.loadAd();
                }
            } catch (Exception e) {
                logger.error("设置holder Error："+e.toString());
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        // Cached holders sit in the list they were built for, so a new list starts a new cache.
        holderCache = null;
    }

    @NonNull
    @Override
    public WeatherHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A preloaded holder for this type is returned instead of inflating a new one, so the ad
        // it already loaded is reused.
        if (holderCache != null && holderCache.get(viewType) != null) {
            return holderCache.get(viewType);
        }
        WeatherHolder holder = WeatherHolder.createViewHolder(parent, viewType, fragment);

        // The native ad holder is kept for getChildView. Building the days row at position 3
        // triggers the second preload, so the ad rows below it are being built before scrolling
        // reaches them.
        if (viewType == WeatherHolder.TYPE_NATIVE_CPU_AD && holder instanceof NavHolder) {
            navHolder = (NavHolder) holder;
        }else if(viewType == WeatherHolder.TYPE_HORIZONTAL_DAYS||viewType == WeatherHolder.TYPE_VERTICAL_DAYS){
            preloadSecondHolders(parent);
        }
        return holder;
    }
    /**
     * Only position 0 is redrawn; the other rows keep their previous binding until
     * updateWeatherData is called.
     */
    public void updateWeatherItem(WeatherResponse weather, City2 city) {
        this.weather = weather;
        this.city = city;
        notifyItemChanged(0);
    }
    public void updateWeatherData(WeatherResponse weather, City2 city) {
        this.weather = weather;
        this.city = city;
        notifyDataSetChanged();
    }

    private int getDefaultSpan() {
        return 1;
    }

    private int getMinSpan() {
        return 1;
    }

    private int getBaseSpan() {
        return 1;
    }

    private int getPadSpan() {
        return 1;
    }

    private int getStepSpan() {
        return 1;
    }

}
