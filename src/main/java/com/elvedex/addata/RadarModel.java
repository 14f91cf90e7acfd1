/*
 * Fetches the radar list over Retrofit and posts it to radarData. A failure that was not a
 * cancellation, or a null body, posts -1 to the inherited errorData.
 */
package com.elvedex.addata;

import androidx.lifecycle.MutableLiveData;

import androidx.annotation.NonNull;

import com.elvedex.common.base.BaseRepository;
import com.elvedex.rpc.RetrofitClient;
import com.elvedex.rpc.callback.RpcCallback;

import radar.RadarResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;

public class RadarModel extends BaseRepository {

    public static final int RETRY_COUNT = 1;

    Logger logger = LoggerFactory.getLogger("RadarModel");
    /**
     * Observers receive each successful RadarResponse.
     */
    public MutableLiveData<RadarResponse> radarData = new MutableLiveData<>();

    public void fetchRadar() {
            RetrofitClient.create(RadarApi.class).getRadar().enqueue(new RpcCallback<RadarResponse>() {


                @Override
                public void onFailure(Call<RadarResponse> call, boolean notCancelled) {
                    super.onFailure(call, notCancelled);
                    // Cancelled calls post nothing.
                    if (notCancelled) {
                            errorData.postValue(-1);
                    }
                }


                @Override
                public void onSuccess(@NonNull RadarResponse response) {
                    // A null body posts -1, the same code as a network failure.
                    if (response != null) {
                        logger.info("adconfig load success");
                        radarData.postValue(response);
                    } else {
                            errorData.postValue(-1);
                    }
                }
            });

    }
}
