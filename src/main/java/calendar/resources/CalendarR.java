/*
 * Holds fixed integer identifiers for a calendar view, grouped by kind into nested holder classes
 * that callers read statically. Every value is a compile-time constant, so Java copies it into
 * each class that reads it, and changing a value means rebuilding those classes.
 */
package calendar.resources;

public final class CalendarR {

    /**
     * Private constructors here and in each holder block instantiation, so only the static fields
     * are usable.
     */
    private CalendarR() {
    }

    public static final class Attr {
        public static final int npv_lunar_day_with_measure_hint = 2130903046;
        public static final int npv_lunar_month_without_measure_hint = 2130903047;
        public static final int npv_lunar_year_without_measure_hint = 2130903048;

        private Attr() {
        }
    }

    public static final class ColorAttr {
        public static final int glcv_GregorianThemeColor = 2130968883;
        public static final int glcv_LunarThemeColor = 2130968884;
        public static final int glcv_NormalTextColor = 2130968885;
        public static final int glcv_ScrollAnimation = 2130968886;

        private ColorAttr() {
        }
    }

    public static final class PickerId {
        public static final int picker_day = 2131297190;
        public static final int picker_month = 2131297191;
        public static final int picker_year = 2131297192;

        private PickerId() {
        }
    }

    public static final class LayoutRes {
        public static final int view_gregorian_lunar_calendar = 2131493206;

        private LayoutRes() {
        }
    }

    public static final class IdRes {
        /**
         * These values differ from the PickerId ones, so day and picker_day cannot be swapped for
         * each other.
         */
        public static final int day = 2131820634;
        public static final int month = 2131820879;
        public static final int year = 2131821043;

        private IdRes() {
        }
    }

    public static final class StyleableRes {
        /**
         * The array entries match the four ColorAttr values in order, and the index constants
         * below select them: GregorianLunarCalendarView[1] is 2130968884, the same as
         * glcv_LunarThemeColor.
         */
        public static final int[] GregorianLunarCalendarView = new int[]{2130968883, 2130968884, 2130968885, 2130968886};
        public static final int GregorianLunarCalendarView_glcv_GregorianThemeColor = 0;
        public static final int GregorianLunarCalendarView_glcv_LunarThemeColor = 1;
        public static final int GregorianLunarCalendarView_glcv_NormalTextColor = 2;
        public static final int GregorianLunarCalendarView_glcv_ScrollAnimation = 3;

        private StyleableRes() {
        }
    }
}
