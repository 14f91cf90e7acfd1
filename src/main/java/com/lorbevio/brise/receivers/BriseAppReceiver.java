/*
 * Turns screen on, screen off and unlock broadcasts into calls on ScreenRouter. It first drops any
 * event with a null action, any event while the config center has the feature off, and any event
 * on a device matched by the Huawei blacklist check. Each event is logged both to slf4j and to
 * BlogLogger before those checks, so ignored events still leave a trace.
 */
package com.lorbevio.brise.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.lorbevio.brise.BriseApplication;
import com.lorbevio.brise.activitys.ScreenRouter;
import com.elvedex.common.log.BlogLogger;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.models.ConfigCenterModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @功能: 屏幕亮灭、解锁状态广播接收
 **/
public class BriseAppReceiver extends BroadcastReceiver {
    static Logger log = LoggerFactory.getLogger("BriseAppReceiver");
    /**
     * Screen on/off can only be received by a receiver registered at run time, so the app
     * registers one for the process.
     */
    public static void register(BriseApplication app) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Each call registers another instance, so calling register twice makes every event reach
        // ScreenRouter twice.
        app.registerReceiver(new BriseAppReceiver(), filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        log.info("BriseAppReceiver onReceive:{}",action);
        BlogLogger.getInstance().logInfo("BriseAppReceiver onReceive:"+action);
        // The action is checked before the feature and blacklist checks, so a null action never
        // touches the config center.
        if(action==null)
            return;
        // 是否全局关
        if(!ConfigCenterModel.getInstance().isFeatureEnabled()){
            BlogLogger.getInstance().logInfo("全局关");
            return;
        }
        // 是否黑名单
        if(CommonUtils.isHuaweiBlacklisted()){
            BlogLogger.getInstance().logInfo("华为黑名单命中");
            return;
        }

        // Only the three filtered actions reach this switch. Any other action does nothing.
        switch (action){
            case Intent.ACTION_SCREEN_ON:
                BlogLogger.getInstance().logInfo("点亮");
                ScreenRouter.handleScreenOn(context);
                break;
            case Intent.ACTION_SCREEN_OFF:
                BlogLogger.getInstance().logInfo("关闭");
                ScreenRouter.handleScreenOff(context);
                break;
            case Intent.ACTION_USER_PRESENT:
                BlogLogger.getInstance().logInfo("解锁事件");
                ScreenRouter.handleScreenPresent(context);
                break;
        }
    }
}
