/*
 * Fetches the app token once over Retrofit and saves it in Prefs under "caiyun_app_token", then
 * calls CommonUtils.markLoaded(). Failures and null bodies are only logged, and errorData is not
 * used.
 */
package com.elvedex.addata;

import app.model.TokenBean;

import androidx.annotation.NonNull;

import com.elvedex.common.Prefs;
import com.elvedex.common.base.BaseRepository;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.rpc.RetrofitClient;
import com.elvedex.rpc.callback.RpcCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;

public class AppKeyModel extends BaseRepository {

   public static final int RETRY_COUNT = 1;

   Logger logger = LoggerFactory.getLogger("AppKeyModel");
   public AppKeyModel() {

   }

   public void fetchAppToken() {
      RetrofitClient.create(AdConfigApi.class).getCaiYunAppToken().enqueue(new RpcCallback<TokenBean>() {


         @Override
         public void onFailure(Call<TokenBean> call, boolean notCancelled) {
            super.onFailure(call, notCancelled);
            // A cancelled call logs nothing.
            if (notCancelled) {
                  logger.info("getAppKey error");
            }
         }


         @Override
         public void onSuccess(@NonNull TokenBean token) {
            if (token != null) {
                logger.info("getAppKey load success");
                // Overwrites any earlier token stored under this key.
                Prefs.putString("caiyun_app_token", token.getToken());
                CommonUtils.markLoaded();
            } else {
                  // No retry or error signal follows; the previously stored token, if any, stays.
                  logger.info("getAppKey load res insnull");
            }
         }
      });
   }
}
