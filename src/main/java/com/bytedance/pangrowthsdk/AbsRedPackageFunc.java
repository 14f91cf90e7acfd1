/*
 * Base class for red-package callbacks in which every method is an empty default: clicks do
 * nothing, openSchema returns false and pendantClickListenerProvider returns null. Subclasses
 * override only the hooks they need.
 */
package com.bytedance.pangrowthsdk;

import android.content.Context;

import com.bytedance.pangrowthsdk.luckycat.api.basic.IPangrowthPendantClickListener;
import com.bytedance.pangrowthsdk.luckycat.api.mode.DpSDKClickType;

public abstract class AbsRedPackageFunc {

    public void clickMicroAppButton(Context context, String method) {

    }

    public void clickDPButton(Context context, DpSDKClickType type) {

    }

    public boolean openSchema(Context context, String schema) {
        return false;
    }

    public void updateRedPackageState(boolean isLogin) {

    }

    public IPangrowthPendantClickListener pendantClickListenerProvider() {
        return null;
    }

}
