package com.lorbevio.brise.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorbevio.brise.BriseApplication;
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
    public static void register(BriseApplication app) {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        log.info("BriseAppReceiver onReceive:{}",action);
        BlogLogger.getInstance().logInfo("BriseAppReceiver onReceive:"+action);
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

        switch (action){
            case Intent.ACTION_SCREEN_ON:
                BlogLogger.getInstance().logInfo("点亮");
                break;
            case Intent.ACTION_SCREEN_OFF:
                BlogLogger.getInstance().logInfo("关闭");
                break;
            case Intent.ACTION_USER_PRESENT:
                BlogLogger.getInstance().logInfo("解锁事件");
                break;
        }
    }
}
