package com.bytedance.pangrowthsdk.luckycat.api;

import android.app.Application;

import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsLoginService;
import com.bytedance.pangrowthsdk.luckycat.api.mode.PangrowthAccount;
import com.bytedance.pangrowthsdk.luckycat.impl.RedPackageConfig;

/**
 * Stand-in for ByteDance Pangrowth (content/red-packet/mini-game aggregator SDK, an outside service, not on Maven Central).
 * Luckycat's red-packet entry; called members only. Without ByteDance's task service it does
 * nothing and has no task page (getFragment returns null).
 */
public class RedPackageSDK {
    public static void init(Application application, RedPackageConfig redPackageConfig, AbsLoginService service) {
    }

    public static void applyAccount(PangrowthAccount pangrowthAccount) {
    }

    public static IPangrowthTaskTabFragment getFragment() {
        // Always null, where the real SDK returns the task tab page.
        return null;
    }

    public static void onLuckyCatConfigUpdate(String key, String configJson) {
    }
}
