package com.huawei.hms.api;

import android.content.Context;
import android.os.Build;

/**
 * Stand-in for the HMS base SDK's HuaweiMobileServicesUtil (com.huawei.hms:base, outside service).
 * HMS counts as present (0 = SUCCESS) on a Huawei or Honor device (Build.MANUFACTURER, set in a
 * Robolectric test with ShadowBuild.setManufacturer), else 1 (SERVICE_MISSING).
 */
public final class HuaweiMobileServicesUtil {

    private HuaweiMobileServicesUtil() {
    }

    public static int isHuaweiMobileServicesAvailable(Context context) {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return maker.contains("huawei") || maker.contains("honor") ? 0 : 1;
    }
}
