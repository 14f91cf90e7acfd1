/*
 * Fetches the center config asynchronously and passes it to ConfigCenterModel only when the
 * response carries an advSpace with a screenPop plan. Each rejected response logs a message and
 * leaves the current config as it was. When onSuccess runs is decided by RpcCallback.
 */
package com.elvedex.models.models;

import androidx.annotation.NonNull;

import com.elvedex.common.base.BaseRepository;
import com.elvedex.common.log.BlogLogger;
import com.elvedex.models.apis.ConfigApi;
import com.elvedex.models.ConfigCenterModel;
import com.elvedex.models.items.CenterConfig;
import com.elvedex.rpc.RetrofitClient;
import com.elvedex.rpc.callback.RpcCallback;

public class ConfigLoader extends BaseRepository {

    public void loadConfig() {
        try {
            BlogLogger.getInstance().logInfo("logConfig");
            // enqueue returns at once and the result arrives later in the callback, so loadConfig
            // gives its caller no outcome.
            RetrofitClient.create(ConfigApi.class)
                    .getConfig()
                    .enqueue(new RpcCallback<CenterConfig>() {
                        @Override
                        public void onSuccess(@NonNull CenterConfig res) {
                            // Checks go from outer to inner so each getter runs on a non-null
                            // object; reordering them could throw NullPointerException.
                            if (res == null) {
                                BlogLogger.getInstance().logInfo("logConfig res is null");
                                return;
                            }
                            if (res.getAdvSpace() == null) {
                                BlogLogger.getInstance().logInfo("logConfig advSpace is null");
                                return;
                            }
                            if (res.getAdvSpace().getScreenPop()==null) {
                                BlogLogger.getInstance().logInfo("logConfig screenpop is null");
                                return;
                            }
                            // Reached only when all three checks pass, so a config lacking
                            // screenPop never replaces the current one.
                            ConfigCenterModel.getInstance().setConfig(res);
                        }
                    });
        } catch (Exception e) {
            // Catches only exceptions thrown while building or enqueueing the call, not those
            // raised later inside the callback.
            e.printStackTrace();
        }
    }

}
