/*
 * Binds to the ExSplash service in the com.huawei.hwid package on Huawei and Honor devices.
 * autoEnableSplashAd checks a disable flag and the manufacturer, then calls enableUserInfo, which
 * sends an explicit bind intent with an ExSplashServiceConnection as the callback.
 */
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.elvedex.common.utils.CommonUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HwSplashManager {
    static Logger logger = LoggerFactory.getLogger("HwSplashManager");

    public static void autoEnableSplashAd(Activity activity) {
        if(CommonUtils.isDisabled(72)){
            return;
        }
        logger.info("hw splash ad");
        String manufacturer = CommonUtils.getManufacturer();
        // The match is exact and case-sensitive, and any other manufacturer value, including null,
        // skips binding.
        if ("HUAWEI".equals(manufacturer) || "HONOR".equals(manufacturer)) {
            enableUserInfo(activity);
        }
    }

    public static void enableUserInfo(Context context) {
        ExSplashServiceConnection serviceConnection = new ExSplashServiceConnection(context);
        Intent intent = new Intent("com.huawei.hms.ads.EXSPLASH_SERVICE");
        // Setting the package makes the intent explicit, which Android requires for bindService.
        intent.setPackage("com.huawei.hwid");
        // BIND_AUTO_CREATE creates the service if needed; a false result means no connection
        // callbacks will arrive.
        boolean result = context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        logger.info("bindService result: " + result);
    }
}
