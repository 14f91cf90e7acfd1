/*
 * Shows the alert-style upgrade prompt and hands downloads to the DownloadTask given to
 * setDownloadTask. showUpgradeDialog builds the message from the response. Its positive button
 * starts the download and shows a toast. For a non-forced update a negative button records when
 * the user postponed; a forced update gets a single, non-cancelable button.
 */
package com.elvedex.update.task;

import android.widget.Toast;

import com.elvedex.common.Prefs;
import com.elvedex.common.ToastUtil;
import com.elvedex.common.base.BaseActivity;
import com.elvedex.common.base.dialog.AlertDialog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasks.DialogTask;
import tasks.DownloadTask;
import model.UpdateResponse;

/**
 * @ClassName: DialogTaskImpl
 */
public class DialogTaskImpl implements DialogTask {
    static Logger logger = LoggerFactory.getLogger("DialogTaskImpl");
    DownloadTask downloadTask;

    @Override
    public void showUpgradeDialog(final UpdateResponse response, final BaseActivity activity) {
        // A null response shows nothing.
        if (response == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        if (response.getMessages() != null && response.getMessages().length > 0) {
            for (String msg : response.getMessages()) {
                builder.append(msg);
                builder.append("\n");
            }
        } else {
            builder.append("有新版本，请升级");
            builder.append("\n");
        }

        // Trimming the last character removes the final newline, and literal "/n" sequences become
        // real line breaks, as in AppUpdateDialog.
        String msg = builder.substring(0, builder.length() - 1);
        msg = msg.replace("/n", "\n");

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setTitleText("升级提示")
                .setPositiveText("立即升级")
                .setPositiveListener(new AlertDialog.PositiveListener() {
                    @Override
                    public void onClick(String tag, AlertDialog dialog) {
                        // downloadTask is read when the button is clicked, so setDownloadTask must
                        // have run by then.
                        downloadTask.download(response, activity);
                        ToastUtil.show(activity, "下载中，请稍候", Toast.LENGTH_SHORT);
                    }
                });
        //判断是否强制更新
        if (!response.isForceUpdate()) {
            // The negative button stores epoch milliseconds under not_install, the same key
            // AppUpdateDialog writes.
            dialogBuilder.setNegativeText("暂不升级")
                    .setNegativeListener(new AlertDialog.NegativeListener() {
                        @Override
                        public void onClick(String tag, AlertDialog dialog) {
                            //记录暂不升级的时间
                            Prefs.putLong("not_install", System.currentTimeMillis());
                        }
                    });
        } else {
            // A forced update leaves only the positive button.
            dialogBuilder.setSingleButton();
        }
        // Cancelling with Back is allowed only when the update isn't forced.
        dialogBuilder.setCancelable(!response.isForceUpdate());
        dialogBuilder.show();
    }

    @Override
    public void startDownload(BaseActivity activity) {
        // Delegates directly to the DownloadTask, which must already be set.
        downloadTask.startDownload(activity);
    }

    @Override
    public void setDownloadTask(DownloadTask downloadTask) {
        this.downloadTask = downloadTask;
    }
}
