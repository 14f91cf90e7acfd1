/*
 * Registers alert and import tags for the push token stored in Prefs by sending a list of requests
 * one at a time. startAlerts and startImports begin at index 0. Each dispatch method rebuilds the
 * whole request list and enqueues only the call at its index. Its callback calls the same method
 * again with index + 1 when the request errs or returns a null body. A null or empty list posts a
 * fixed message to the inherited errorMessage, while a missing token or an index past the end ends
 * the chain silently. Unlike OppoPushModel, each step runs directly with no executor or delay.
 */
package com.lorbevio.brise.model.push;

import androidx.annotation.NonNull;

import com.elvedex.HuaweiPushClient;
import com.elvedex.caiyundata.responses.push.PushResponse;
import com.elvedex.common.AppConstants;
import com.elvedex.common.Prefs;
import com.elvedex.common.base.AppContext;
import com.elvedex.common.base.BaseRepository;
import com.elvedex.models.WeatherApiRequests;
import com.elvedex.rpc.callback.RpcCallback;
import com.lorbevio.brise.widgets.helper.WidgetHelper;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;

public class HwPushModel extends BaseRepository {

    static Logger logger = LoggerFactory.getLogger("HwModel");

    // Sends the call at the given index; on error or an empty response the next call is tried.
    private void dispatchAlerts(final int index) {
        String token = Prefs.getString(AppConstants.HUAWEI_PUSH_TOKEN_KEY, null);
        String appId = HuaweiPushClient.getAppId(AppContext.getInstance());
        // With no token, nothing is sent and nothing is reported.
        if (token != null) {
            // The list is rebuilt at every step, so if the default city changes between steps, the
            // later indexes point into a list built for the new city.
            List<Call<PushResponse<String>>> calls = WeatherApiRequests.createHuaweiAlertTagCalls(token, appId, WidgetHelper.getDefaultCity() != null ? WidgetHelper.getDefaultCity().getCityId() : null);
            if (calls == null || calls.size()==0) {
                errorMessage.postValue("加载视频出错");
                return;
            }
            // Example: with three calls, a failure at index 0 leads to index 1, then index 2, and
            // index 3 stops here.
            if (index < calls.size()) {
                calls.get(index).enqueue(new RpcCallback<PushResponse<String>>() {
                    @Override
                    public void onFinish(Call<PushResponse<String>> call, boolean hasError) {
                        super.onFinish(call, hasError);
                        if (hasError) {
                            // The chain only moves forward, so a failed call is never resent.
                            dispatchAlerts(index + 1);
                        }
                        logger.info("alertTag finish,hasError:{}", hasError);
                    }

                    @Override
                    public void onSuccess(@NonNull PushResponse<String> data) {
                        if (data != null) {
                            logger.info("alertTag success:code:{},message:{}", data.getCode(), data.getMessage());
                        } else {
                            dispatchAlerts(index + 1);
                        }
                    }
                });
            }
        }

    }

    private void dispatchImports(final int index) {
        logger.info("importTag ");
        String appId = HuaweiPushClient.getAppId(AppContext.getInstance());
        String token = Prefs.getString(AppConstants.HUAWEI_PUSH_TOKEN_KEY, null);
        if (token != null) {
            // Both push preferences default to true if they were never saved.
            boolean pushToday = Prefs.getBoolean("pushtoday", true);
            boolean pushTomorrow = Prefs.getBoolean("pushtomorrow", true);
            List<Call<PushResponse<String>>> calls = WeatherApiRequests.createHuaweiImportTagCalls(token, appId, pushToday, pushTomorrow, WidgetHelper.getDefaultCity() != null ? WidgetHelper.getDefaultCity().getCityId() : null);
            if (calls == null || calls.size()==0) {
                errorMessage.postValue("加载视频出错");
                return;
            }
            // Same chaining as dispatchAlerts: an error or a null body moves on to index + 1 until
            // the index reaches the list size.
            if (index < calls.size()) {
                calls.get(index).enqueue(new RpcCallback<PushResponse<String>>() {
                    @Override
                    public void onFinish(Call<PushResponse<String>> call, boolean hasError) {
                        super.onFinish(call, hasError);
                        if (hasError) {
                            dispatchImports(index + 1);
                        }
                        logger.info("importTag finish,hasError:{}", hasError);
                    }

                    @Override
                    public void onSuccess(@NonNull PushResponse<String> data) {
                        if (data != null) {
                            logger.info("importTag success:code:{},message:{}", data.getCode(), data.getMessage());
                        } else {
                            dispatchImports(index + 1);
                        }
                    }
                });
            }
        }

    }

    public void startAlerts() {
        dispatchAlerts(0);
    }

    public void startImports() {
        dispatchImports(0);
    }
}
