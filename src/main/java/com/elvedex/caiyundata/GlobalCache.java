/*
 * Keeps the app's shared state in one lazily created instance: the chosen cities, the latest
 * weather for each city key, a capped location log, and remote config values read through getters
 * that fall back to defaults. Changes to cities and weather reach memory at once. Prefs writes,
 * update broadcasts and the main app city sync run later on a pool of three threads. init must be
 * called before the stored city list and cached weather are read back, and the status flag turns
 * on once the weather read has finished. Most ad and feature switches compare a config string with
 * "open" and use a fixed default when the config or that field is absent.
 */
package com.elvedex.caiyundata;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.elvedex.caiyundata.responses.video.SpiderView;
import com.elvedex.caiyundata.responses.video.VideoSources;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City;
import com.elvedex.city.City2;
import com.elvedex.common.base.AppContext;
import com.elvedex.common.base.LimitedQueue;
import com.elvedex.common.events.ModifyCityEvent;
import com.elvedex.common.events.LocationEvent;
import com.elvedex.common.Prefs;
import com.elvedex.common.ToastUtil;
import com.elvedex.common.utils.CommonUtils;
import adconfig.AdConfigResponse;
import adconfig.FbConfigResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 全局数据管理
 */
public class GlobalCache implements Serializable {


    /**
     * Prefs key for the city list as JSON. It is public because GlobalUtils reads the same key to
     * pass the list to the main app.
     */
    public static final String CITY_CACHE_KEY = "city_cache";
    private static final String AD_CONFIG_CACHE_KEY = "ad_config_cache";
    private static final String WEATHER_CACHE_KEY = "weather_cache";
    /**
     * Prefs key for the location log, which addLocationHistory stores as a JSON array of strings.
     */
    static final String LOCATION_LOG_KEY = "hy_loc_log";
    private Gson gson;
    private ExecutorService executor;
    Logger logger = LoggerFactory.getLogger("BriseGlobalCacne");
    /**
     * Cities in display order. When updateLocationCity adds the located city, it sits at index 0.
     * The list itself is not synchronized, and the background weather read iterates over a copy of
     * it.
     */
    List<City2> cities = new ArrayList<>();
    /**
     * Keyed by City2.getCityKey(). It is synchronized because a pool thread fills it during init
     * while other threads read and write it.
     */
    Map<String, WeatherResponse> weathers = Collections.synchronizedMap(new HashMap<>());
    /**
     * volatile, so that another thread cannot see the reference before the constructor's writes
     * are visible, as the double-checked locking in getInstance requires.
     */
    private static volatile GlobalCache instance;
    LimitedQueue<String> locationHistory = new LimitedQueue<>(20);

    /**
     * When set, updateLocationCity posts a LocationEvent even when the located city needs no
     * update.
     */
    public boolean refreshRequired;
    FbConfigResponse fbConfig;
    VideoSources videoConfig;
    private SpiderView spiderView;
    String extraKey;
    /**
     * The newest city list JSON built by saveCities. It is volatile so that a pool task reads the
     * latest value written on the caller's thread.
     */
    private volatile String citiesJson;

    /**
     * The lock is taken only while the instance is still null. The second check stops two threads
     * that both saw null from each building an instance.
     */
    public static GlobalCache getInstance() {
        if (instance == null) {
            synchronized (GlobalCache.class) {
                if (instance == null) {
                    instance = new GlobalCache();
                }
            }
        }
        return instance;
    }

