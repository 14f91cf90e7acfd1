/*
 * Chooses the implementation of each of the four update steps by a type string. NOOB_TYPE gives
 * the Noob step classes, and any other value, null included, gives the default implementations.
 * The check, dialog and params steps are new objects on each call, while the download step comes
 * from its class's getInstance.
 */
package com.elvedex.update;

import com.elvedex.update.task.CheckTaskImpl;
import com.elvedex.update.task.DialogTaskImpl;
import com.elvedex.update.task.DownloadTaskImpl;
import com.elvedex.update.task.ParamsTaskImpl;
import com.elvedex.update.task.noob.NoobCheckStep;
import com.elvedex.update.task.noob.NoobDialogStep;
import com.elvedex.update.task.noob.NoobDownloadStep;
import com.elvedex.update.task.noob.NoobParamsStep;

import tasks.CheckTask;
import tasks.DialogTask;
import tasks.DownloadTask;
import tasks.ParamsTask;

public class UpdateTaskFactory {

    /**
     * Compared with equals, so only this exact string selects the Noob steps; a null type falls to
     * the default branch without throwing.
     */
    public static final String NOOB_TYPE = "noob";
    public static final String NORMAL_TYPE = "normalApp";

    public static CheckTask createCheckStep(String type) {
        if (NOOB_TYPE.equals(type)) {
            return new NoobCheckStep();
        } else {
            return new CheckTaskImpl();
        }
    }

    public static DialogTask createDialogStep(String type) {
        if (NOOB_TYPE.equals(type)) {
            return new NoobDialogStep();
        } else {
            return new DialogTaskImpl();
        }
    }

    public static DownloadTask createDownloadStep(String type) {
        if (NOOB_TYPE.equals(type)) {
            return NoobDownloadStep.getInstance();
        } else {
            return DownloadTaskImpl.getInstance();
        }
    }

    public static ParamsTask createParamsStep(String type) {
        if (NOOB_TYPE.equals(type)) {
            return new NoobParamsStep();
        } else {
            return new ParamsTaskImpl();
        }
    }
}
