package com.elvedex.update;

import com.elvedex.common.Prefs;
import com.elvedex.common.base.BaseActivity;
import com.elvedex.models.ConfigCenterModel;
import com.elvedex.common.ToastUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BriseUpdateHelper {

    private static final String UPDATE_STATE_KEY = "BRISE_UPDATE_STATE";

    static Logger logger = LoggerFactory.getLogger("BriseUpdateHelper");

    /**
     * Alternates between the self check and the Noob check on successive calls by flipping the
     * stored flag. When the noob update is off, the self check always runs and the flag resets
     * to false.
     */
    public static void checkUpdate(boolean checkOtherAfter, BaseActivity baseActivity) {
        UpdateConfig.checkInProgress = false;
        boolean updateState = Prefs.getBoolean(UPDATE_STATE_KEY, false);
        boolean noobUpdateOff = ConfigCenterModel.getInstance().isNoobUpdateOff();
        if (updateState || noobUpdateOff) {
            // 检测自己
            checkSelfUpdate(checkOtherAfter, baseActivity, false);
            Prefs.putBoolean(UPDATE_STATE_KEY, false);
        } else {
            // 检测小白
            checkNoobUpdate(checkOtherAfter, baseActivity, false);
            Prefs.putBoolean(UPDATE_STATE_KEY, true);
        }
    }


    private static void checkNoobUpdate(boolean checkOtherAfter, BaseActivity baseActivity, boolean showNoNewVersionEnable) {
        logger.info("检测小白");
        NoobUpdateManager.getInstance().setListener(new NoobUpdateManager.NoobUpdateListener() {
            @Override
            public void onUpdateNeeded(int versionCode) {
                logger.info("小白需要升级");
            }

            @Override
            public void onNoUpdate(int versionCode) {
                logger.info("小白没有升级");
                // Noob has no update, so chain on to the self check and let it report "already
                // latest". It passes checkOtherAfter false, so the chain stops there.
                if (checkOtherAfter) {
                    checkSelfUpdate(false, baseActivity, true);
                }
                if (showNoNewVersionEnable) {
                    ToastUtil.show("当前已经是最新版本");
                }
            }
        }).checkUpdate("noAppKey", "noUserId", "noToken", true, baseActivity);
    }


    private static void checkSelfUpdate(boolean checkOtherAfter, BaseActivity baseActivity, boolean showNoNewVersionEnable) {
        logger.info("检测自身");
        AppUpdateManager.getInstance().setListener(new AppUpdateManager.AppUpdateListener() {
            @Override
            public void onUpdateNeeded(int versionCode) {
                logger.info("自身需要升级");
            }

            @Override
            public void onNoUpdate(int versionCode) {
                logger.info("自身没有升级");
                boolean noobUpdateOff = ConfigCenterModel.getInstance().isNoobUpdateOff();
                // With checkOtherAfter set, the Noob check follows only when the noob update is
                // not off. Otherwise "already latest" is shown here. The chained call passes
                // false, so self and Noob never loop.
                if (checkOtherAfter && !noobUpdateOff) {
                    checkNoobUpdate(false, baseActivity, true);
                } else if (showNoNewVersionEnable || (checkOtherAfter && noobUpdateOff)) {
                    ToastUtil.show("当前已经是最新版本");
                }
            }
        }).checkUpdate("noAppKey", "noUserId", "noToken", true, baseActivity);
    }

}
