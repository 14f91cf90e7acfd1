/*
 * Loads province, city, area and search data from the CityManager singleton on a background thread
 * and publishes each result through its own LiveData for the UI to observe. Every public method
 * follows the same path: return early if the singleton is absent, clear the matching loaded flag,
 * run the lookup via CommonUtils.executeAsync, set the flag, then postValue the result. Because
 * postValue hands the value to the main thread, several calls in quick succession may leave
 * observers seeing only the latest result.
 */
package com.elvedex.models;

import androidx.lifecycle.MutableLiveData;

import com.elvedex.city.CityInfo;
import com.elvedex.city.com.elvedex.manager.CityManager;
import com.elvedex.common.base.BaseViewModel;
import com.elvedex.common.utils.CommonUtils;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AddCityModel extends BaseViewModel {
    Logger log = LoggerFactory.getLogger("AddCityModel");

    /**
     * Each flag is false while its lookup is pending and true once the worker has the result. It
     * turns true before the posted value reaches observers, and keeps its old value when the
     * manager instance is null.
     */
    public boolean provincesLoaded;
    public boolean citiesLoaded;
    public boolean areasLoaded;
    public boolean cityCodeLoaded;
    public boolean cityNameLoaded;

    public MutableLiveData<Map<String,List<String>>> provinceMap = new MutableLiveData<>();
    public MutableLiveData<List<String>> cityNames = new MutableLiveData<>();
    public MutableLiveData<List<CityInfo>> areas = new MutableLiveData<>();
    public MutableLiveData<List<CityInfo>> searchResults = new MutableLiveData<>();
    public MutableLiveData<String> cityCode = new MutableLiveData<>();
    public MutableLiveData<String> cityName = new MutableLiveData<>();

    public void loadProvinces(){
        // With no CityManager instance nothing is posted at all, so an observer waiting on
        // provinceMap gets no update.
        if (CityManager.getInstance() == null)return;
        provincesLoaded = false;
        CommonUtils.executeAsync(new Runnable() {
            @Override
            public void run() {
                Map<String,List<String>> result = CityManager.getInstance().getProvinceCityMap();
                provincesLoaded = true;
                provinceMap.postValue(result);
            }
        });
    }
    public void loadCities(final String province){
        if (CityManager.getInstance() == null)return;
        citiesLoaded = false;
        CommonUtils.executeAsync(new Runnable() {
            @Override
            public void run() {
                List<String> result = CityManager.getInstance().getCityNames(province);
                citiesLoaded = true;
                cityNames.postValue(result);
            }
        });
    }
    public void loadAreas(final String province,final String city){
        if (CityManager.getInstance() == null)return;
        areasLoaded = false;
        CommonUtils.executeAsync(new Runnable() {
            @Override
            public void run() {
                List<CityInfo> result = CityManager.getInstance().getAreas(province,city);
                areasLoaded = true;
                areas.postValue(result);
            }
        });
    }
    public void queryCityCode(String name){
        if (CityManager.getInstance() == null)return;
        cityCodeLoaded = false;
        CommonUtils.executeAsync(new Runnable() {
            @Override
            public void run() {
                String result = CityManager.getInstance().getCityCode(name);
                cityCodeLoaded = true;
                cityCode.postValue(result);
            }
        });
    }
    public void queryCityName(String areaCode,String cityCode){
        if (CityManager.getInstance() == null)return;
        cityNameLoaded = false;
        CommonUtils.executeAsync(new Runnable() {
            @Override
            public void run() {
                String result = CityManager.getInstance().getCityName(areaCode,cityCode);
                cityNameLoaded = true;
                cityName.postValue(result);
            }
        });
    }
    /**
     * Unlike the other lookups, search has no loaded flag, so callers cannot tell a pending search
     * from a finished one except by the arrival of searchResults.
     */
    public void searchCity(String text){
        if (CityManager.getInstance() == null)return;
        CommonUtils.executeAsync(new Runnable() {
            @Override
            public void run() {
                List<CityInfo> result = CityManager.getInstance().search(text);
                searchResults.postValue(result);
            }
        });
    }



}
