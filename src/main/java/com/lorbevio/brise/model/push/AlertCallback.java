/*
 * Callback for one alert-tag request started by AlertTask. On an error, or on a null response
 * body, it asks the owning OppoPushModel to schedule the next index, so the requests are tried in
 * order until one returns a body or the list runs out.
 */
package com.lorbevio.brise.model.push;

import androidx.annotation.NonNull;

import com.elvedex.caiyundata.responses.push.PushResponse;
import com.elvedex.rpc.callback.RpcCallback;

import retrofit2.Call;

class AlertCallback extends RpcCallback<PushResponse<String>> {
    final AlertTask task;

    AlertCallback(AlertTask task) {
        this.task = task;
    }

    @Override
    public void onFinish(Call<PushResponse<String>> call, boolean hasError) {
        super.onFinish(call, hasError);
        if (hasError) {
            task.model.scheduleAlerts(task.index + 1);

        }
        OppoPushModel.logger.info("alertTag finish,hasError:{}", hasError);
    }

    @Override
    public void onSuccess(@NonNull PushResponse<String> data) {
        if (data != null) {
            OppoPushModel.logger.info("alertTag success:code:{},message:{}", data.getCode(), data.getMessage());
        } else {
            task.model.scheduleAlerts(task.index + 1);
        }
    }
}
