/*
 * Holds two independent switches: the backend choice is read from Prefs on every call, while the
 * flavour is a compile-time constant. With FLAVOR fixed to "zhun", isZhun always returns true, and
 * isHy, isSs, isSsyb, isZao and isHaiYanPreferred always return false.
 */
package com.elvedex.common;

import android.text.TextUtils;

/**
 * Which weather backend goes first, and which app flavour this build is.
 * The backend switch is the Prefs value {@link #SERVER_KEY}: unset means the default (HaiYan),
 * "haiyan" or "baimiao" select one. The flavour is {@link #FLAVOR}: this build is "zhun" (the
 * flavour whose ad-config endpoints the app calls); "hy" is the HaiYan flavour, which prefers
 * HaiYan.
 */
public class ServerSwitch {

    public static final String SERVER_KEY = "server_switch";
    public static final String FLAVOR = "zhun";

    private static String selected() {
        return Prefs.getString(SERVER_KEY, null);
    }

    public static boolean isHaiYanPreferred() {
        // Follows only the flavour, not the Prefs choice.
        return isHy();
    }

    public static boolean isHaiYanDefault() {
        // Null or empty means the default. Any other unknown value, e.g. "xyz", makes all three
        // backend checks false.
        return TextUtils.isEmpty(selected());
    }

    public static boolean isHaiYanSelected() {
        return "haiyan".equals(selected());
    }

    public static boolean isBaiMiaoSelected() {
        return "baimiao".equals(selected());
    }

    public static boolean isHy() {
        return "hy".equals(FLAVOR);
    }

    public static boolean isSs() {
        return "ss".equals(FLAVOR);
    }

    public static boolean isSsyb() {
        return "ssyb".equals(FLAVOR);
    }

    public static boolean isZao() {
        return "zao".equals(FLAVOR);
    }

    public static boolean isZhun() {
        return "zhun".equals(FLAVOR);
    }
}
