/*
 * Runs the check step of the noob chain: one async UpdateApi request, then a decision by
 * needsUpdate. When a newer version exists, it sets UpdateState.hasNewVersion, asks the injected
 * DialogTask to show the upgrade dialog and tells the NoobUpdateManager listener
 * onUpdateNeeded(0). Otherwise the listener gets onNoUpdate(0), and so does a reported error.
 * setDialogTask must run before a check that finds an update, since onSuccess calls dialogTask
 * directly.
 */
package com.elvedex.update.task.noob;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.elvedex.common.NumberUtils;
import com.elvedex.common.base.AppContext;
import com.elvedex.common.base.BaseActivity;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.rpc.RetrofitClient;
import com.elvedex.rpc.callback.ApiCallback;
import com.elvedex.update.NoobUpdateManager;
import com.elvedex.update.UpdateApi;
import com.elvedex.update.UpdateState;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import model.UpdateResponse;
import retrofit2.Call;
import tasks.CheckTask;
import tasks.DialogTask;

/**
 * Check step of the noob (小白) update chain: fetches exwhite/update.json and reports to the
 * NoobUpdateManager listener.
 */
public class NoobCheckStep implements CheckTask {
    static Logger logger = LoggerFactory.getLogger("NoobCheckStep");
    DialogTask dialogTask;

    @Override
    public void checkUpdate(String channel, String focusDevice, String focusImei, boolean isForceUpgrade, final BaseActivity activity) {
        UpdateApi api = RetrofitClient.create(UpdateApi.class);
        // Bound to the activity, so errors after it starts finishing, or on a cancelled call,
        // arrive with showErrorDialog false.
        api.checkNoobUpdate().enqueue(new ApiCallback<UpdateResponse>(activity) {
            @Override
            public void onError(Call<UpdateResponse> call, boolean showErrorDialog) {
                super.onError(call, showErrorDialog);
                // When the flag is false, no listener is told anything.
                if (showErrorDialog) {
                    logger.info("noob checkupdate response error");
                    // The listener may be absent, so each notification is guarded.
                    if (NoobUpdateManager.getInstance().getListener() != null) {
                        NoobUpdateManager.getInstance().getListener().onNoUpdate(0);
                    }
                }
            }

            @Override
            public void onSuccess(@NonNull UpdateResponse response) {
                if (needsUpdate(response)) {
                    UpdateState.hasNewVersion = true;
                    logger.info("noob checkupdate response need update");
                    // The dialog is requested before the listener hears of the update.
                    dialogTask.showUpgradeDialog(response, activity);
                    if (NoobUpdateManager.getInstance().getListener() != null) {
                        NoobUpdateManager.getInstance().getListener().onUpdateNeeded(0);
                    }
                } else {
                    logger.info("noob checkupdate response no update");
                    if (NoobUpdateManager.getInstance().getListener() != null) {
                        NoobUpdateManager.getInstance().getListener().onNoUpdate(0);
                    }
                }
            }
        });
    }

    /**
     * The switch "1" or a forced update, a download URL and a higher version code than installed.
     */
    private boolean needsUpdate(UpdateResponse response) {
        // Example: switch "0" with force false never updates, whatever the version. Switch "1", a
        // non-empty URL and remote "120" against installed 118 does update. NumberUtils.toInt is
        // given 0 as its default for the remote code.
        return response != null
                && ("1".equals(response.getUpdateSwitch()) || response.isForceUpdate())
                && !TextUtils.isEmpty(response.getDownloadUrl())
                && NumberUtils.toInt(response.getVersionCode(), 0) > CommonUtils.getVersionCode(AppContext.getContext());
    }

    @Override
    public void setDialogTask(DialogTask dialogTask) {
        this.dialogTask = dialogTask;
    }
}
