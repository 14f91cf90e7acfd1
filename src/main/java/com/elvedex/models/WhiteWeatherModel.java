/*
 * Loads weather for a City2 by walking a chain of stages: stages 0 and 1 index into the list from
 * WeatherApiRequests.createWeatherCalls, and any higher stage goes to the CaiYunApi client. Before
 * requesting, an empty city id, district or district coordinate is filled from CityManager, and
 * gaps that remain are reported through MsgReportModel. Each failure moves to the next stage
 * through fallbackToNextApi, which also adjusts the shared backend counter. A success updates that
 * counter, caches the result in GlobalCache, and goes to the LoadListener if one is set, or else
 * to weatherLiveData plus a widget event.
 */
package com.elvedex.models;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.elvedex.LocationUtils;
import com.elvedex.caiyundata.CaiYunApi;
import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.caiyundata.responses.CaiyunResponse;
import com.elvedex.caiyundata.responses.weather.WeatherResponse;
import com.elvedex.city.City;
import com.elvedex.city.City2;
import com.elvedex.city.com.elvedex.manager.CityManager;
import com.elvedex.common.DbHelper;
import com.elvedex.common.AppConstants;
import com.elvedex.common.Prefs;
import com.elvedex.common.base.AppContext;
import com.elvedex.common.base.BaseRepository;
import com.elvedex.common.events.WidgetUpdateEvent;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.rpc.RpcClient;
import com.elvedex.rpc.callback.RpcCallback;
import com.hyweather.module.tools.ModuleTools;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;

public class WhiteWeatherModel extends BaseRepository {
    /**
     * Highest stage served from the backend list; stage 2 onward switches to CaiYunApi.
     */
    public static final int DEFAULT_STAGE = 1;
    Logger log = LoggerFactory.getLogger("WhiteWeatherModel");
    /**
     * When null, results and completion go to the LiveData fields instead.
     */
    LoadListener listener;
    public MutableLiveData<WeatherResponse> weatherLiveData = new MutableLiveData<>();

    /**
     * The listener may be null, which selects the LiveData path.
     */
    public static WhiteWeatherModel create(LoadListener loadListener) {
        WhiteWeatherModel model = new WhiteWeatherModel();
        model.setListener(loadListener);
        return model;
    }

    private void setListener(LoadListener listener) {
        this.listener = listener;
    }

    /**
     * Always starts at stage 0, the first entry of the backend list.
     */
    public void loadWeather(City2 cityEntity) {
        loadWeatherStage(cityEntity, 0);
    }

