package com.heytap.msp.push;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

/**
 * Stand-in for the OPPO HeyTap push SDK (msp push AAR 2.x/3.0, outside service). Called members
 * only. Push is supported on OPPO, realme and OnePlus devices (Build.MANUFACTURER, set in a
 * Robolectric test with ShadowBuild.setManufacturer). There, after init, register hands back on
 * the main thread a register id (one per process) through onRegister(0, id) and getRegisterID;
 * elsewhere it does nothing, as the SDK does.
 */
public final class HeytapPushManager {
    private static volatile Context appContext;
    private static volatile String registerId;
    private static volatile ICallBackResultService callback;

    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debug) {
        appContext = context.getApplicationContext();
    }

    public static boolean isSupportPush() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return maker.contains("oppo") || maker.contains("realme") || maker.contains("oneplus");
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService service) {
        callback = service;
        if (appContext == null || !isSupportPush() || service == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
                service.onRegister(-2, null);
                return;
            }
            if (registerId == null) {
                registerId = "oppo-" + UUID.randomUUID().toString().replace("-", "");
            }
            service.onRegister(0, registerId);
        });
    }

    public static String getRegisterID() {
        return registerId;
    }

    /** The answer (0 = open) goes to onGetNotificationStatus of the callback given to register. */
    public static void getNotificationStatus() {
        ICallBackResultService service = callback;
        if (service != null) {
            new Handler(Looper.getMainLooper()).post(() -> service.onGetNotificationStatus(0, 0));
        }
    }

    /**
     * Does nothing in this stub, while the SDK opens the system notification settings for the app.
     */
    public static void openNotificationSettings() {
    }

    /**
     * Does nothing here, while the SDK asks the user for the notification permission.
     */
    public static void requestNotificationPermission() {
    }
}
