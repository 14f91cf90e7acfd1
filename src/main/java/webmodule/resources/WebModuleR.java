/*
 * Holds fixed integer identifiers for a web module, sorted into nested holders by kind, such as
 * animations, colours, images, view ids, layouts, menus and styles. Every value is a compile-time
 * constant that Java inlines into the code that reads it. The same name can appear in two holders
 * with different values, so callers must name the holder explicitly.
 */
package webmodule.resources;

public final class WebModuleR {

    /**
     * Private constructors in the outer class and in every holder block instantiation.
     */
    private WebModuleR() {
    }

    public static final class AnimRes {
        /**
         * This is the animation entry, while DrawableRes holds a separate value under the name
         * mb_up_dowm2.
         */
        public static final int mb_up_dowm = 2130772017;

        private AnimRes() {
        }
    }

    public static final class DrawableRes {
        public static final int mb_up_dowm2 = 2130837507;

        private DrawableRes() {
        }
    }

    public static final class ColorRes {
        /**
         * The seven environment colours have consecutive values, 2131099830 through 2131099836.
         */
        public static final int color_environment_1 = 2131099830;
        public static final int color_environment_2 = 2131099831;
        public static final int color_environment_3 = 2131099832;
        public static final int color_environment_4 = 2131099833;
        public static final int color_environment_5 = 2131099834;
        public static final int color_environment_6 = 2131099835;
        public static final int color_environment_7 = 2131099836;

        private ColorRes() {
        }
    }

    public static final class ImageRes {
        public static final int back = 2131230919;
        public static final int cha = 2131231123;
        public static final int close = 2131231138;
        /**
         * This shares its name with LayoutRes.http_net_error but holds a different value:
         * 2131231575 here against 2131493086 there.
         */
        public static final int http_net_error = 2131231575;
        public static final int refresh = 2131232360;
        public static final int test_bg = 2131232583;

        private ImageRes() {
        }
    }

    public static final class ViewIdRes {
        public static final int btn_set = 2131296459;
        public static final int chart = 2131296484;
        public static final int circle = 2131296489;
        public static final int content_view = 2131296506;
        public static final int ed_per = 2131296561;
        public static final int ed_userName = 2131296563;
        public static final int listview = 2131296989;
        public static final int ll_title = 2131297018;
        public static final int menu_refresh = 2131297074;
        /**
         * net_error here and http_net_error in the image and layout holders are three separate
         * values.
         */
        public static final int net_error = 2131297105;
        public static final int title_view = 2131297451;
        public static final int tv_add = 2131297479;
        public static final int tv_citys = 2131297492;
        public static final int tv_like = 2131297524;
        public static final int tv_location = 2131297525;
        public static final int tv_mvvm = 2131297532;
        public static final int tv_query = 2131297555;
        public static final int tv_query_hot_city = 2131297556;
        public static final int tv_result = 2131297566;
        public static final int tv_retry = 2131297567;
        public static final int web_container = 2131297690;

        private ViewIdRes() {
        }
    }

    public static final class LayoutRes {
        public static final int activity_greendao = 2131492896;
        public static final int activity_ts__main = 2131492899;
        public static final int activity_ts_chart = 2131492900;
        public static final int activity_ts_mvvm = 2131492901;
        public static final int activity_ts_smart_refresh = 2131492902;
        public static final int adapter_main_list = 2131492908;
        public static final int http_net_error = 2131493086;
        /**
         * This has the same name as StyleRes.web_activity, but the values differ, so the holder
         * prefix decides which one is used.
         */
        public static final int web_activity = 2131493232;

        private LayoutRes() {
        }
    }

    public static final class MenuRes {
        public static final int options_menu = 2131558405;

        private MenuRes() {
        }
    }

    public static final class StyleRes {
        public static final int titlestyle = 2131886745;
        public static final int toolBar = 2131886746;
        public static final int web_activity = 2131886749;

        private StyleRes() {
        }
    }
}