    /**
     * Re-entered with stage+1 on every fallback, so the database fill and the reporting run again
     * for each stage.
     */
    private void loadWeatherStage(City2 cityEntity, int stage) {
        // Without coordinates no request is possible, so completion is signalled at once and no
        // stage is tried.
        if (cityEntity == null || TextUtils.isEmpty(cityEntity.getLng()) || TextUtils.isEmpty(cityEntity.getLat())) {
            notifyFinished(stage);
            return;
        }
        String lnglat = cityEntity.getLng() + "," + cityEntity.getLat();
        String cityId = cityEntity.getCityId();
        String apiCityId = cityEntity.getApiCityId();
        String district = cityEntity.getDistrict();
        // A city that is not located reuses its own coordinates; a located one gets them from
        // LocationUtils, which may still leave them empty for the fill step below.
        String districtLnglat = cityEntity.isLocated() ? null : lnglat;
        if (TextUtils.isEmpty(districtLnglat)) {
            districtLnglat = LocationUtils.getDistrictLnglat(cityEntity);
        }

        log.info("查询天气");
        // apiCityId is not part of this check. It is filled only when one of the other three is
        // missing.
        boolean isNeedFill = TextUtils.isEmpty(cityId) || TextUtils.isEmpty(district) || TextUtils.isEmpty(districtLnglat);

        if (isNeedFill) {
            City dbCity = null;
            // Looks up by cityId first, then by the entity's location fields when that finds
            // nothing or there is no id; the whole lookup is skipped if CityManager has no
            // instance.
            if (CityManager.getInstance() != null) {
                if (!TextUtils.isEmpty(cityId)) {
                    log.info("根据cityid 补充查询信息");
                    dbCity = CityManager.getInstance().findByCityId(cityId);
                }
                if (dbCity == null) {
                    log.info("根据省市区 补充查询信息");
                    dbCity = CityManager.getInstance().findByCity(cityEntity);
                }
            }
            // Only empty fields are overwritten, so values already on the entity take precedence
            // over the database row.
            if (dbCity != null) {
                if (TextUtils.isEmpty(cityId))
                    cityId = dbCity.getCityId();
                if (TextUtils.isEmpty(apiCityId))
                    apiCityId = dbCity.getApiCityId();
                if (TextUtils.isEmpty(district))
                    district = dbCity.getDistrict();
                if (TextUtils.isEmpty(districtLnglat))
                    districtLnglat = dbCity.getLng() + "," + dbCity.getLat();

                log.info("获得补充信息 cityId:{},distrint:{},distrintLnglat:{}", cityId, district, districtLnglat);
            }

            log.info("loadData lnglat={}", lnglat);
        }

        // Runs after the fill; remaining gaps are only reported, and the request below is still
        // sent with whatever values exist.
        if (TextUtils.isEmpty(cityId) || TextUtils.isEmpty(district) || TextUtils.isEmpty(districtLnglat)) {
            boolean dbFileExists = DbHelper.getInstance().hasDbFile(CityManager.DB_NAME);
            boolean dbFlagSet = DbHelper.getInstance().hasDbSp(CityManager.DB_NAME, "DB_STATUS_WEATHER_201201");
            int provLen = 0;
            if (CityManager.getInstance() != null) {
                List<String> provinces = CityManager.getInstance().getProvinces();
                if (provinces != null)
                    provLen = provinces.size();
            }
            log.error("请求参数信息不足，dbFile:{}，dbSp:{},lnglat:{},cityId:{},apiCity:{},distrint:{},distrintLnglat:{}", dbFileExists, dbFlagSet, lnglat, cityId, apiCityId, district, districtLnglat);
            String info = "信息内容缺失，cityId:" + cityId + ",dbFile:" + dbFileExists + ",dbSp:" + dbFlagSet + ",provinceNum:" + provLen;
            info += ",gps:" + lnglat + ",apiGps:" + districtLnglat + ",distrint:" + district;
            MsgReportModel.report(info);
        }

        if (TextUtils.isEmpty(lnglat)) {
            try {
                String json = new Gson().toJson(cityEntity);
                MsgReportModel.reportWithTag(
                        "本地拦截请求 gps is null cityEntity :" + json,
                        CommonUtils.getAppName(AppContext.getInstance()) + "_拦截");
            } catch (Exception e) {
            }

            notifyFinished(stage);
            return;
        }

        // Stages 0 and 1 use the backend list; later stages call CaiYunApi with the stored app
        // token and the coordinates only.
        if (stage <= DEFAULT_STAGE) {
            String params = null;
            try {
                // TreeMap sorts the keys, so conParam always sees apiCityid, cityid, district,
                // districtlnglat, lnglat in that order. If it throws, params stays null and the
                // calls are still built and sent.
                Map<String, String> paramsMap = new TreeMap<>();
                paramsMap.put("lnglat", lnglat);
                paramsMap.put("cityid", cityId);
                paramsMap.put("apiCityid", apiCityId);
                paramsMap.put("district", district);
                paramsMap.put("districtlnglat", districtLnglat);
                params = ModuleTools.conParam(paramsMap);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The list is rebuilt at every stage, so its size can differ between stages if the
            // counter changed in between.
            List<Call<CaiyunResponse<WeatherResponse>>> calls = WeatherApiRequests.createWeatherCalls(lnglat, cityId, apiCityId, district, districtLnglat, params);
            // For example, with a one-entry list and stage 1 there is no call at that index, so
            // the chain moves straight to the next stage.
            if (calls != null && calls.size() > stage) {
                calls.get(stage).enqueue(new RpcCallback<CaiyunResponse<WeatherResponse>>() {
                    @Override
                    public void onFinish(Call<CaiyunResponse<WeatherResponse>> call, boolean hasError) {
                        super.onFinish(call, hasError);
                        // Here only transport errors advance the chain; onResponse does the same
                        // for a failed status or a null result.
                        if (hasError) {
                            fallbackToNextApi(cityEntity, stage, calls.size());
                        }
                        log.info("加载数据 onFinish hasError:{}", hasError);
                    }

                    @Override
                    public void onResponse(@NonNull CaiyunResponse<WeatherResponse> response) {
                        log.info("loadData onFinish onResponse。status:{}", response.getStatusText());
                        // Server time is recorded before the status is checked, so failed
                        // responses also update it.
                        AppConstants.setServerTime(response.getServerTime());
                        if ("failed".equals(response.getStatusText())) {
                            fallbackToNextApi(cityEntity, stage, calls.size());
                        } else {
                            WeatherResponse result = response.getResult();
                            if (result != null)
                                handleWeatherSuccess(cityEntity, result, stage, calls.size());
                            else {
                                fallbackToNextApi(cityEntity, stage, calls.size());
                            }
                        }
                    }
                });
            } else
                fallbackToNextApi(cityEntity, stage, calls.size());
        } else {
            // This is the last stage with no further fallback, so errors and a failed status end
            // the load through notifyFinished.
            RpcClient.create(CaiYunApi.class).getWeather(Prefs.getString("caiyun_app_token", "YOUR_CAIYUN_TOKEN"), lnglat).enqueue(new RpcCallback<CaiyunResponse<WeatherResponse>>() {
                @Override
                public void onFinish(Call<CaiyunResponse<WeatherResponse>> call, boolean hasError) {
                    super.onFinish(call, hasError);
                    log.info("彩云加载数据 onFinish hasError:{}", hasError);
                    if (hasError)
                        notifyFinished(stage);
                }

                @Override
                public void onResponse(@NonNull CaiyunResponse<WeatherResponse> response) {
                    log.info("loadminute onFinish onResponse。status:{}", response.getStatusText());
                    AppConstants.setServerTime(response.getServerTime());
                    if ("failed".equals(response.getStatusText())) {
                        notifyFinished(stage);
                    } else {
                        // Size -1 tells handleWeatherSuccess to leave the counter alone; the
                        // result may be null here and is passed on as is.
                        handleWeatherSuccess(cityEntity, response.getResult(), stage, -1);
                    }
                }
            });
        }
    }

    /**
     * Updates the counter before moving on: with a single-entry list it becomes stage-1; when a
     * non-last entry fails it becomes stage+10; a failure of the last entry leaves it unchanged.
     * For example, with size 2, a failure at stage 0 sets it to 10 and stage 1 runs next.
     */
    private void fallbackToNextApi(City2 city, int stage, int size) {
        if (size == 1) {
            WeatherApiRequests.decreaseMainApiCount(stage);
        } else if (stage != (size - 1)) {
            WeatherApiRequests.setMainApiCount(stage);
        }
        loadWeatherStage(city, stage + 1);
    }

    /**
     * The log text is the same whatever the outcome; without a listener it posts 1 to loadState.
     */
    private void notifyFinished(int stage) {
        log.info("All_api success");
        if (listener != null) {
            listener.onAllApisFinished();
        } else {
            loadState.postValue(1);
        }
    }

    /**
     * Size selects the counter update: -1 is the CaiYunApi stage; size 1, or stage equal to
     * size-1, means the last list entry answered and the counter becomes stage-1; otherwise the
     * first entry answered and the counter resets to 0.
     */
    private void handleWeatherSuccess(City2 city, WeatherResponse result, int stage, int size) {
        CommonUtils.recordWeatherSuccess();
        if (size == -1) {
            log.info("RC_api success");
        } else if (size == 1) {
            log.info("Bac_api success");
            WeatherApiRequests.decreaseMainApiCount(stage);
        } else {
            if (stage == (size - 1)) {
                log.info("Bac_api success");
                WeatherApiRequests.decreaseMainApiCount(stage);
            } else {
                log.info("Main_api success");
                WeatherApiRequests.resetMainApiCount();
            }
        }
        // A null result skips the timestamp and cache but still reaches the listener or LiveData.
        if (result != null) {
            result.setUpdateTime(System.currentTimeMillis());
            GlobalCache.getInstance().saveWeather(result, city);
        }
        // With a listener, neither LiveData nor the widget event is posted.
        if (listener != null) {
            listener.onWeatherLoaded(result);
        } else {
            weatherLiveData.postValue(result);
            if (city != null) {
                log.info("whiteWeatherModel notify widgetEvent");
                EventBus.getDefault().post(new WidgetUpdateEvent(city.getCityId()));
            }
        }
    }

    /**
     * onWeatherLoaded receives the first stage's success and ends the chain; onAllApisFinished
     * fires when the chain stops without one, including when coordinates are missing.
     */
    public interface LoadListener {
        void onWeatherLoaded(WeatherResponse weatherResponse);

        void onAllApisFinished();
    }
}