    /**
     * 加载历史定位记录
     */
    private void loadLocationHistory() {
        // The capacity is 50 here. The queue is filled from Prefs on the pool thread, so
        // getLocationHistory may return it still empty right after construction.
        locationHistory = new LimitedQueue<>(50);
        locationHistory.clear();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // A missing value leaves the queue empty, and a parse error is caught below
                    // with the same result.
                    String json = Prefs.getString(LOCATION_LOG_KEY, null);
                    if (!TextUtils.isEmpty(json)) {
                        List<String> savedHistory = gson.fromJson(json, new TypeToken<List<String>>() {
                        }.getType());
                        if (CommonUtils.isNotEmpty(savedHistory)) {
                            locationHistory.addAll(savedHistory);
                        }
                        logger.info("loction history begin :==========");
                        for (String entry : locationHistory) {
                            logger.info(entry);
                        }
                        logger.info("loction history end :==========");
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载已选城市
     */
    private void loadSelectedCities() {
        logger.info("initSelectCity");
        // Runs on the caller's thread, unlike the weather load, so cities is filled before
        // init returns. An empty stored value keeps the current list.
        String data = Prefs.getString(CITY_CACHE_KEY, "");
        if (!TextUtils.isEmpty(data)) {
            // This replaces the list object itself, so a reference taken earlier from getCities
            // does not see later changes.
            this.cities = gson.fromJson(data, new TypeToken<List<City2>>() {
            }.getType());
        }
    }

    /**
     * Private, so getInstance is the only way in. Cities and weather are not loaded here but in
     * init.
     */
    private GlobalCache() {
        logger.info("new Global");
        gson = new Gson();
        // Three worker threads, so Prefs writes queued by different calls may finish in any order
        // relative to each other.
        executor = Executors.newFixedThreadPool(3);
        loadLocationHistory();
    }

    public void logCities() {
        logger.info("----->begin");
        if (CommonUtils.isNotEmpty(cities)) {
            for (City2 city : cities) {
                logger.info(gson.toJson(city));
            }
        }
        logger.info("----->end");
    }

    /**
     * 加载缓存
     */
    public void init() {
        // Cities are read first on this thread because the weather task below looks up each city's
        // key.
        loadSelectedCities();
        try {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        loadCachedWeather();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        } catch (Throwable th) {

        }

    }

    /**
     * Callers read the config from memory at once. The copy under "fbconfig" in Prefs is written
     * later on the pool.
     */
    public void setFbConfig(final FbConfigResponse result) {
        fbConfig = result;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Prefs.putString("fbconfig", gson.toJson(result));
            }
        });
    }

    public FbConfigResponse getConfig() {
        return this.fbConfig;
    }

    public void setExtraKey(String key) {
        this.extraKey = key;
    }

    public String getExtraKey() {
        return extraKey;
    }

    public void setSpiderView(SpiderView result) {
        spiderView = result;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // This serializes the field at run time, not the argument. If setSpiderView is
                // called again before the task runs, the newer value is the one written.
                Prefs.putString("spiderview", gson.toJson(spiderView));
            }
        });
    }

    public SpiderView getSpiderView() {
        // The value set in this run comes from the field; before any set, from Prefs, as the last
        // run stored it. Malformed JSON yields null.
        if (spiderView != null) {
            return spiderView;
        }
        String json = Prefs.getString("spiderview", null);
        if (json == null) {
            return null;
        }
        try {
            return gson.fromJson(json, SpiderView.class);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Uses the config's URL when it is present and non-empty, and the fixed default otherwise.
     */
    public String getTyphoonUrl() {
        String value = "http://typhoon.zjwater.gov.cn/wap.htm";
        if (getConfig() != null && !TextUtils.isEmpty(getConfig().getTyphoonUrl())) {
            value = getConfig().getTyphoonUrl();
        }
        return value;
    }

    public void setVideo(VideoSources result) {
        videoConfig = result;
    }

    public VideoSources getVideo() {
        return videoConfig;
    }

    /**
     * The fixed default is returned when no video config is set. It is also the last fallback when
     * the chosen source and the back source both have empty URLs.
     */
    public String getVideoUrl() {
        String url = "https://cdn.example/video.mp4";
        if (videoConfig != null) {
            String netWorkType = CommonUtils.getNetworkType(AppContext.get());
            // Example: a network type of " WiFi " trims and lowercases to "wifi" and picks the HD
            // source. A null or any other type picks the normal source.
            if (netWorkType != null && netWorkType.trim().toLowerCase().equals("wifi")) {
                url = videoConfig.getHd().getUrl();
            } else {
                url = videoConfig.getNormal().getUrl();
            }
            if (TextUtils.isEmpty(url)) {
                url = videoConfig.getBack().getUrl();
            }
            if (TextUtils.isEmpty(url)) {
                url = "https://cdn.example/video.mp4";
            }
        }
        return url;
    }

    /**
     * 加载缓存中的天气数据
     */
    private void loadCachedWeather() {
        long start = System.currentTimeMillis();
        logger.info("initCacheWeather");
        if (CommonUtils.isNotEmpty(cities)) {
            // A copy, as the main thread may add or remove cities meanwhile.
            for (City2 city : new ArrayList<>(cities)) {
                String key = city.getCityKey();
                // Each city's weather is stored under its city key, as saveWeather writes it. An
                // empty string means nothing was saved for that city.
                String weatherJson = Prefs.getString(key, "");
                if (!TextUtils.isEmpty(weatherJson)) {
                    // A parse error is logged for this city only, and the loop goes on to the next
                    // one.
                    try {
                        WeatherResponse response = gson.fromJson(weatherJson, WeatherResponse.class);
                        if (response != null) {
                            logger.info("initCacheWeather addCacheWeather,city:{} weather:{}", key, response);
                            weathers.put(key, response);
                        }
                    } catch (Throwable ex) {
                        logger.info("initCacheWeather error:{}", ex);
                    }
                }
            }
            long end = System.currentTimeMillis();
            logger.info("initCacheWeather success....time = {}毫秒", end - start);
            // The broadcast is sent only when there were cities to read. With an empty list, only
            // the status flag changes.
            sendUpdateBroadcast();
        }
        // Set last and whether or not any cities exist, so a true status means the read has ended.
        status.enabled = true;
    }

    private void sendUpdateBroadcast() {
        // Sent after the weather load, after each weather save and after each city list write, so
        // receivers can refresh from the stored data.
        Intent intent = new Intent("com.lorbevio.brise.message.action");
        AppContext.get().sendBroadcast(intent);
    }

    /**
     * Returns the live synchronized map, not a copy. Iterating over it needs a lock on the map, as
     * Collections.synchronizedMap requires.
     */
    public Map<String, WeatherResponse> getWeathers() {
        return weathers;
    }

    /**
     * 判断是否存在定位城市
     */
    public boolean hasLocationCity() {
        if (CommonUtils.isNotEmpty(cities)) {
            for (City2 city : cities) {
                if (city.isLocated()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns true only when a new city is appended. A city already present under City2.equals
     * gets its cityId filled in if it had none, and the user is told it already exists. When 20
     * cities are held, a toast refuses the add.
     */
    public boolean addCity(City city) {
        if (city == null) {
            logger.info("addCity: null");
            return false;
        }
        logger.info("addCity:" + city.toString());
        City2 city2 = City2.fromCity(city, false);
        if (!cities.contains(city2)) {
            // Example: with 20 cities the size check is true and the add is refused. With 19 the
            // add goes on and makes 20.
            if (CommonUtils.isNotEmpty(cities) && cities.size() >= 20) {
                ToastUtil.show(AppContext.get(), "最多支持添加20个城市", Toast.LENGTH_SHORT);
                return false;
            }
            cities.add(city2);
            EventBus.getDefault().post(new ModifyCityEvent(city2.getName(), false, true, true));
            saveCities();
            return true;
        } else {
            for (City2 c : cities) {
                // This only fills a missing id and never overwrites an id the stored city already
                // has. Each such match saves the list.
                if (c.equals(city2) && TextUtils.isEmpty(c.getCityId()) && !TextUtils.isEmpty(city2.getCityId())) {
                    c.setCityId(city2.getCityId());
                    logger.info("更新老城市{}，cityid={}", c.getName(), c.getCityId());
                    saveCities();
                }
            }
            ToastUtil.show(AppContext.get(), "您已经添加" + city2.getName(), Toast.LENGTH_SHORT);
            return false;
        }
    }

    /**
     * Removes the city, its weather in memory and its stored weather entry, then saves the list. A
     * city that is not in the list returns false and nothing changes.
     */
    public boolean removeCity(City2 city) {
        logger.info("remove selected:{}", city == null ? "null." : city.getName() + "_");
        if (cities.contains(city)) {
            cities.remove(city);
            //发送城市更新事件
            EventBus.getDefault().post(new ModifyCityEvent(null, false, false, false));
            weathers.remove(city.getCityKey());
            removeWeather(city);
            saveCities();
            logger.info("remove city");
            return true;
        } else {
            logger.info("cant remove city");
            return false;
        }
    }

    /**
     * 删除城市的天气缓存
     */
    private void removeWeather(final City2 city) {
        if (city == null) {
            return;
        }
        weathers.remove(city.getCityKey());
        logger.info("remove weather,key:{}", city.getCityKey());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Prefs.remove(city.getCityKey());
            }
        });
    }

    /**
     * A null or empty list is ignored, so this cannot clear the cities. Otherwise the entries are
     * copied into the existing list and saved.
     */
    public void setCities(List<City2> list) {
        if (list != null && list.size() != 0) {
            if (cities == null) {
                cities = new ArrayList<>();
            }
            cities.clear();
            cities.addAll(list);
            saveCities();
        }
    }

    /**
     * Unlike setCities, this neither saves nor broadcasts, and an empty list does clear the
     * cities.
     */
    public void replaceCities(List<City2> cities) {
        this.cities.clear();
        this.cities.addAll(cities);
    }

    public void selectCity(City2 city) {
        if (CommonUtils.isNotEmpty(cities)) {
            for (City2 ci : cities) {
                // Compares by reference, not with equals, so only that exact object from the list
                // is marked selected. An equal copy leaves every city deselected.
                if (ci == city) {
                    ci.setSelected(true);
                } else {
                    ci.setSelected(false);
                }
            }
            saveCities();
        }
    }

    /**
     * Returns the live list. Changes made through it are stored only when saveCities is called.
     */
    public List<City2> getCities() {
        return this.cities;
    }

    public List<City2> getCityList() {
        return getCities();
    }

    /**
     * Whether the cached weather has been read back: enabled once init's background read is done.
     */
    public static class Status {
        /**
         * volatile because the pool thread sets it at the end of the weather read while other
         * threads read it.
         */
        volatile boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    private final Status status = new Status();

    public Status getStatus() {
        return status;
    }

    /**
     * Share of launches that show the news feed, from the config; all of them when it gives none.
     */
    public double getBdNewsWeight() {
        if (getConfig() != null && getConfig().getBdNewsWeight() != null) {
            return getConfig().getBdNewsWeight();
        }
        return 1d;
    }

    /**
     * Copies the entries into the same map object, so references already taken from getWeathers
     * stay valid.
     */
    public void replaceWeathers(Map<String, WeatherResponse> weathers) {
        this.weathers.clear();
        this.weathers.putAll(weathers);
    }

    /**
     * 更新缓存天气数据
     */
    public void saveWeather(final WeatherResponse response, final City2 city) {
        if (response != null && city != null) {
            logger.info("setWeather,city:{},realTimeWea;{}", city.getCityKey(), response.getRealtime().getSkycon());
            // Memory is updated at once. The Prefs write and then the broadcast follow on the
            // pool, so receivers that read Prefs see the new data.
            this.weathers.put(city.getCityKey(), response);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    Prefs.putString(city.getCityKey(), gson.toJson(response));
                    sendUpdateBroadcast();
                }
            });
        }

    }

    public WeatherResponse getWeather(final City2 city) {
        if (city == null) {
            return null;
        }
        return weathers.get(city.getCityKey());
    }

    /**
     * This and the two scale getters below return the config value, or 1.0 when the config or the
     * field is null.
     */
    public Double getDisplayScale() {
        if (getConfig() != null && getConfig().getDisplayScale() != null) {
            return getConfig().getDisplayScale();
        } else {
            return 1d;
        }
    }

    public Double getLocationScale() {
        if (getConfig() != null && getConfig().getLocationScale() != null) {
            return getConfig().getLocationScale();
        } else {
            return 1d;
        }
    }

    public Double getAdScale() {
        if (getConfig() != null && getConfig().getAdScale() != null) {
            return getConfig().getAdScale();
        } else {
            return 1d;
        }
    }

    /**
     * Defaults to open when the config or the field is null. Any string other than "open" closes
     * it, even an empty one: "open".equals("") is false.
     */
    public boolean isTrialAdOpen() {
        if (getInstance().getConfig() != null && getInstance().getConfig().getTrialAd() != null) {
            return "open".equals(getInstance().getConfig().getTrialAd());
        } else {
            return true;
        }
    }

    public boolean isFlashAdOpen() {
        if (getInstance().getConfig() != null && getInstance().getConfig().getFlashAd() != null) {
            return "open".equals(getInstance().getConfig().getFlashAd());
        } else {
            return true;
        }
    }

    /**
     * Unlike most switches here, this defaults to closed when no config is loaded, and the same
     * holds for a null field.
     */
    public boolean isCustomFlashAdOpen() {
        if (getConfig() == null) {
            logger.info("isCustomFlashAdOpen false");
            return false;
        } else {
            logger.info("isCustomFlashAdOpen :{}", getConfig().getCustomFlashAd());
            return "open".equals(getConfig().getCustomFlashAd());
        }
    }

    public boolean isSearchEnabled() {
        return getConfig() != null && "open".equals(getConfig().getSearch());
    }

    public boolean isHomeAdOpen() {

        // An empty value counts as open here, unlike isTrialAdOpen, where an empty string closes
        // the switch.
        if (getConfig() == null || TextUtils.isEmpty(getConfig().getHomeAd())) {
            return true;
        }
        return "open".equals(getConfig().getHomeAd());
    }

    /**
     * In the special region a missing setting means ads are on, and elsewhere it means they are
     * off. A set value is open only when it equals "open".
     */
    public boolean isRegionAdOpen() {

        if (CommonUtils.isSpecialRegion()) {
            if (getConfig() == null || TextUtils.isEmpty(getConfig().getSpecialRegionAd())) {
                return true;
            } else {
                return "open".equals(getConfig().getSpecialRegionAd());
            }
        } else {
            if (getConfig() == null || TextUtils.isEmpty(getConfig().getRegionAd())) {
                return false;
            } else {
                return "open".equals(getConfig().getRegionAd());
            }
        }
    }

    public boolean isAdDisabled() {

        // This switch is inverted. Ads are disabled when adStatus holds anything other than
        // "open", and they stay enabled when there is no config or no adStatus.
        if (getInstance().getConfig() != null && getInstance().getConfig().getAdStatus() != null) {
            return !"open".equals(getInstance().getConfig().getAdStatus());
        }
        return false;
    }

    public boolean isRewardAdOpen() {
        if (getConfig() == null || TextUtils.isEmpty(getConfig().getRewardAd())) {
            return true;
        }
        return "open".equals(getConfig().getRewardAd());
    }

    /**
     * A null config or field means open, while an empty string means closed.
     */
    public boolean isNewInsertAdOpen() {
        if (getConfig() == null || getConfig().getNewInsertAd() == null) {
            logger.info("isNewInsertAdOpen true");
            return true;
        } else {
            if ("open".equals(getConfig().getNewInsertAd())) {
                logger.info("isNewInsertAdOpen true");
                return true;
            }
        }
        logger.info("isNewInsertAdOpen flse ");
        return false;
    }

    public boolean isRemoteConfigOpen() {
        return false;
    }

    public void clear() {
        logger.info("clear cacheWeather");
    }

    public void saveCities() {
        // The list is serialized at the call, on the thread that changes it, and each task writes
        // the newest list serialized by the time it runs. The main app update comes after the
        // write because it reads the stored JSON.
        citiesJson = gson.toJson(cities);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Prefs.putString(CITY_CACHE_KEY, citiesJson);
                    sendUpdateBroadcast();
                    GlobalUtils.updateMainAppCity();

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * Both the add and the write run on the pool, so the caller's thread never touches the queue.
     * Each task stores the queue as it stands when that task serializes it.
     */
    public void addLocationHistory(final String value) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    locationHistory.add(value);
                    Prefs.putString(LOCATION_LOG_KEY, gson.toJson(locationHistory));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    public LimitedQueue<String> getLocationHistory() {
        return this.locationHistory;
    }

    /**
     * 尝试添加定位城市
     */
    public boolean updateLocationCity(City city, boolean needNotify) {
        if (city == null) {
            logger.info("updateLocationCity null");
            return false;
        }
        City2 newCity = City2.fromCity(city, true);
        if (newCity == null) {
            return false;
        }
        //删除全部的历史定位城市
        List<City2> locationCities = new ArrayList<>();
        if (cities.size() > 0) {
            for (City2 c : cities) {
                if (c.isLocated()) {
                    locationCities.add(c);
                }
            }
        }

        // When more than one city is located, all of them are removed, so none is left for the
        // name check below. A single located city is kept so it can be compared.
        if (locationCities.size() > 1) {
            for (City2 c : locationCities) {
                if (cities.contains(c)) {
                    cities.remove(c);
                }
            }
        }
        City2 currentLocationCity = null;
        if (cities.size() > 0) {
            for (City2 c : cities) {
                if (c.isLocated()) {
                    currentLocationCity = c;
                    break;
                }
            }
        }
        if (currentLocationCity != null) {
            //已有的定位城市名称相同且已有城市ID，不需要更新
            if (!TextUtils.isEmpty(currentLocationCity.getName()) && currentLocationCity.getName().equals(newCity.getName()) && !TextUtils.isEmpty(currentLocationCity.getCityId())) {
                logger.info("定位城市无需更新:{}", currentLocationCity.getName());
                if (getInstance().refreshRequired) {
                    EventBus.getDefault().post(new LocationEvent());
                }
                return false;
            }
            logger.info("删除原来定位城市:{}", currentLocationCity.getName());
            cities.remove(currentLocationCity);
        }
        // The old located city has already been removed. If 20 other cities remain, the new city
        // is dropped and false is returned without posting an event.
        if (CommonUtils.isNotEmpty(cities) && cities.size() >= 20) {
            logger.info("updateLocationCity >20");
            return false;
        } else {
            logger.info("更新定位城市 new city:{},isLocation:{}", newCity.getName(), true);
            // Index 0 keeps the located city first in the list.
            cities.add(0, newCity);
            //发送城市事件
            EventBus.getDefault().post(new ModifyCityEvent(newCity.getName(), true, needNotify, false));
            saveCities();
        }
        return true;
    }

    public AdConfigResponse.AdItem getAdItem(String pos) {
        return null;
    }
}
