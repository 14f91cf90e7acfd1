/*
 * Shows AppUpdateDialog for a response and hands it this step's DownloadTask; startDownload is
 * forwarded to that same task. setDownloadTask must run before either method is used.
 */
package com.elvedex.update.task.noob;

import com.elvedex.common.base.BaseActivity;
import com.elvedex.update.dialogs.noob.AppUpdateDialog;

import model.UpdateResponse;
import tasks.DialogTask;
import tasks.DownloadTask;

/**
 * Dialog step of the noob update chain: shows AppUpdateDialog, which downloads with this chain's
 * DownloadTask.
 */
public class NoobDialogStep implements DialogTask {
    DownloadTask downloadTask;

    @Override
    public void showUpgradeDialog(UpdateResponse response, BaseActivity activity) {
        // A null response or activity, or a finishing activity, shows nothing, so no fragment
        // transaction runs on a closing screen.
        if (response == null || activity == null || activity.isFinishing()) {
            return;
        }
        // The fixed tag names the dialog in the activity's fragment manager.
        AppUpdateDialog.newInstance(response, downloadTask).show(activity.getSupportFragmentManager(), "AppUpdateDialog");
    }

    @Override
    public void startDownload(BaseActivity activity) {
        downloadTask.startDownload(activity);
    }

    @Override
    public void setDownloadTask(DownloadTask downloadTask) {
        this.downloadTask = downloadTask;
    }
}
