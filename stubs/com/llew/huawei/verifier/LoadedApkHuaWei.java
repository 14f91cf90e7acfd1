package com.llew.huawei.verifier;

import android.content.Context;

/**
 * Stand-in for HuaWeiVerifier (com.llew.huawei:verifier, JCenter only): the library patches the
 * receiver-count whitelist on Huawei ROMs by reflection. Nothing to patch off those devices: no-op.
 */
public final class LoadedApkHuaWei {

    private LoadedApkHuaWei() {
    }

    public static void hookHuaWeiVerifier(Context baseContext) {
    }
}
