/*
 * Decides whether the device is treated as blacklisted and posts that boolean to blackListResult.
 * checkHuaweiBlackList picks the route: an expired 72-hour window or a non-matching channel gives
 * false, and a cached positive gives true. Huawei-channel builds query a remote list through
 * queryBlackList, while the target channel instead asks an IP-location service for the province.
 * Remote queries walk a list of alternative calls from WeatherApiCalls, moving to the next one on
 * any failure until the list runs out. A positive answer is persisted under IN_HUAWEI_BLACK_LIST,
 * and nothing here ever clears it.
 */
package com.elvedex.models;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.caiyundata.OctopusApi;
import com.elvedex.caiyundata.responses.push.PushResponse;
import com.elvedex.city.City2;
import com.elvedex.common.LocationPrefs;
import com.elvedex.common.Prefs;
import com.elvedex.common.base.AppContext;
import com.elvedex.common.base.BaseViewModel;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.common.utils.DeviceUtils;
import com.elvedex.rpc.ApiFactory;
import com.elvedex.rpc.callback.ApiCallback;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;

public class BlackListModel extends BaseViewModel {
    static Logger log = LoggerFactory.getLogger("BlackListModel");
    public MutableLiveData<Boolean> blackListResult = new MutableLiveData<>();

    public void checkHuaweiBlackList() {
        log.info("检测华为黑名单");
        // The time check runs before the cache, so once CommonUtils.isOver72Hours() is true the
        // result is false even if a positive is cached.
        if (CommonUtils.isOver72Hours()){
            log.info("黑名单-超过72小时");
            blackListResult.postValue(false);
            return;
        }
        //如果已经记录了是黑名单的缓存直接返回，不用再调用接口检测
        boolean isInHuawei = Prefs.getBoolean("IN_HUAWEI_BLACK_LIST",false);
        if (isInHuawei){
            log.info("黑名单-读取缓存");
            blackListResult.postValue(true);
        }else {
            log.info("黑名单-实时查询");
            boolean isHuaweiChannel = CommonUtils.isHuaweiChannel(AppContext.getContext());
            if (isHuaweiChannel) {
                // Inside the Huawei branch, a build that is restricted but not the target channel
                // is answered with false without any network call.
                if (!CommonUtils.isTargetChannel() && CommonUtils.isRestrictedChannel()){
                    log.info("黑名单-非华为渠道");
                    blackListResult.postValue(false);
                }else {
                    StringBuilder sb = new StringBuilder();
                    if (CommonUtils.isNotEmpty(GlobalCache.getInstance().getCityList())) {
                        for (City2 city : GlobalCache.getInstance().getCityList()) {
                            sb.append(city.getCityId() + "-");
                        }
                    }
                    // The query key is every cached city id followed by "-", then the device id
                    // with the channel appended directly. For cities 101 and 102 it reads
                    // "101-102-" + deviceId + channel, and with no cached cities it is just
                    // deviceId + channel.
                    queryBlackList(sb.append(DeviceUtils.getDeviceId()).append(CommonUtils.getChannel(AppContext.getContext())).toString(), 0);
                }
            } else {//非华为渠道
                if (CommonUtils.isTargetChannel()){
                    queryIpLocation();
                }else {
                    log.info("黑名单-非华为渠道");
                    blackListResult.postValue(false);
                }
            }
        }
    }

    /**
     * Only true is written to prefs, so a later false is posted but leaves an earlier cached true
     * in place.
     */
    public void setBlackListResult(boolean isBlackList){
        if (isBlackList){
            Prefs.putBoolean("IN_HUAWEI_BLACK_LIST",true);
        }
        blackListResult.postValue(isBlackList);
    }

    private void queryBlackList(final String info, final int index) {
        log.info("黑名单-查询接口，index = {}", index );
        final List<Call<PushResponse<Boolean>>> calls = WeatherApiCalls.getBlacklistCalls(info);
        // The call list is fetched again for each index. Once index reaches its size every
        // alternative has failed, and false is the final answer.
        if (calls == null || calls.size() <= index) {
            log.info("黑名单-最终失败");
            blackListResult.postValue(false);
            return;
        }
        calls.get(index).enqueue(new ApiCallback<PushResponse<Boolean>>() {
            @Override
            public void onFinish(Call<PushResponse<Boolean>> call, boolean error) {
                super.onFinish(call, error);
                if (error) {
                    log.info("黑名单-实时查询失败2");
                    // Transport errors here and non-zero codes in onResponse both move on to the
                    // next call via retryQuery.
                    retryQuery(info, index, calls.size());
                }
                log.info("checkHuaWeiBckList error:{}",error);

            }

            @Override
            public void onResponse(@NonNull PushResponse<Boolean> pushResponse) {
                log.info("checkHuaWeiBckList：data:{},code:{}", pushResponse.getData(), pushResponse.getCode());
                if (pushResponse.getCode() == 0) {
                    log.info("黑名单-实时查询成功:{}", pushResponse.getData());
                    if (pushResponse.getData()){
                        Prefs.putBoolean("IN_HUAWEI_BLACK_LIST",true);
                        log.info("黑名单-记录IN_HUAWEI_BLACK_LIST:{}",Prefs.getBoolean("IN_HUAWEI_BLACK_LIST",false));
                    }
                    blackListResult.postValue(pushResponse.getData());
                } else {
                    log.info("黑名单-实时查询失败");
                    retryQuery(info, index, calls.size());
                }

            }
        });
    }

    private void queryIpLocation(){
        ApiFactory.create(OctopusApi.class).ipLocation().enqueue(new ApiCallback<String>() {
            @Override
            public void onFinish(Call<String> call, boolean error) {
                super.onFinish(call, error);
                if (error){
                    setBlackListResult(false);
                }
            }

            @Override
            public void onResponse(@NonNull String s) {
                if (!TextUtils.isEmpty(s)){
                    try {
                        JSONObject object = new JSONObject(s);
                        // The province is cached whenever present, before the comparison, so
                        // LocationPrefs is updated even when the answer is false.
                        if (object.has("pname")){
                            String province = object.getString("pname");
                            //更新省份缓存
                            LocationPrefs.saveProvince(province);
                            if ("广东".equals(province) || "广东省".equals(province)){
                                setBlackListResult(true);
                                return;
                            }
                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reached for an empty body, a missing pname, a JSON error or any other province,
                // all of which count as not blacklisted.
                setBlackListResult(false);


            }
        });
    }

    /**
     * Updates WeatherApiCalls' per-index counters before advancing. With a single call its count
     * is decreased; otherwise every index except the last is passed to setCount. For size 3,
     * failures at 0 and 1 call setCount(0) and setCount(1), a failure at 2 calls neither, and
     * index 3 ends with false.
     */
    private void retryQuery(final String info,final int index, final int size) {
        if (size == 1) {
            WeatherApiCalls.decreaseCount(index);
        } else {
            if (index != size - 1) {
                WeatherApiCalls.setCount(index);
            }
        }
        queryBlackList(info, index + 1);
    }

}
