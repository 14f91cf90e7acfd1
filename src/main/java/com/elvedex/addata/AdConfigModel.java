/*
 * Fetches the zhun ad config and FB config over Retrofit, unless the channel is "tsting". A loaded
 * ad config is posted to adConfigData, while a loaded FB config goes into GlobalCache. Both
 * successes call CommonUtils.markLoaded(). A failure that was not a cancellation, or a null body,
 * posts -1 to the inherited errorData.
 */
package com.elvedex.addata;

import androidx.lifecycle.MutableLiveData;

import androidx.annotation.NonNull;

import com.elvedex.caiyundata.GlobalCache;
import com.elvedex.common.base.BaseRepository;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.rpc.RetrofitClient;
import com.elvedex.rpc.callback.RpcCallback;

import adconfig.AdConfigResponse;
import adconfig.FbConfigResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;

public class AdConfigModel extends BaseRepository {

    public static final int RETRY_COUNT = 1;

    Logger logger = LoggerFactory.getLogger("AdModel");
    /**
     * Observers get the AdConfigResponse once the request succeeds.
     */
    public MutableLiveData<AdConfigResponse> adConfigData = new MutableLiveData<>();

    public void fetchAdConfig() {
        String channel = CommonUtils.getChannel();
        logger.info("channel={}", channel);
        // For channel "tsting" nothing is requested and nothing is posted, so observers hear
        // neither success nor error.
        if ("tsting".equals(channel)) {
            logger.info("testin 渠道 不加载adconfig");
            return;
        }
        logger.info("testin  加载adconfig");
        // enqueue runs the request asynchronously; postValue is used so results can be delivered
        // from any thread.
        RetrofitClient.create(AdConfigApi.class).getZhunAdConfig().enqueue(new RpcCallback<AdConfigResponse>() {
            @Override
            public void onFailure(Call<AdConfigResponse> call, boolean notCancelled) {
                super.onFailure(call, notCancelled);
                // Cancelled calls are silent; only other failures post -1.
                if (notCancelled) {
                    errorData.postValue(-1);
                }
            }

            @Override
            public void onSuccess(@NonNull AdConfigResponse response) {
                // A null body is reported like a network failure, with -1.
                if (response != null) {
                    logger.info("adconfig load success");
                    adConfigData.postValue(response);
                    CommonUtils.markLoaded();
                } else {
                    errorData.postValue(-1);
                }
            }
        });
    }

    public void fetchFbConfig() {
        String channel = CommonUtils.getChannel();
        if ("tsting".equals(channel)) {
            logger.info("testin 渠道 不加载FbConfig");
            return;
        }
        RetrofitClient.create(AdConfigApi.class).getZhunFBconfig().enqueue(new RpcCallback<FbConfigResponse>() {

            @Override
            public void onFailure(Call<FbConfigResponse> call, boolean notCancelled) {
                super.onFailure(call, notCancelled);
                if (notCancelled) {
                    errorData.postValue(-1);
                }
            }


            @Override
            public void onSuccess(@NonNull FbConfigResponse response) {
                if (response != null) {
                    logger.info("getFbConfig load success");
                    // Unlike the ad config, the FB config is stored in GlobalCache and not
                    // published through LiveData.
                    GlobalCache.getInstance().setFbConfig(response);
                    CommonUtils.markLoaded();
                } else {
                    errorData.postValue(-1);
                }
            }
        });
    }
}
