/*
 * Lets UpdateManager work the noob chain. It reads the downloading state from the NoobDownloadStep
 * singleton and starts a check through NoobUpdateManager, passing fixed key strings and false.
 */
package com.elvedex.update.task;

import com.elvedex.common.base.BaseActivity;
import com.elvedex.update.NoobUpdateManager;
import com.elvedex.update.task.noob.NoobDownloadStep;

/**
 * UpdateManager's handle on the noob update chain.
 */
public class NoobTask {

    public boolean isDownloading() {
        return NoobDownloadStep.getInstance().isDownloading();
    }

    public void checkUpdate(String channel, BaseActivity activity) {
        NoobUpdateManager.getInstance().checkUpdate("noAppKey", "noUserId", channel, false, activity);
    }
}
