package com.lorbevio.brise.adapters.hwui;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.lorbevio.brise.adapters.BasePagerAdapter;
import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.city.City2;
import com.elvedex.common.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页城市天气页面的适配器，每个城市对应一个 WeatherFragment
 */
public class WeatherPagerAdapter extends BasePagerAdapter  {
    private FragmentManager fragmentManager;
    /**
     * A snapshot of the global list taken at construction; reloadCities rebuilds it.
     */
    private List<City2> cities = new ArrayList<>(GlobalCache.getInstance().getCities());

    public WeatherPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
        this.fragmentManager = fm;

    }

    /**
     * Clears before refilling, so an empty global list leaves zero pages.
     */
    private void reloadCities() {
        cities.clear();
        if (CommonUtils.isNotEmpty(GlobalCache.getInstance().getCities())) {
            cities.addAll(GlobalCache.getInstance().getCities());
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Creates a new fragment for the city at that position in the snapshot.
        return WeatherFragment.newInstance(cities.get(position));
    }

    @Override
    public void refresh() {
        reloadCities();
    }

    @Override
    public void reload() {
        reloadCities();
    }

    public void onCityChanged(City2 city) {

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }


    @Override
    public void release() {
        reloadCities();
    }

    /**
     * Rebuilds the page list from GlobalCache.
     */
    @Override
    public void setCities(List<City2> cities) {
        reloadCities();
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every existing page counts as changed on notifyDataSetChanged, so each is removed and
        // created again.
        return PagerAdapter.POSITION_NONE;
    }
}
