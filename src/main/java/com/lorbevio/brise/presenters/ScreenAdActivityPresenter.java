/*
 * Finishes a stopped activity when its class name begins with one of the listed package prefixes.
 * Activities that are null, already finishing or outside those packages are left untouched.
 */
package com.lorbevio.brise.presenters;

import android.app.Activity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Closes the full-screen activities of the ad SDKs once they stop (ActivityLifecycleHandler calls
 * this for every stopped activity, so anything else is left alone).
 */
public class ScreenAdActivityPresenter {
    static Logger log = LoggerFactory.getLogger("ScreenAdActivityPresenter");

    /**
     * Each prefix ends with a dot, so only classes inside those packages match, not other packages
     * that merely begin with the same text.
     */
    private static final String[] AD_PACKAGES = {
            "com.bytedance.sdk.openadsdk.", "com.huawei.openalliance.", "com.baidu.mobads."
    };

    public static void closeAdActivity(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String name = activity.getClass().getName();
        for (String pkg : AD_PACKAGES) {
            if (name.startsWith(pkg)) {
                log.info("closeAdActivity:{}", name);
                activity.finish();
                return;
            }
        }
    }
}
