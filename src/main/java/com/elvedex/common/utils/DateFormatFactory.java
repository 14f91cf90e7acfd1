package com.elvedex.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formats and helpers for the weather dates. Forecast dates come as ISO date-times such as
 * "2022-07-27T08:00+08:00", or as plain dates "2022-07-27".
 */
public class DateFormatFactory {

    private static final String[] PATTERNS = {"yyyy-MM-dd'T'HH:mmXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"};

    public static Calendar getCalendar() {
        return Calendar.getInstance();
    }

    /** A new format for the pattern (SimpleDateFormat is not thread-safe, so never shared). */
    public static SimpleDateFormat getTimeFormat(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA);
    }

    /** The current time as "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return getTimeFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Parses a weather date or date-time; null when it matches none of the known forms. */
    private static Date parse(String text) {
        if (text == null) {
            return null;
        }
        for (String pattern : PATTERNS) {
            try {
                return getTimeFormat(pattern).parse(text.trim());
            } catch (ParseException e) {
                // try the next form
            }
        }
        return null;
    }

    /** Seconds since the epoch, or 0 when the text cannot be parsed. */
    public static long parseToSeconds(String text) {
        Date date = parse(text);
        return date == null ? 0 : date.getTime() / 1000L;
    }

    public static boolean isToday(String text) {
        Date date = parse(text);
        if (date == null) {
            return false;
        }
        Calendar day = getCalendar();
        day.setTime(date);
        Calendar today = getCalendar();
        return day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }

    public static boolean isWeekend(String text) {
        Date date = parse(text);
        if (date == null) {
            return false;
        }
        Calendar day = getCalendar();
        day.setTime(date);
        int dayOfWeek = day.get(Calendar.DAY_OF_WEEK);
        return dayOfWeek == Calendar.SATURDAY || dayOfWeek == Calendar.SUNDAY;
    }

    /** The day as "MM/dd", e.g. "07/27"; the text itself when it cannot be parsed. */
    public static String formatDate(String text) {
        Date date = parse(text);
        return date == null ? text : getTimeFormat("MM/dd").format(date);
    }
}
