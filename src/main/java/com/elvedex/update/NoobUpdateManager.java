/*
 * Mirrors the app's own update manager for the Noob update. A single lazily created instance owns
 * four steps that UpdateTaskFactory builds with NOOB_TYPE, so the factory returns the Noob step
 * classes, and the private constructor links them. checkUpdate passes its arguments straight to
 * the check step. The listener is stored and returned by getListener but never called here.
 */
package com.elvedex.update;

import com.elvedex.common.base.BaseActivity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasks.CheckTask;
import tasks.DialogTask;
import tasks.DownloadTask;
import tasks.ParamsTask;

public class NoobUpdateManager {

    private volatile static NoobUpdateManager instance;
    Logger logger = LoggerFactory.getLogger("NoobUpdate");
    NoobUpdateListener listener;

    ParamsTask paramsStep = UpdateTaskFactory.createParamsStep(UpdateTaskFactory.NOOB_TYPE);
    DownloadTask downloadStep = UpdateTaskFactory.createDownloadStep(UpdateTaskFactory.NOOB_TYPE);
    DialogTask dialogStep = UpdateTaskFactory.createDialogStep(UpdateTaskFactory.NOOB_TYPE);
    CheckTask checkStep = UpdateTaskFactory.createCheckStep(UpdateTaskFactory.NOOB_TYPE);

    /**
     * Chain order: checkStep holds dialogStep, which holds downloadStep, which holds paramsStep.
     * checkUpdate enters at checkStep.
     */
    private NoobUpdateManager() {
        // 把各个步骤串联起来
        downloadStep.setParamsTask(paramsStep);
        dialogStep.setDownloadTask(downloadStep);
        checkStep.setDialogTask(dialogStep);
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists, and the second null
     * test stops two racing threads from both constructing one.
     */
    public static NoobUpdateManager getInstance() {
        if (instance == null) {
            synchronized (NoobUpdateManager.class) {
                if (instance == null) {
                    instance = new NoobUpdateManager();
                }
            }
        }
        return instance;
    }

    public void checkUpdate(String appKey, String userId, String channel, boolean showNoNewVersionEnable, BaseActivity baseActivity) {
        logger.info("checkUpdate");
        checkStep.checkUpdate(appKey, userId, channel, showNoNewVersionEnable, baseActivity);
    }


    public NoobUpdateListener getListener() {
        return listener;
    }

    /**
     * Returns this so the call can chain into checkUpdate. A null listener throws at the log call.
     */
    public NoobUpdateManager setListener(NoobUpdateListener listener) {
        logger.info("设置cb:{}", listener.getClass().getName());
        this.listener = listener;
        return this;
    }

    public interface NoobUpdateListener {

        void onUpdateNeeded(int versionCode);

        void onNoUpdate(int versionCode);

    }
}
