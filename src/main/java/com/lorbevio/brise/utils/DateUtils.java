/*
 * Derives two values from the device clock and default time zone: a yyyy-MM-dd key shifted by a
 * day offset, and a day/night flag taken from an hour. Both methods are static and share no state.
 */
package com.lorbevio.brise.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates for the home screen: the detail tab's day key and day/night for the weather animation.
 */
public class DateUtils {

    /**
     * The day key the detail tab opens on: the date {@code offset} days from today, in the
     * forecast's "yyyy-MM-dd" form (the same string a DayClickEvent carries).
     */
    public static String getDateIndex(int offset) {
        Calendar calendar = Calendar.getInstance();
        // Calendar rolls over month and year as needed, so an offset of -1 on the first of a month
        // gives the last day of the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }

    /** Day time runs from 06:00 to 18:00 local time. */
    public static boolean isDayTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // HOUR_OF_DAY runs 0..23 in the default zone, so 05:59 counts as night and 18:00 is
        // already night.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        return hour >= 6 && hour < 18;
    }
}
