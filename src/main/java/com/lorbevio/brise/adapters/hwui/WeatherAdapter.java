package com.lorbevio.brise.adapters.hwui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbevio.brise.adapters.weatherholder.hwui.WeatherHolder;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.common.Prefs;
import com.elvedex.common.nestedrecyclerview.view.ChildRecyclerView;

import nestedscroll.ChildRecyclerViewAdapter;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * RecyclerView 的适配器,将RecyclerView 分片
 */
public class WeatherAdapter extends RecyclerView.Adapter<WeatherHolder> implements ChildRecyclerViewAdapter {
    Logger log = LoggerFactory.getLogger("WeatherAdapter");

    private WeatherResponse weather;
    private City2 city;
    /**
     * Keys 2, 6 and 10 are Integers from the JVM's boxed-value cache, so those keys stay strongly
     * reachable and the entries are not dropped by GC.
     */
    WeakHashMap<Integer, WeatherHolder> holderCache;
    Map<String, WeatherHolder> holderMap = new HashMap<>();
    Fragment fragment;


    public WeatherAdapter(Fragment fragment) {
        this.fragment = fragment;

    }


    //预先生成类型为 2、6、10 的Holder，并禁止回收
    public void createAdHolders(ViewGroup parent) {
        if (holderCache == null) {
            holderCache = new WeakHashMap<>();
        }
        if (holderCache.get(2) == null) {
            log.info("初始化AdHolder-1");
            WeatherHolder holder = WeatherHolder.create(parent, 2, fragment);
            holder.preload();
            holder.setIsRecyclable(false);
            holderCache.put(2, holder);
        }
        if (holderCache.get(6) == null) {
            log.info("初始化AdHolder-2");
            WeatherHolder holder = WeatherHolder.create(parent, 6, fragment);
            holder.preload();
            holder.setIsRecyclable(false);
            holderCache.put(6, holder);
        }
        if (holderCache.get(10) == null) {
            log.info("初始化AdHolder-3");
            WeatherHolder holder = WeatherHolder.create(parent, 10, fragment);
            holder.preload();
            holder.setIsRecyclable(false);
            holderCache.put(10, holder);
        }

    }



    @Override
    public void onBindViewHolder(@NonNull WeatherHolder holder, int position) {
        log.debug("onBindViewHolder:{}", position);

        // Binding is skipped until a weather response is set. Exceptions are logged, so one
        // failing section does not break the others.
        if (weather != null) {
            try {
                holder.bind(holder, position, weather, city);
            } catch (Exception e) {
                log.error("设置holder Error：" + e.toString());
            }
        }

    }

    @NonNull
    @Override
    public WeatherHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 2, 6 and 10 return the pre-built holder once createAdHolders has run; every other
        // type gets a fresh holder.
        if (holderCache != null && holderCache.get(viewType) != null) {
            return holderCache.get(viewType);
        }
        return WeatherHolder.create(parent, viewType, fragment);
    }

    public void updateWeather(WeatherResponse weatherBean, City2 city) {
        weather = weatherBean;
        this.city = city;
        // Only position 0 is rebound; the other sections keep their old binding until
        // replaceWeather.
        notifyItemChanged(0);
    }

    public void replaceWeather(WeatherResponse weatherBean, City2 city) {
        this.weather = weatherBean;
        this.city = city;
        notifyDataSetChanged();

    }


    @Override
    public int getItemCount() {
        // Always ten sections, whatever the data holds; getItemViewType maps each position to its
        // type.
        return 10;
    }

    @Override
    public int getItemViewType(int position) {

        // Type 5 is never produced. Position 3 reads QU_SHI_SWITCH (default true) on every call,
        // giving 3 or 4. Positions 7 and 8 give 10 and then 9.
        if (position == 0) return 0;
        else if (position == 1) return 1;
        else if (position == 2) return 2;
        else if (position == 3) {
            boolean quShiSwitch = Prefs.getBoolean("QU_SHI_SWITCH", true);
            return quShiSwitch ? 3 : 4;
        } else if (position == 4) return 6;
        else if (position == 5) return 7;
        else if (position == 6) return 8;
        else if (position == 7) return 10;
        else if (position == 8) return 9;
        else if (position == 9) return 11;
        else return 12;
    }

    @Override
    public ChildRecyclerView getChildRecyclerView() {
        return null;
    }
}
