/*
 * Builds a City from a LocationInfo and passes it to GlobalCache.updateLocationCity, which records
 * it as the auto-located city. Both methods read the cached city list first and check whether any
 * entry is already marked as located. addLocationCity caps the list at 20 entries, lets the caller
 * decide whether replacement is allowed, and shows a toast when it refuses. addLocationCityQuietly
 * shows nothing and always allows replacement, but proceeds only when the list is empty or already
 * has a located city.
 */
package com.lorbevio.brise.activitys;

import android.widget.Toast;

import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.city.City;
import com.elvedex.city.City2;
import com.elvedex.common.ToastUtil;
import com.elvedex.common.base.AppContext;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.location.LocationInfo;

import java.util.List;

/**
 * 定位城市的添加
 */
public class CityRegistry {


    /**
     * 添加自动定位的城市，如果没有定位到，则返回false
     */
    public static boolean addLocationCity(LocationInfo locationInfo, boolean allowReplaceCity) {
        // A null location fails at once, before the city cache is read.
        if (locationInfo == null) {
            return false;
        }
        List<City2> cities = GlobalCache.getInstance().getCities();
       // Proceeds when a located entry already exists, when the list is null or empty, or when it
       // holds fewer than 20 cities. For example, 20 cities with none located shows the toast and
       // returns false, while 20 cities with one located still proceeds.
       boolean hasLocation=CommonUtils.isNotEmpty(cities)&&cities.stream().anyMatch(city->city.isLocated());
        if (hasLocation||!CommonUtils.isNotEmpty(cities)||cities.size()<20){
            City city=new City();
            city.setAdCode(locationInfo.getAdCode());
            city.setCityId(locationInfo.getCityId());
            city.setProvince(locationInfo.getProvince());
            // The district goes into both the city name and the show name; the city field keeps
            // the broader city.
            city.setCityName(locationInfo.getDistrict());
            city.setShowName(locationInfo.getDistrict());
            city.setCity(locationInfo.getCity());
            // Coordinates are stored as strings built by concatenating the numbers with an empty
            // string.
            city.setLatitude(locationInfo.getLatitude()+"");
            city.setLongitude(locationInfo.getLongitude()+"");
            city.setAddress(locationInfo.getAddress());
            return GlobalCache.getInstance().updateLocationCity(city,allowReplaceCity);
        }else{
            ToastUtil.show(AppContext.getContext(), "最多支持添加20个城市", Toast.LENGTH_SHORT);
            return false;
        }
    }

    /**
     * 静默添加自动定位的城市
     * <br/>如果静默添加没添加成功 有可能是列表满了不让顶替
     */
    public static boolean addLocationCityQuietly(LocationInfo locationInfo) {
        List<City2> cities = GlobalCache.getInstance().getCities();
        boolean hasLocation=CommonUtils.isNotEmpty(cities)&&cities.stream().anyMatch(city->city.isLocated());
        boolean addRet=false;
        // There is no size check here: a non-empty list with no located entry always returns
        // false. For example, 3 cities with none located returns false and shows no toast.
        if (!CommonUtils.isNotEmpty(cities)||hasLocation){
            City city=new City();
            city.setAdCode(locationInfo.getAdCode());
            city.setCityId(locationInfo.getCityId());
            city.setProvince(locationInfo.getProvince());
            city.setCityName(locationInfo.getDistrict());
            city.setShowName(locationInfo.getDistrict());
            city.setCity(locationInfo.getCity());
            city.setLatitude(locationInfo.getLatitude()+"");
            city.setLongitude(locationInfo.getLongitude()+"");
            city.setAddress(locationInfo.getAddress());
            addRet =GlobalCache.getInstance().updateLocationCity(city,true);
        }
        return addRet;
    }

}
