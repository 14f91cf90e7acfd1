/*
 * Reads and writes one Prefs string. getProvince returns null until saveProvince has stored a
 * value.
 */
package com.elvedex.common;

/**
 * The province the device was last placed in (from the IP location lookup), kept in Prefs.
 */
public class LocationPrefs {

    private static final String PROVINCE_KEY = "location_province";

    public static void saveProvince(String province) {
        Prefs.putString(PROVINCE_KEY, province);
    }

    public static String getProvince() {
        return Prefs.getString(PROVINCE_KEY, null);
    }
}
