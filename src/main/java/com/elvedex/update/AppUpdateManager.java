/*
 * Holds one lazily created chain of update steps for the app's own update and starts it on
 * request. UpdateTaskFactory builds the four steps with NORMAL_TYPE, and the private constructor
 * links them, so getInstance is the only way to reach a wired chain. checkUpdate hands every
 * argument unchanged to the check step. The manager never calls its listener itself; it only
 * stores it for getListener.
 */
package com.elvedex.update;

import com.elvedex.common.base.BaseActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasks.CheckTask;
import tasks.DialogTask;
import tasks.DownloadTask;
import tasks.ParamsTask;

public class AppUpdateManager {

    /**
     * Volatile, so a thread that finds a non-null reference in the unsynchronized first check also
     * sees the fields the constructor set.
     */
    private volatile static AppUpdateManager instance;
    Logger logger = LoggerFactory.getLogger("AppUpdate");
    AppUpdateListener listener;

    ParamsTask paramsStep = UpdateTaskFactory.createParamsStep(UpdateTaskFactory.NORMAL_TYPE);
    DownloadTask downloadStep = UpdateTaskFactory.createDownloadStep(UpdateTaskFactory.NORMAL_TYPE);
    DialogTask dialogStep = UpdateTaskFactory.createDialogStep(UpdateTaskFactory.NORMAL_TYPE);
    CheckTask checkStep = UpdateTaskFactory.createCheckStep(UpdateTaskFactory.NORMAL_TYPE);

    /**
     * Chain order: checkStep holds dialogStep, which holds downloadStep, which holds paramsStep.
     * checkUpdate enters at checkStep.
     */
    private AppUpdateManager() {
        // 把各个步骤串联起来
        downloadStep.setParamsTask(paramsStep);
        dialogStep.setDownloadTask(downloadStep);
        checkStep.setDialogTask(dialogStep);
    }

    public static AppUpdateManager getInstance() {
        if (instance == null) {
            synchronized (AppUpdateManager.class) {
                if (instance == null) {
                    instance = new AppUpdateManager();
                }
            }
        }
        return instance;
    }

    public void checkUpdate(String appKey, String userId, String channel, boolean showNoNewVersionEnable, BaseActivity baseActivity) {
        logger.info("checkUpdate");
        checkStep.checkUpdate(appKey, userId, channel, showNoNewVersionEnable, baseActivity);
    }


    public AppUpdateListener getListener() {
        return listener;
    }

    public AppUpdateManager setListener(AppUpdateListener listener) {
        // The listener must not be null, because its class name is read for the log before it is
        // stored. A later call replaces the earlier listener.
        logger.info("设置cb:{}", listener.getClass().getName());
        this.listener = listener;
        return this;
    }

    public interface AppUpdateListener {

        void onUpdateNeeded(int versionCode);

        void onNoUpdate(int versionCode);

    }
}
