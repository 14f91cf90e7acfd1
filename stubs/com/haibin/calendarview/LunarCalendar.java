package com.haibin.calendarview;

import android.content.Context;

/**
 * Stand-in for huanghaibin CalendarView's LunarCalendar (com.haibin:calendarview, JCenter only; not on
 * Maven Central). Called members only: init loads the lunar tables in the library; here it does nothing.
 */
public final class LunarCalendar {

    private LunarCalendar() {
    }

    public static void init(Context context) {
    }
}
