/*
 * Asks the update API whether a newer build is offered. When the answer qualifies, it shows the
 * upgrade prompt through the DialogTask given to setDialogTask and notifies the AppUpdateManager
 * listener. checkUpdate picks one of two calls from CommonUtils.isSelfUpdate and enqueues it.
 * onSuccess then runs needsUpdate, which requires a trigger (the switch, the force flag, or a
 * matching enabled rule), a non-empty download URL, and a higher version code. setDialogTask must
 * run before a successful check reaches the prompt.
 */
package com.elvedex.update.task;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.elvedex.common.NumberUtils;
import com.elvedex.common.base.AppContext;
import com.elvedex.common.base.BaseActivity;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.rpc.RetrofitClient;
import com.elvedex.rpc.callback.ApiCallback;
import com.elvedex.update.AppUpdateManager;
import com.elvedex.update.UpdateApi;
import com.elvedex.update.UpdateState;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import tasks.CheckTask;
import tasks.DialogTask;
import model.UpdateResponse;

/**
 * @ClassName: CheckTaskImpl
 */
public class CheckTaskImpl implements CheckTask {
    static Logger logger = LoggerFactory.getLogger("CheckTaskImpl");
    DialogTask dialogTask;
    private static final long ONE_DAY_MILLIS = 86400000L;

    @Override
    public void checkUpdate(String channel, String focusDevice, String focusImei, boolean isForceUpgrade, final BaseActivity activity) {
        UpdateApi api = RetrofitClient.create(UpdateApi.class);

        Call<UpdateResponse> resultCall;
        if (CommonUtils.isSelfUpdate()) {
            resultCall = api.checkExactSelfUpdate();
        } else {
            resultCall = api.checkExactUpdate();
        }
        // The call runs asynchronously, so the listener and the dialog are reached from this
        // callback after checkUpdate has returned.
        resultCall.enqueue(new ApiCallback<UpdateResponse>(activity) {
            @Override
            public void onError(Call<UpdateResponse> call, boolean showErrorDialog) {
                // The listener hears onNoUpdate only when showErrorDialog is true; any other error
                // ends after the base handling, with no listener call.
                super.onError(call, showErrorDialog);
                if (showErrorDialog) {
                    logger.info("checkupdate response error");
                    if (AppUpdateManager.getInstance().getListener() != null) {
                        AppUpdateManager.getInstance().getListener().onNoUpdate(0);
                    }
                }
            }

            @Override
            public void onSuccess(@NonNull UpdateResponse response) {
                if (needsUpdate(response, activity)) {
                    // Set to true here and never cleared in this class, so the flag stays true for
                    // later checks.
                    UpdateState.hasNewVersion = true;
                    logger.info("checkupdate response need update");
                    dialogTask.showUpgradeDialog(response, activity);
                    if (AppUpdateManager.getInstance().getListener() != null) {
                        AppUpdateManager.getInstance().getListener().onUpdateNeeded(0);
                    }
                } else {
                    logger.info("checkupdate response no update");
                    if (AppUpdateManager.getInstance().getListener() != null) {
                        AppUpdateManager.getInstance().getListener().onNoUpdate(0);
                    }
                }
            }
        });
    }


    private boolean isVersionCodeMatch(List<String> ruleCodes, Activity activity) {
        // The installed version code is compared as text: code 42 matches the rule value "42" but
        // not "042".
        String codeStr = CommonUtils.getVersionCode(activity) + "";
        if (CommonUtils.isNotEmpty(ruleCodes) && !TextUtils.isEmpty(codeStr)) {
            return ruleCodes.contains(codeStr);
        }
        return false;
    }

    private boolean isChannelMatch(List<String> ruleChannels, Activity activity) {
        String channel = CommonUtils.getChannel();
        // A null or empty rule list, or an empty channel, counts as no match; otherwise
        // List.contains needs an entry exactly equal to the channel.
        boolean matched = CommonUtils.isNotEmpty(ruleChannels) && !TextUtils.isEmpty(channel);
        if (matched) {
            //包含给定渠道标识的也匹配命中
            return ruleChannels.contains(channel);
        } else {
            return false;
        }
    }

    private boolean isImeiMatch(List<String> ruleImeis, Activity activity) {
        String imeiStr = CommonUtils.getImei(activity);
        // Same pattern for the device IMEI: no values or no IMEI means no match, and otherwise an
        // exact list entry is required.
        boolean matched = CommonUtils.isNotEmpty(ruleImeis) && !TextUtils.isEmpty(imeiStr);

        if (matched) {
            return ruleImeis.contains(imeiStr);
        } else {
            return false;
        }
    }

    private boolean isSdkMatch(List<String> ruleSdks) {
        // romcode rules are checked against the platform API level as text, so level 33 matches
        // the value "33".
        String sdkStr = Build.VERSION.SDK_INT + "";
        boolean matched = CommonUtils.isNotEmpty(ruleSdks) && !TextUtils.isEmpty(sdkStr);

        if (matched) {
            return ruleSdks.contains(sdkStr);
        } else {
            return false;
        }
    }

    private boolean matchesAnyRule(UpdateResponse response, Activity activity) {
        if (CommonUtils.isNotEmpty(response.getRules())) {
            boolean result = false;
            for (UpdateResponse.UpdateRule rule : response.getRules()) {
                if (rule.isEnabled()) {
                    // Disabled rules and names outside these four cases leave result unchanged. At
                    // the start of each pass result is always false, because a true result returns
                    // at once.
                    switch (rule.getName()) {
                        case "code":
                            result = isVersionCodeMatch(rule.getValues(), activity);
                            break;
                        case "channel":
                            result = isChannelMatch(rule.getValues(), activity);
                            break;
                        case "imei":
                            result = isImeiMatch(rule.getValues(), activity);
                            break;
                        case "romcode":
                            result = isSdkMatch(rule.getValues());
                            break;
                    }
                }
                if (result) {
                    return true;
                }
            }
            // Reached only when no rule matched, so this is always false.
            return result;
        }
        return false;
    }

    private boolean needsUpdate(UpdateResponse response, Activity activity) {
        // Update switch "1" (any case), the force flag, or any matched rule opens the gate. After
        // that the download URL must be non-empty and the server code must be higher. For example,
        // a server code of "105" against an installed 104 gives true, while a non-numeric code
        // parses to 0 and never beats a positive installed code.
        if (response != null) {
            boolean isAnyRuleMatched = matchesAnyRule(response, activity);
            //更新开关打开
            if ("1".equalsIgnoreCase(response.getUpdateSwitch()) || response.isForceUpdate() || isAnyRuleMatched) {
                //更新链接为空
                if (TextUtils.isEmpty(response.getDownloadUrl())) {
                    //更新的包的地址为空，直接返回没命中升级逻辑
                    return false;
                } else {
                    //版本号高才提示更新
                    if (NumberUtils.toInt(response.getVersionCode(), 0) > CommonUtils.getVersionCode(AppContext.getContext())) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void setDialogTask(DialogTask dialogTask) {
        this.dialogTask = dialogTask;
    }
}
