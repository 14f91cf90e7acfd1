/*
 * Handles screen events. Screen off starts the lock screen activity, screen on posts a finish
 * event to it, and screen present runs a chain of checks on a background thread before asking
 * CleanPresenter to show its popup. The checks run in a fixed order: first a minimum number of
 * hours (the log text ties this to install time), then an interval in minutes since the last popup
 * and since the last app launch, and finally today's popup total against a configured maximum.
 * Each check that fails logs a reason and stops the chain.
 */
package com.lorbevio.brise.activitys;

import android.content.Context;

import com.lorbevio.brise.presenters.CleanPresenter;
import com.lorbevio.brise.services.AdPolicyHelper;
import com.lorbevio.brise.services.AdTotalCounter;
import com.lorbevio.point.PointTracker;
import com.elvedex.common.base.AppContext;
import com.elvedex.common.log.BlogLogger;
import com.elvedex.models.ConfigCenterModel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ScreenRouter {
    static Logger LOG  = LoggerFactory.getLogger("AutoRouter");
    /**
     * A shared cached pool: each handleScreenPresent call submits one task, so quick repeated
     * calls can run their checks at the same time.
     */
    static ExecutorService executor= Executors.newCachedThreadPool();

    public static void handleScreenOff(Context context) {
        LOG.info("onScreenOff");
        // 展示锁屏页面
        LauncherLockActivity.start(context);
    }

    public static void handleScreenOn(Context context){
        LOG.info("onScreenOn");
        LauncherLockActivity.postFinishEvent(context);
    }
    public static void handleScreenPresent(final Context context){
        LOG.info("onScreenPresent");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                int refreshHours = ConfigCenterModel.getInstance().getRefreshHours();
                boolean isOverHour = AdPolicyHelper.isBeyondHours(refreshHours);
                if (!isOverHour) {
                    BlogLogger.getInstance().logInfo("安装不到" + ConfigCenterModel.getInstance().getRefreshHours() + "hour，不弹出,设置状态 adNull");
                    return;
                }
                int minuteInterval=ConfigCenterModel.getInstance().getIntervalMinutes();
                boolean isClean=AdPolicyHelper.isLastSuccessExpired(minuteInterval);
                boolean isLaunchClean =AdPolicyHelper.isLastLaunchExpired(minuteInterval);
                // A popup needs both intervals to have expired. With a 30-minute interval and a
                // popup 10 minutes ago, only the first reason is logged and nothing is shown; the
                // reason text is built only when the logger is enabled.
                if(!isLaunchClean||!isClean){
                    if(BlogLogger.getInstance().isEnabled()){
                        StringBuilder sb=new StringBuilder();
                        if(!isClean){
                            sb.append(" 距离上次弹出没超过"+minuteInterval+"分钟");
                        }
                        if(!isLaunchClean){
                            sb.append(" 距离上次开启app没超过"+minuteInterval+"分钟");
                        }
                        BlogLogger.getInstance().logInfo(sb.toString());
                    }
                }else{
                    int maxTimes= ConfigCenterModel.getInstance().getMaxRetries();
                    int total= AdTotalCounter.getTodayAdTotal();
                    // Reaching the limit also stops the chain: with a maximum of 5 and a total of
                    // 5, the over-limit event is recorded and no popup is shown.
                    if(total>=maxTimes){
                        BlogLogger.getInstance().logInfo("今日超限");
                        PointTracker.onEvent("dev_action_over_times");
                        return;
                    }
                    // The popup gets the application context, not the context passed to
                    // handleScreenPresent.
                    CleanPresenter.getInstance().showCleanPopup(AppContext.getContext());
                }
            }
        });
    }

}
