/*
 * Fetches an advertising configuration for a type by trying alternative calls from WeatherApiCalls
 * in order, keyed by the build flavour. The first call that returns code 0 with non-null data
 * delivers the config. Any error, non-zero code or null data moves on to the next index, and
 * running out reports no ad. Results go to the CosCallback when one was supplied through
 * newInstance, otherwise to adLiveData or, for no ad, to errorLiveData.
 */
package com.elvedex.models;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.elvedex.caiyundata.responses.push.PushResponse;
import com.elvedex.common.ServerSwitch;
import com.elvedex.common.advertise.AdvertiseConfig;
import com.elvedex.common.base.BaseViewModel;
import com.elvedex.rpc.callback.ApiCallback;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;

public class CosModel extends BaseViewModel {
    Logger log = LoggerFactory.getLogger("CosModel");
    public MutableLiveData<AdvertiseConfig> adLiveData = new MutableLiveData<>();

    /**
     * Posted to errorLiveData when every call failed and no callback is set.
     */
    public static final int TYPE_NO_AD = 0x1;
    CosCallback callback;

    /**
     * The only way to attach a callback, since setCallback is private. A model built any other way
     * publishes through LiveData instead.
     */
    public static CosModel newInstance(CosCallback callback) {
        CosModel model = new CosModel();
        model.setCallback(callback);
        return model;
    }

    private void setCallback(CosCallback callback) {
        this.callback = callback;
    }

    public void loadAd(int type) {
        requestAd(type, 0);
    }

    private void requestAd(final int type, final int index) {
        log.info("appid codeid");
        // The first ServerSwitch check that is true wins, in the order hy, ss, ssyb, zao, zhun. If
        // none is true the flavour is an empty string.
        String flavor = ServerSwitch.isHy() ? "hy" : ServerSwitch.isSs() ? "ss" : ServerSwitch.isSsyb() ? "ssyb" : ServerSwitch.isZao() ? "zao" : ServerSwitch.isZhun() ? "zhun" : "";
        final List<Call<PushResponse<AdvertiseConfig>>> calls = WeatherApiCalls.readAdAppidCodeCalls(flavor, type);
        if (calls == null || calls.size() <= index) {
            notifyNoAd();
            return;
        }
        calls.get(index).enqueue(new ApiCallback<PushResponse<AdvertiseConfig>>() {
            @Override
            public void onFinish(Call<PushResponse<AdvertiseConfig>> call, boolean hasError) {
                super.onFinish(call, hasError);
                if (hasError) {
                    retryOrNext(type, index, calls.size());
                }
                log.info("加载数据 onFinish hasError:{}", hasError);
            }

            @Override
            public void onResponse(@NonNull PushResponse<AdvertiseConfig> pushResponse) {
                log.info("loadData onFinish onResponse。code:{}", pushResponse.getCode());
                if (pushResponse.getCode() != 0) {
                    retryOrNext(type, index, calls.size());
                } else {
                    AdvertiseConfig config = pushResponse.getData();
                    if (config != null) {
                        onAdLoaded(config, index, calls.size());
                    } else {
                        retryOrNext(type, index, calls.size());
                    }
                }
            }
        });
    }

    /**
     * Applies the same counter rule as the blacklist retry. A single call decreases its count;
     * otherwise every index but the last is passed to setCount. Then the next index is requested,
     * which ends in notifyNoAd once it passes the list size.
     */
    private void retryOrNext(final int type, final int index, int size) {
        if (size == 1) {
            WeatherApiCalls.decreaseCount(index);
        } else {
            if (index != size - 1) {
                WeatherApiCalls.setCount(index);
            }
        }
        requestAd(type, index + 1);
    }

    private void notifyNoAd() {
        log.info("All_api success");
        if (callback != null) {
            callback.onNoAd();
        } else {
            errorLiveData.postValue(TYPE_NO_AD);
        }
    }

    private void onAdLoaded(AdvertiseConfig config, int index, int size) {
        if (config != null) {
            if (callback != null) {
                callback.onAdLoaded(config);
            } else {
                adLiveData.postValue(config);
            }
        }
    }


    public interface CosCallback {
        void onAdLoaded(AdvertiseConfig config);

        void onNoAd();
    }
}
