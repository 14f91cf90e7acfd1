package com.huawei.agconnect.config;

import android.content.Context;

/**
 * Stand-in for AppGallery Connect's AGConnectServicesConfig (com.huawei.agconnect:agconnect-core,
 * outside service), which reads agconnect-services.json. Called members only. The values are a
 * setting: system property "agconnect.<path>" (e.g. agconnect.client/app_id), default for
 * client/app_id "stub-hms-app-id".
 */
public class AGConnectServicesConfig {

    private AGConnectServicesConfig() {
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String path) {
        return System.getProperty("agconnect." + path, "client/app_id".equals(path) ? "stub-hms-app-id" : null);
    }
}
