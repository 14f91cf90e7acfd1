package com.huawei.hms.ads;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for Huawei Ads Kit's exclusive-splash service connection (HMS Core, an outside service,
 * not on Maven Central). Huawei's connection hands the splash settings to HMS Core once bound; here
 * it only logs the connection.
 */
public class ExSplashServiceConnection implements ServiceConnection {
    private static final Logger logger = LoggerFactory.getLogger("ExSplashServiceConnection");

    public ExSplashServiceConnection(Context context) {
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        logger.info("exsplash service connected: " + name);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        logger.info("exsplash service disconnected: " + name);
    }
}
