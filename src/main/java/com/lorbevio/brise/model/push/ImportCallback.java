/*
 * Callback for one import-tag request started by ImportTask. An error, or a null response body,
 * makes the owning OppoPushModel schedule the next index, which then runs after ImportTask's own 2
 * s pause.
 */
package com.lorbevio.brise.model.push;

import androidx.annotation.NonNull;

import com.elvedex.caiyundata.responses.push.PushResponse;
import com.elvedex.rpc.callback.RpcCallback;

import retrofit2.Call;

class ImportCallback extends RpcCallback<PushResponse<String>> {

    final ImportTask task;


    ImportCallback(ImportTask task) {
        this.task = task;
    }

    @Override
    public void onFinish(Call<PushResponse<String>> call, boolean hasError) {
        super.onFinish(call, hasError);
        OppoPushModel.logger.info("importTag finish,hasError:{}", hasError);
        if (hasError) {
            // task.model is the same OppoPushModel at every step, so the whole chain goes through
            // one model and its executor.
            task.model.scheduleImports(task.index + 1);
        }
    }

    @Override
    public void onSuccess(@NonNull PushResponse<String> data) {
        if (data != null) {
            OppoPushModel.logger.info("importTag success:code:{},message:{}", data.getCode(), data.getMessage());
        } else {
            task.model.scheduleImports(task.index + 1);
        }
    }
}
