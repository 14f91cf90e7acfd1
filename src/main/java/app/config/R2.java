/*
 * Holds integer resource ids as constants grouped by kind in nested classes for animations,
 * drawables, view ids, layouts and styles. Each class has a private constructor, so it serves only
 * as a namespace. Most fields are initialized in their declarations and are compile-time
 * constants, while a few are assigned in static blocks instead.
 */
package app.config;

/**
 * 存放资源文件id
 */
public final class R2 {

    /**
     * Private so R2 is never instantiated; the nested classes follow the same pattern.
     */
    private R2() { }

    public static final class anim {

        public static final int download_confirm_dialog_slide_right_in = 0x7f010021;

        public static final int download_confirm_dialog_slide_up = 0x7f010022;

        private anim() { }
    }

    public static final class drawable {

        public static final int background_circle = 0x7f0800cc;

        public static final int download_confirm_background_confirm = 0x7f080297;

        public static final int download_confirm_background_landscape = 0x7f080298;

        public static final int download_confirm_background_portrait = 0x7f080299;

        public static final int ic_download_confirm_close = 0x7f080369;

        /**
         * Assigned in the static block below, so unlike the neighbouring fields it is not a
         * compile-time constant: javac does not inline it into other classes, and it cannot serve
         * as a switch case label or annotation value.
         */
        public static final int brisebanner;

        static {
            brisebanner = 0x7f080171;
        }

        private drawable() { }
    }

    public static final class id {

        /**
         * Like skip_group and splash_container, set in the static block below, so reads go through
         * the field at run time rather than being inlined.
         */
        public static final int app_logo;

        public static final int bottom_group = 0x7f0900bc;

        public static final int download_confirm_close = 0x7f090128;

        public static final int download_confirm_confirm = 0x7f090129;

        public static final int download_confirm_content = 0x7f09012a;

        public static final int download_confirm_holder = 0x7f09012b;

        public static final int download_confirm_progress_bar = 0x7f09012c;

        public static final int download_confirm_reload_button = 0x7f09012d;

        public static final int download_confirm_root = 0x7f09012e;

        public static final int iv_icon = 0x7f09028d;

        public static final int root_view = 0x7f090405;

        public static final int skip_group;

        public static final int skip_line = 0x7f09043c;

        public static final int skip_txt = 0x7f09043e;

        public static final int skip_view = 0x7f09043f;

        public static final int splash_container;

        public static final int tv_appname = 0x7f0904cc;

        static {
            app_logo = 0x7f090073;

            skip_group = 0x7f09043b;

            splash_container = 0x7f09044b;
        }

        private id() { }
    }

    public static final class layout {

        public static final int download_confirm_dialog = 0x7f0c008a;

        public static final int download_confirm_web_dialog = 0x7f0c008b;

        /**
         * Set in the static block below, so its value is read when R2.layout is initialized rather
         * than fixed at compile time.
         */
        public static final int flash_activity;

        static {
            flash_activity = 0x7f0c0092;
        }

        private layout() { }
    }

    public static final class style {

        public static final int AppBaseTheme = 0x7f12000a;

        public static final int AppTheme = 0x7f12000b;

        public static final int AppTheme_AppBarOverlay = 0x7f12000c;

        public static final int AppTheme_NoActionBar = 0x7f12000d;

        public static final int AppTheme_PopupOverlay = 0x7f12000e;

        public static final int DownloadConfirmDialogAnimationRight = 0x7f1200e0;

        public static final int DownloadConfirmDialogAnimationUp = 0x7f1200e1;

        public static final int DownloadConfirmDialogFullScreen = 0x7f1200e2;

        public static final int XadAutoSizeTextStyle = 0x7f120278;

        public static final int spinner_style = 0x7f120293;

        private style() { }
    }
}
