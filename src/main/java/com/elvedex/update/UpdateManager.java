/*
 * Entry point for update checks, with two paths. The five-argument checkUpdate pings the listener
 * and hands off to BriseUpdateHelper. The three-argument one installs an already downloaded APK
 * for the given version, or else starts the noobTask check.
 */
package com.elvedex.update;

import android.widget.Toast;

import com.elvedex.common.ToastUtil;
import com.elvedex.common.base.AppContext;
import com.elvedex.common.base.BaseActivity;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.update.task.NoobTask;

public class UpdateManager {

    private static UpdateManager instance;

    private UpdateManager() {

    }

    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }

    /**
     * One NoobTask per manager, so its isDownloading flag can block a second check while a
     * download runs.
     */
    NoobTask noobTask = new NoobTask();
    UpdateListener listener;

    public UpdateManager setListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The home screen's check: the app's own update check runs (BriseUpdateHelper, self or noob
     * in turn), so the listener hears onCustomUpdate; there is no Bugly upgrade here.
     */
    public void checkUpdate(String appKey, String userId, String token, boolean showNoNewVersionEnable, BaseActivity baseActivity) {
        // The listener is optional; with none set, the check still runs.
        if (listener != null) {
            listener.onCustomUpdate(0);
        }
        BriseUpdateHelper.checkUpdate(showNoNewVersionEnable, baseActivity);
    }

    public void checkUpdate(String version, String channel,BaseActivity baseActivity) {
        if (CommonUtils.hasDownloadedApk(AppContext.getContext(),version)) {
            CommonUtils.installDownloadedApk(AppContext.getContext(),version);
        } else {
            // While a download is already running, the check is skipped and the user only gets a
            // short toast.
            if (!noobTask.isDownloading()) {
                noobTask.checkUpdate(channel,baseActivity);
            } else {
                ToastUtil.show(baseActivity, "正在为您下载中", Toast.LENGTH_SHORT);
            }
        }
    }

    public interface UpdateListener {

        void onCustomUpdate(int progress);

        void onBuglyUpdate(int status);
    }
}
