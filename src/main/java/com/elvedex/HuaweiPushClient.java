/*
 * Wraps the HMS push SDK: it checks whether mobile services are available, enables automatic push
 * initialization, fetches or deletes the push token, and toggles push and topic subscriptions.
 * Token work runs on a new plain Thread for each call. The push and topic calls attach Task
 * listeners that only log the result. A fetched non-empty token is saved to Prefs and announced
 * with a ConfigUpdateEvent on the default EventBus.
 */
package com.elvedex;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.push.HmsMessaging;
import com.elvedex.common.base.AppContext;

import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.elvedex.common.AppConstants;
import com.elvedex.common.Prefs;

import config.ConfigUpdateEvent;

import org.greenrobot.eventbus.EventBus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 华为推送
 */
public class HuaweiPushClient {
    static Logger logger = LoggerFactory.getLogger("HWPushClient");

    public static void initPush() {
        boolean available = isHuaweiServiceAvailable();
        logger.info("huaweiServiceAvailable:{}", available);
        // Auto-init is enabled only when the availability check passes; otherwise nothing is
        // configured here.
        if (available) {
            //开启华为推送自动初始化
            HmsMessaging.getInstance(AppContext.getContext()).setAutoInitEnabled(true);
            logger.info("setAutoInitEnabled true");
        }
    }

    //删除token
    private void deleteToken(final Activity activity) {
        new Thread() {
            @Override
            public void run() {
                try {
                    // The app id comes from the AGConnect config under "client/app_id", the same
                    // lookup that getAppId and fetchToken make.
                    String appId = AGConnectServicesConfig.fromContext(activity).getString("client/app_id");
                    //通过deleteToken方法删除token。
                    HmsInstanceId.getInstance(activity).deleteToken(appId, "HCM");
                    logger.debug("token deleted successfully");
                } catch (ApiException e) {
                    logger.debug("deleteToken failed :{}", e);
                }
            }
        }.start();
    }

    /**
     * Same lookup as the token threads, but it runs on the caller's thread.
     */
    public static String getAppId(Context context) {
        return AGConnectServicesConfig.fromContext(context).getString("client/app_id");
    }

    public static void fetchToken(final Activity activity) {
        new Thread() {
            @Override
            public void run() {
                try {
                    logger.info("加载华为pushb");
                    String appId = AGConnectServicesConfig.fromContext(activity).getString("client/app_id");
                    logger.info("appid:{}", appId);
                    String token = HmsInstanceId.getInstance(activity).getToken(appId, "HCM");
                    logger.debug("get token, empty:" + TextUtils.isEmpty(token));
                    // An empty or null token is only logged; nothing is stored or posted.
                    if (!TextUtils.isEmpty(token)) {
                        sendRegTokenToServer(token);
                    }
                } catch (Exception e) {
                    // Any exception from the config lookup or getToken is logged at debug level,
                    // and the thread then ends.
                    logger.debug("get token failed, " + e);
                }
            }

        }.start();
    }

    /*
     * 判断华为移动服务是否可用
     * @return false：不可用
     * */
    public static boolean isHuaweiServiceAvailable() {
        // True only when the SDK check returns 0; any other result counts as unavailable.
        return HuaweiMobileServicesUtil.isHuaweiMobileServicesAvailable(AppContext.getContext()) == 0;
    }


    /**
     * Stores the token where HwPushModel reads it; ConfigUpdateEvent starts the tag uploads that
     * take it to the server.
     */
    public static void sendRegTokenToServer(String token) {
        // The token is stored before the event is posted, so subscribers that react to
        // ConfigUpdateEvent can already read it.
        Prefs.putString(AppConstants.HUAWEI_PUSH_TOKEN_KEY, token);
        EventBus.getDefault().post(new ConfigUpdateEvent());
        logger.debug("sendRegTokenToServer  successfully");
    }


    //关闭推送
    public static void turnOffPush(Context context) {
        // turnOffPush returns at once; the listener runs later, and its failure branch reads the
        // message from the task's exception.
        HmsMessaging.getInstance(context).turnOffPush().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    //turnOffPush successfully
                    logger.debug("turOffPush Complete");
                } else {
                    //turnOffPush failed
                    logger.debug("turOffPush failed: ret=" + task.getException().getMessage());
                }
            }
        });
    }

    //打开推送
    public static void turnOnPush(Context context) {
        // Asynchronous like turnOffPush. The outcome is only logged and nothing reports back to
        // the caller.
        HmsMessaging.getInstance(context).turnOnPush().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (task.isSuccessful()) {
                    //turnOnPush successfully
                    logger.debug("turnOnPush Complete");
                } else {
                    //turnOnPush failed
                    logger.debug("turnOnPush failed: ret=" + task.getException().getMessage());
                }
            }
        });
    }

    //订阅topic
    public void subscribeTopic(Context context, String topic) {
        try {
            // The try covers only starting the subscribe call; failures reported by the task
            // arrive in onComplete instead.
            HmsMessaging.getInstance(context).subscribe(topic).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if (task.isSuccessful()) {
                        //subscribe topic successfully
                        logger.debug("subscribe topic successfully");
                    } else {
                        //subscribe topic failed
                        logger.debug("subscribe topic failed, return value is " + task.getException().getMessage());
                    }
                }
            });
        } catch (Exception e) {
            logger.debug("subscribe failed, catch exception : " + e.getMessage());
        }
    }

    //取消订阅topic
    public void unsubscribeTopic(Context context, String topic) {
        try {
            // Same pattern as subscribeTopic: errors thrown immediately go to the catch, later
            // ones to the listener.
            HmsMessaging.getInstance(context).unsubscribe(topic)
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (task.isSuccessful()) {
                                //unsubscribe topic successfully
                                logger.debug("unsubscribe topic successfully");
                            } else {
                                //unsubscribe topic failed
                                logger.debug("subscribe topic failed, return value is " + task.getException().getMessage());
                            }
                        }
                    });
        } catch (Exception e) {
            logger.debug("subscribe failed, catch exception : " + e.getMessage());
        }
    }
}
