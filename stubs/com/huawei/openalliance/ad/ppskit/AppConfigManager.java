package com.huawei.openalliance.ad.ppskit;

import android.content.Context;
import android.os.Build;

/** Stand-in for Huawei PPS ads kit (ppskit, an outside ad SDK not on Maven Central): a plain placeholder. Called members only. */
public class AppConfigManager {
    private static AppConfigManager instance;

    public static synchronized AppConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppConfigManager();
        }
        return instance;
    }

    /** The HarmonyOS (HM) button style is for Huawei devices only. */
    public boolean isHmStyle() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }
}

