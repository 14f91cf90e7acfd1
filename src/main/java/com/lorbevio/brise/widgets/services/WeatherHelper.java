/*
 * Loads weather for a city for the widget and notification services. Cached weather less than 10
 * minutes old is returned at once through the caller's LoadListener. Otherwise a new
 * WhiteWeatherModel, built around that listener, loads the city, and the listener hears the
 * results and the end of the load.
 */
package com.lorbevio.brise.widgets.services;

import android.text.TextUtils;

import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City2;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.models.WhiteWeatherModel;
import com.elvedex.models.WhiteWeatherModel.LoadListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WeatherHelper {


    static Logger LOGGER = LoggerFactory.getLogger("WeatherHelper");

    public static void loadWeather(City2 city, LoadListener callback) {
        loadWeatherWithCache(city, callback, false);
    }

    /**
     * A null city returns without calling the listener, so callers that wait on it must not rely
     * on a callback.
     */
    public static void loadWeatherWithCache(City2 city, LoadListener callback, boolean forceRefresh) {
        if (city == null) {
            return;
        }
        WeatherResponse cachedWeather = GlobalCache.getInstance().getWeather(city);
        // Cached weather younger than 10 minutes is returned directly
        if (cachedWeather != null && Math.abs(System.currentTimeMillis() - cachedWeather.getUpdateTime()) < 600000L
                && !forceRefresh
        ) {
            LOGGER.info("widget，notifi 返回cacheWeather");
            callback.onWeatherLoaded(cachedWeather);
            return;
        }

        String lonLat = city.getLng() + "," + city.getLat();
        if (TextUtils.isEmpty(lonLat)) {
            return;
        }
        // A new model is created for each call, so each load reports only to its own listener.
        WhiteWeatherModel model = WhiteWeatherModel.create(callback);
        model.loadWeather(city);
    }

    /**
     * When the cache already holds an entry and the condition holds, only the status and the
     * index-0 temperature, skycon, wind and air quality are copied into the cached entry before it
     * is saved. Otherwise the new response replaces the entry whole. A null new response saves
     * nothing.
     */
    private static void saveWidgetWeather(City2 city, WeatherResponse newWeather, boolean isOnlyRealtime) {
        WeatherResponse cachedWeather = GlobalCache.getInstance().getWeather(city);
        if (newWeather != null) {
            if (cachedWeather != null && (!isOnlyRealtime ||
                    newWeather.getDetail() == null || !CommonUtils.isMatch(newWeather.getDetail().getStatusCode(), 1))) {
                //只更新缓存中的部分数据
                cachedWeather.setStatus(newWeather.getStatus());
                cachedWeather.getDetail().setTemperature(newWeather.getDetail().getTemperature(0), 0);
                cachedWeather.getDetail().setSkycon(newWeather.getDetail().getSkycon(0), 0);
                cachedWeather.getDetail().setWind(newWeather.getDetail().getWind(0), 0);
                cachedWeather.getDetail().setAirQuality(newWeather.getDetail().getAirQuality(0), 0);
                GlobalCache.getInstance().saveWeather(cachedWeather, city);
                LOGGER.info("save widget weather part");
            } else {
                GlobalCache.getInstance().saveWeather(newWeather, city);
                LOGGER.info("save widget weather hole");
            }
        } else {
            LOGGER.info("saveWIdget noWeather");
        }
    }

}
