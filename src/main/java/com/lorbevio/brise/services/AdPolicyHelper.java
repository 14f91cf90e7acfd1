/*
 * Stateless checks over values kept in Prefs; each time check subtracts a stored millisecond
 * timestamp from the current wall-clock time.
 */
package com.lorbevio.brise.services;

import com.elvedex.common.Prefs;
import com.elvedex.common.utils.CommonUtils;
import com.elvedex.models.items.CenterConfig;

/**
 * Ad policy checks. Ads are off when no center config is held yet, or when the user switched
 * them off in the privacy settings (Prefs "SWITCH_AD", written inverted by PrivacySettingActivity).
 */
public class AdPolicyHelper {

    public static final String LAST_POP_TIME_KEY = "LAST_POP_TIME";

    public static boolean isDisabled(CenterConfig config) {
        // A true result means ads are off. A stored true for SWITCH_AD disables them, and a
        // missing value counts as enabled.
        return config == null || Prefs.getBoolean("SWITCH_AD", false);
    }

    /**
     * True when more than the given hours have passed since install (Prefs "install_time",
     * written by BriseApplication on first start).
     */
    public static boolean isBeyondHours(int hours) {
        // Hours become milliseconds as a long, so 24 gives 86,400,000; the long factor keeps large
        // hour counts from overflowing int.
        return CommonUtils.isIntervalPassed(hours * 3600000L);
    }

    /** True when the last out-of-app popup (Prefs "LAST_POP_TIME") is older than the minutes. */
    public static boolean isLastSuccessExpired(int minutes) {
        // A missing key reads as 0, so before the first popup any reasonable limit counts as
        // expired. For example 30 minutes is 1,800,000 ms.
        return System.currentTimeMillis() - Prefs.getLong(LAST_POP_TIME_KEY, 0L) > minutes * 60000L;
    }

    /** True when the last app launch (Prefs "LAST_LAUNCHER_TIME", HomeActivity) is older than the minutes. */
    public static boolean isLastLaunchExpired(int minutes) {
        // Same rule as isLastSuccessExpired but with another key; a missing launch time also
        // counts as expired.
        return System.currentTimeMillis() - Prefs.getLong("LAST_LAUNCHER_TIME", 0L) > minutes * 60000L;
    }

    /** Records that the out-of-app popup was shown now, for isLastSuccessExpired. */
    public static void markPopShown() {
        Prefs.putLong(LAST_POP_TIME_KEY, System.currentTimeMillis());
    }
}
