/*
 * Supplies one weather page per city to a fragment pager, taking the city list from the shared
 * global cache. The list is copied when the adapter is created and rebuilt by reloadCities, which
 * refresh, reload, release and setCities all call. Each rebuild notifies the pager, and
 * getItemPosition reports every page as gone, so all pages are recreated for the new list.
 */
package com.lorbevio.brise.adapters.weather;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.annotation.NonNull;

import com.lorbevio.brise.adapters.BasePagerAdapter;
import com.lorbevio.brise.fragments.weather.WeatherFragment;
import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.city.City2;
import com.elvedex.common.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class CityPagerAdapter extends BasePagerAdapter {

    private List<City2> cities = new ArrayList<>(GlobalCache.getInstance().getCities());
    private FragmentManager fragmentManager;

    public CityPagerAdapter(@NonNull FragmentManager fm, int behavior) {
        super(fm, behavior);
        fragmentManager = fm;
    }

    /**
     * Clears the list before refilling it, so cities no longer in the cache drop out; an empty
     * cache list leaves zero pages.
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
        return WeatherFragment.newInstance(cities.get(position));
    }


    public void onCityRemoved(City2 city) {
    }

    @Override
    public void refresh() {
        reloadCities();
    }

    @Override
    public void reload() {
        reloadCities();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public void release() {
        reloadCities();
    }

    @Override
    public void setCities(List<City2> cities) {
        reloadCities();
    }

    @Override
    public int getCount() {
        return cities == null ? 0 : cities.size();
    }

    /**
     * POSITION_NONE makes the pager drop and rebuild each page on notifyDataSetChanged, so a page
     * whose city moved or was removed is not reused.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
