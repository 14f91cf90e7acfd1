/*
 * showUpgradeDialog takes the response found by the check step. startDownload moves on to the
 * DownloadTask given by setDownloadTask.
 */
package tasks;

import com.elvedex.common.base.BaseActivity;

import model.UpdateResponse;

/**
 * Second step: asks the user and starts its DownloadTask.
 */
public interface DialogTask {

    void showUpgradeDialog(UpdateResponse response, BaseActivity activity);

    void startDownload(BaseActivity activity);

    void setDownloadTask(DownloadTask downloadTask);
}
