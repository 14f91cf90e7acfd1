/*
 * Groups integer identifiers into nested holder classes by kind (drawables, view ids, layouts,
 * styles, dimensions), so callers refer to them by name rather than by number. Each holder is
 * final with a private constructor, so its values are reached only as static fields. Most fields
 * are compile-time constants that the compiler copies into calling code. The few assigned in
 * static blocks are read at run time and trigger initialization of their holder on first access,
 * so changing a constant value means rebuilding every class that uses it.
 */
package app.adconfig;

public final class AppResources {

    /**
     * The private constructor keeps the outer class from being instantiated; it serves only as a
     * namespace for the nested holders.
     */
    private AppResources() {
    }

    /**
     * Drawable identifiers; like every holder here it has no methods or mutable state, so fields
     * can be read in any order.
     */
    public static final class Drawables {

        private Drawables() {
        }


        public static final int icon_link = 2131231686;

        public static final int icon_download_gray = 2131231680;

        public static final int icon_to_link = 2131231721;


        public static final int app_exit_button_bg = 2131230857;

        public static final int exit_title = 2131231393;



        /**
         * The icid values follow sorted-name order rather than the digit in the name: icid1 is
         * 2131231655, icid10 is 2131231656 and icid2 is 2131231657, so an id cannot be computed as
         * icid1 plus an offset; pick fields by name.
         */
        public static final int icid1 = 2131231655;

        public static final int icid2 = 2131231657;

        /**
         * Declared blank final and set in the static block below, so unlike its neighbours it is
         * not a compile-time constant: it cannot be used as a switch case label, and callers read
         * it at run time.
         */
        public static final int icid3;

        public static final int icid4 = 2131231659;

        public static final int icid5 = 2131231660;

        public static final int icid6 = 2131231661;

        public static final int icid7 = 2131231662;

        public static final int icid8 = 2131231663;

        public static final int icid9 = 2131231664;

        public static final int icid10 = 2131231656;





        public static final int splash_count_down_background = 2131232518;



        public static final int background_bottom_immersive_content = 2131230922;

        public static final int background_circle_blue = 2131230925;

        public static final int shape_white = 2131232467;


        /**
         * Same ordering as the icid set: star_sig_s10 (2131232531) sits between star_sig_s1
         * (2131232530) and star_sig_s2 (2131232532).
         */
        public static final int star_sig_s1 = 2131232530;
        public static final int star_sig_s2 = 2131232532;
        public static final int star_sig_s3 = 2131232533;
        public static final int star_sig_s4 = 2131232534;
        public static final int star_sig_s5 = 2131232535;
        public static final int star_sig_s6 = 2131232536;
        public static final int star_sig_s7 = 2131232537;
        public static final int star_sig_s8 = 2131232538;
        public static final int star_sig_s9 = 2131232539;
        public static final int star_sig_s10 = 2131232531;

        /**
         * The splash_sig set repeats that pattern, with splash_sig_s10 at 2131232520 right after
         * splash_sig_s1 at 2131232519.
         */
        public static final int splash_sig_s1 = 2131232519;
        public static final int splash_sig_s2 = 2131232521;
        public static final int splash_sig_s3 = 2131232522;
        public static final int splash_sig_s4 = 2131232523;
        public static final int splash_sig_s5 = 2131232524;
        public static final int splash_sig_s6 = 2131232525;
        public static final int splash_sig_s7 = 2131232526;
        public static final int splash_sig_s8 = 2131232527;
        public static final int splash_sig_s9 = 2131232528;
        public static final int splash_sig_s10 = 2131232520;


        public static final int dislike_icon = 2131231331;

        public static final int no_ad_icon = 2131232244;

        static {
            // The only assignment of icid3; a blank static final must be set exactly once, so
            // removing this line stops the class from compiling.
            icid3 = 2131231658;
        }
    }


    /**
     * View identifiers; pairs such as text_title and tv_title, or img_logo and img_logo_card,
     * carry the same label but hold distinct values, so they are not interchangeable.
     */
    public static final class Ids {

        private Ids() {
        }

        public static final int root = 2131297283; //主布局
        public static final int card_group = 2131296477;
        public static final int skip_group = 2131297339;
        public static final int skip_view = 2131297343; //跳过按钮
        public static final int skip_time = 2131297341; //跳过倒计时
        public static final int skip_line = 2131297340;
        public static final int skip_txt = 2131297342; //跳过文本


