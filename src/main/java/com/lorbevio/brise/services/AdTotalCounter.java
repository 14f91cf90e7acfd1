/*
 * A per-day counter in Prefs: its key is derived from the date at every call, so the read and the
 * write use the current day.
 */
package com.lorbevio.brise.services;

import com.elvedex.common.Prefs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's count of out-of-app popups (ScreenRouter compares it with the daily maximum). The count
 * is kept in Prefs under a key holding the date, so a new day starts at 0.
 */
public class AdTotalCounter {

    private static String todayKey() {
        // The key is AD_TOTAL_ plus yyyyMMdd in the device's default time zone; Locale.US keeps
        // the digits ASCII. Keys from earlier days stay in Prefs.
        return "AD_TOTAL_" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static int getTodayAdTotal() {
        return Prefs.getInt(todayKey(), 0);
    }

    public static void increaseTodayAdTotal() {
        Prefs.putInt(todayKey(), getTodayAdTotal() + 1);
    }
}
