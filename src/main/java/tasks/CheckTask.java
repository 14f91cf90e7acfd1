/*
 * checkUpdate runs the check with the channel, device, IMEI and force flag it is given.
 * setDialogTask names the step that receives a needed update.
 */
package tasks;

import com.elvedex.common.base.BaseActivity;

/**
 * First step of an update chain: fetches update.json and hands a needed update to its DialogTask.
 */
public interface CheckTask {

    void checkUpdate(String channel, String focusDevice, String focusImei, boolean isForceUpgrade, BaseActivity activity);

    void setDialogTask(DialogTask dialogTask);
}
