package com.elvedex.common.utils;

import android.provider.Settings;
import android.text.TextUtils;

import com.elvedex.common.Prefs;
import com.elvedex.common.base.AppContext;

import java.util.UUID;

/**
 * The device id: Android's ANDROID_ID, or, where that is empty, a random id made once and kept
 * in Prefs.
 */
public class DeviceUtils {

    private static final String DEVICE_ID_KEY = "device_id";

    public static String getDeviceId() {
        String id = Settings.Secure.getString(AppContext.get().getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            id = Prefs.getString(DEVICE_ID_KEY, null);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                Prefs.putString(DEVICE_ID_KEY, id);
            }
        }
        return id;
    }
}
