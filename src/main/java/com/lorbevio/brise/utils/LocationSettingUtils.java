/*
 * Both methods return the same value, the system location switch read through the application
 * context, and the class holds no state.
 */
package com.lorbevio.brise.utils;

import com.elvedex.common.base.AppContext;
import com.elvedex.common.utils.CommonUtils;

/**
 * Whether the phone lets the app locate: the system location switch is on.
 */
public class LocationSettingUtils {

    public static boolean isLocationAllowed() {
        return CommonUtils.isLocationSwitchOn(AppContext.getContext());
    }

    /** Whether the system location service is on (Home locates after a grant only then). */
    public static boolean isLocationEnabled() {
        return CommonUtils.isLocationSwitchOn(AppContext.getContext());
    }
}