        public static final int ad_info_view = 2131296332;
        public static final int ad_info_container = 2131296331;
        public static final int ad_info_background = 2131296330;

        public static final int img_1 = 2131296825;
        public static final int img_2 = 2131296826;
        public static final int img_3 = 2131296827;
        public static final int text_title = 2131297428; //标题文本
        public static final int tv_title = 2131297582; //标题文本

        public static final int text_desc = 2131297426; //描述文本
        public static final int tv_desc = 2131297500; //描述文本
        public static final int img_logo = 2131296829; //logo图片
        public static final int img_logo_card = 2131296830; //logo图片
        public static final int button_creative = 2131296466; //创意按钮

        public static final int native_3img_title = 2131297101;
        public static final int native_3img_desc = 2131297100;
        public static final int native_3img_ad_container = 2131297099;
        public static final int native_3img = 2131297098;

        public static final int star_layout = 2131297372;

        public static final int app_exit_dialog_confirm_view = 2131296368;//退出弹窗确定按钮
        public static final int app_exit_dialog_cancel_view = 2131296367;//退出弹窗取消按钮

        public static final int native_ad_container = 2131297102;
        /**
         * Set in the static block at the end of Ids, as are fb_icon and pad, so these three are
         * not compile-time constants and are read through the class at run time.
         */
        public static final int ad_group;
        public static final int multi_group = 2131297088;

        public static final int lv_dislike_custom = 2131297045;

        public static final int img_logo_download = 2131296831;

        public static final int fb_icon;
        public static final int btn_download = 2131296450;
        public static final int btn_download_text = 2131296451;
        public static final int img_poster = 2131296833;
        public static final int btn_native_creative = 2131296454;

        public static final int iv_native_ad_logo = 2131296927;
        public static final int iv_native_icon = 2131296928;
        public static final int iv_native_image = 2131296929;
        public static final int img_native_dislike = 2131296832;

        public static final int tv_native_ad_title = 2131297538;
        public static final int tv_native_ad_desc = 2131297537;

        public static final int main_frame_layout = 2131297049;

        public static final int gdt_media_view = 2131296655;
        public static final int tv_source_desc_layout = 2131297571;


        public static final int custom_container = 2131296515;

        public static final int pad;

        static {
            // Each of these must stay the single assignment of its blank final; dropping one
            // leaves the field unassigned and the class will not compile.
            ad_group = 2131296327;
            fb_icon = 2131296586;
            pad = 2131297156;
        }
    }

    /**
     * Layout identifiers; ad_group_layout and fb_group_layout get their values in the static
     * block, and the rest are constants.
     */
    public static final class Layouts {

        private Layouts() {
        }

        public static final int activity_tab_csj_new = 2131492898;

        public static final int ad_group_layout;
        public static final int fb_group_layout;

        public static final int dlg_dislike_custom = 2131493001;

        public static final int ad_skip = 2131492907;
        public static final int big_splash_ad_group = 2131492950;
        public static final int tinny_splash_ad_group = 2131493192;


        public static final int layout_native_unified_ad_info = 2131493104;

        public static final int app_exit_button_view = 2131492917;

        public static final int app_exit_title_view = 2131492920;

        public static final int app_exit_ll = 2131492919;

        public static final int tb_ks_fragment = 2131493185;

        public static final int tb_csj_video_fragment = 2131493182;

        public static final int native_banner = 2131493123;

        public static final int native_draw_action_item = 2131493126;

        public static final int qq_video_activity = 2131493162;

        static {
            // Assigning here rather than at the declarations changes only how callers read these
            // values (at run time, once Layouts initializes), not the values themselves.
            ad_group_layout = 2131492904;
            fb_group_layout = 2131493004;
        }
    }

    /**
     * Holds a single style identifier, kept in its own class like the other kinds.
     */
    public static final class Styles {

        private Styles() {
        }

        public static final int custom_ad_dislike_dialog = 2131886720;
    }

    /**
     * Holds two dimension identifiers; like the other holders it is never instantiated.
     */
    public static final class Dimens {

        private Dimens() {
        }

        public static final int star_pad = 2131166097;

        public static final int star_width = 2131166098; //星星宽度
    }
}
