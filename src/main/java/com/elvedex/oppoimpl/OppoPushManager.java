/*
 * Wraps the Heytap push SDK. init creates two notification channels, initialises and registers
 * with the SDK, then saves whether push is supported in Prefs. On registration, the callback
 * stores the SDK's register ID in Prefs and posts a ConfigUpdateEvent on the default EventBus. The
 * status, settings and permission methods check HeytapPushManager.isSupportPush() before calling
 * the SDK. isPushSupported instead reads the flag that init saved, so it returns false until init
 * has run.
 */
package com.elvedex.oppoimpl;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.elvedex.common.AppConstants;
import com.elvedex.common.Prefs;
import com.elvedex.common.base.AppContext;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import config.ConfigUpdateEvent;

public class OppoPushManager {

    private static final String SUPPORT_KEY = "support_oppopush";
    /**
     * Eagerly built when the class loads; getInstance always returns this one object.
     */
    private static OppoPushManager instance = new OppoPushManager();

    Logger logger = LoggerFactory.getLogger("OppoPush");

    public static OppoPushManager getInstance() {
        return instance;
    }

    //预警天气
    private void createWarningChannel() {
        // NotificationChannel exists only from API 26 (Android O); on older versions no channel is
        // created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Keep this id stable: creating a channel again with an existing id only updates its
            // name and description and keeps the user's settings.
            String CHANNEL_ID = "10";
            String CHANNEL_NAME = "预警天气";
            NotificationChannel notificationChannel =
                    new NotificationChannel(CHANNEL_ID,
                            CHANNEL_NAME,
                            NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("");
            // Uses the application from AppContext, not the context passed to init.
            NotificationManager notificationManager = AppContext.getApp().getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);

        }
    }

    //重要天气
    private void createImportantChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Separate id from the warning channel, so the user can control each channel on its
            // own.
            String CHANNEL_ID = "11";
            String CHANNEL_NAME = "重要天气";
            NotificationChannel notificationChannel =
                    new NotificationChannel(CHANNEL_ID,
                            CHANNEL_NAME,
                            NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("");
            NotificationManager notificationManager = AppContext.getApp().getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(notificationChannel);

        }
    }

    /**
     * Without push support the SDK call is skipped, so no status result is delivered.
     */
    public void queryNotificationStatus() {
        if (HeytapPushManager.isSupportPush()) {
            HeytapPushManager.getNotificationStatus();
        }
    }

    /**
     * Creating a channel that already exists is harmless, so calling init again does not duplicate
     * channels.
     */
    public void init(Context context, boolean isDebug) {
        logger.info("initOppoPush");
        createWarningChannel();
        createImportantChannel();
        HeytapPushManager.init(context, isDebug);
        String appKey = getAppKey();
        String appSecret = getAppSecret();
        logger.info("initOppoPush,appkey:{}", appKey);
        // register is asynchronous; its results arrive in the ICallBackResultService methods
        // below, possibly after init has returned.
        HeytapPushManager.register(context, appKey, appSecret,
                new ICallBackResultService() {
                    @Override
                    public void onRegister(int responseCode, String registerID) {
                        // responseCode is logged but not tested before the ID is stored below.
                        logger.info("onRegister,i={},s={}", responseCode, registerID);
                        logger.info("RegisterID:{}", HeytapPushManager.getRegisterID());
                        // The ID is read from HeytapPushManager, not from the callback's registerID
                        // argument. ConfigUpdateEvent tells subscribers that a new ID has been
                        // stored.
                        Prefs.putString(AppConstants.OPPO_REGISTER_ID, HeytapPushManager.getRegisterID());
                        EventBus.getDefault().post(new ConfigUpdateEvent());
                    }

                    @Override
                    public void onUnRegister(int responseCode) {
                        // Unregister, push-status, notification-status and push-time results are
                        // only logged; nothing else reacts to them.
                        logger.info("onUnRegister,i={}", responseCode);
                    }

                    @Override
                    public void onGetPushStatus(int responseCode, int status) {
                        logger.info("onGetPushStatus,i={},i1={}", responseCode, status);
                    }

                    @Override
                    public void onGetNotificationStatus(int responseCode, int status) {
                        logger.info("onGetNotificationStatus,i={},i1={}", responseCode, status);
                    }

                    @Override
                    public void onSetPushTime(int responseCode, String pushTime) {
                        logger.info("onSetPushTime,i={},s={}", responseCode, pushTime);
                    }
                });
        //是否支持服务
        Prefs.putBoolean(SUPPORT_KEY,HeytapPushManager.isSupportPush());
    }

    /**
     * Reads the flag saved at the end of init, so it stays false before init runs, even on a
     * device that supports push.
     */
    public boolean isPushSupported() {
        return Prefs.getBoolean(SUPPORT_KEY, false);
    }

    /**
     * Like the other SDK calls here, this does nothing when push is not supported.
     */
    public void openNotificationSettings() {
        if (HeytapPushManager.isSupportPush()) {
            HeytapPushManager.openNotificationSettings();
        }
    }

    public void requestPermission() {
        // Exceptions from the support check or the permission request are caught and logged, so
        // none reach the caller.
        try{
            if (HeytapPushManager.isSupportPush()) {
                logger.info("申请通知权限");
                HeytapPushManager.requestNotificationPermission();
            } else {
                logger.info("不申请权限");
            }
        }catch (Exception e){
            logger.error("HeytapPushManager error:{}",e);
        }
    }

    private String getAppSecret() {
        return "YOUR_OPPO_APP_SECRET";
    }

    /**
     * Public, unlike getAppSecret, so other classes can read the key.
     */
    public String getAppKey() {
        return "YOUR_OPPO_APP_KEY";
    }
}
