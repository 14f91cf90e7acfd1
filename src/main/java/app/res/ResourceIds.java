/*
 * Maps resource names to int ids, grouped by resource type in nested static classes that serve
 * only as namespaces. Six nested classes (Id, Layout, Drawable, Mipmap, Anim, color) declare no
 * members of their own. Each extends the matching RTables table, so a name written through the
 * subclass resolves to a static field that RTables declares. Drawable2 instead carries 1410 int
 * literals of its own, so its values are fixed here and are not tied to any RTables field. Nothing
 * runs any logic, ResourceIds declares no mutable state, and no call order applies.
 */
package app.res;

/**
 * Final and not instantiable, so code uses it only through its nested class names, such as
 * ResourceIds.Layout.x or ResourceIds.Drawable2.icon. Reading a Drawable2 constant does not load
 * Drawable2 at run time, because javac copies constant values into the class that reads them.
 */
public final class ResourceIds {
    /**
     * Private and empty, so no code outside this class can create a ResourceIds. Every member is a
     * static nested class, so an instance would offer nothing.
     */
    private ResourceIds() {
    }

    /**
     * The tables the code reads under these names are the app's one R (build/android.sh makes
     * RTables from it), so each reaches every name of its type.
     */
    public static final class Id extends RTables.id {
    }

    /**
     * Declares nothing of its own. A lookup such as ResourceIds.Layout.name compiles only if
     * RTables.layout or one of its supertypes declares a static field of that name, and it yields
     * that field's value. Extending requires RTables.layout to be non-final and to have a
     * constructor this class can reach, because the implicit default constructor here calls
     * super().
     */
    public static final class Layout extends RTables.layout {
    }

    /**
     * Same pattern as Layout, but over RTables.drawable. Drawable and Drawable2 are unrelated
     * types. Nothing in the code makes a value under Drawable2 agree with a same-named field
     * inherited here, so callers must pick the table whose value they mean.
     */
    public static final class Drawable extends RTables.drawable {
    }

    /**
     * Unlike Drawable2, this class gets a public implicit constructor, so new ResourceIds.Mipmap()
     * compiles while RTables.mipmap's constructor is reachable. Such an object carries no fields
     * of its own, so only the static names matter.
     */
    public static final class Mipmap extends RTables.mipmap {
    }

    /**
     * Static fields are reached by inheritance, not copied here. If RTables.anim gains or loses a
     * field, ResourceIds.Anim gains or loses that name with no edit in this class, and a caller
     * using a removed name stops compiling.
     */
    public static final class Anim extends RTables.anim {
    }

    /**
     * Named in lower case, unlike its siblings, so callers must write ResourceIds.color. Renaming
     * it to match the others would break every such reference. Like the others, it only re-exposes
     * the static fields of RTables.color.
     */
    public static final class color extends RTables.color {
    }

    /**
     * A standalone table of drawable ids written as int literals rather than inherited from
     * RTables, with a private constructor so it serves purely as a namespace. Every field is a
     * constant variable in the Java sense (static final int with a literal), so javac copies the
     * number into each class that reads it. Changing a value here has no effect on callers until
     * they are recompiled. The same fact lets callers use these names as switch case labels.
     */
    public static final class Drawable2 {
        /**
         * The values climb strictly from the first constant, 2131230726, to the last, 2131232995,
         * so no two names share an id. 1410 names spread over a span of 2270 integers leaves gaps,
         * so arithmetic on ids is sound only inside a gap-free run. Each run documented below
         * states its bounds. This first run holds 22 numeric suffixes at the consecutive values
         * 2131230726 to 2131230747.
         */
        public static final int a_10 = 2131230726;
        public static final int a_11 = 2131230727;
        public static final int a_12 = 2131230728;
        public static final int a_13 = 2131230729;
        public static final int a_14 = 2131230730;
        /**
         * Suffixes skip numbers, so position and suffix differ: a_16 is 2131230731, while a_10 + 6
         * gives 2131230732, which is a_19. Map a suffix through its position in the list 10, 11,
         * 12, 13, 14, 16, 19, 20, 26, 28, 32, 37, 39, 40, 41, 42, 60, 61, 62, 63, 64, 65. For
         * example, 40 is position 13, so a_40 is 2131230726 + 13 = 2131230739.
         */
        public static final int a_16 = 2131230731;
        public static final int a_19 = 2131230732;
        public static final int a_20 = 2131230733;
        public static final int a_26 = 2131230734;
        public static final int a_28 = 2131230735;
        public static final int a_32 = 2131230736;
        public static final int a_37 = 2131230737;
        public static final int a_39 = 2131230738;
        public static final int a_40 = 2131230739;
        public static final int a_41 = 2131230740;
        public static final int a_42 = 2131230741;
        public static final int a_60 = 2131230742;
        public static final int a_61 = 2131230743;
        public static final int a_62 = 2131230744;
        public static final int a_63 = 2131230745;
        public static final int a_64 = 2131230746;
        public static final int a_65 = 2131230747;
        /**
         * Four named entries follow the numeric run with no gap: a_down 2131230748, a_null,
         * a_null_blue and a_up 2131230751. So a_65 + 1 lands on a_down rather than on a numeric
         * entry, and a loop over the numeric suffixes must stop at a_65.
         */
        public static final int a_down = 2131230748;
        public static final int a_null = 2131230749;
        public static final int a_null_blue = 2131230750;
        public static final int a_up = 2131230751;
        /**
         * After a_up the values jump from 2131230751 to 2131230757. The check pair sits at
         * 2131230757/758 and the radio pair at 2131230763/764, so _015 = _000 + 1 holds within
         * each pair. The radio pair cannot be reached from the check pair by a fixed small step.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 2131230757;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131230758;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131230763;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131230764;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230776;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230778;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131230779;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230781;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230782;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131230783;
        /**
         * The three full-star sizes 16dp, 36dp and 48dp sit at 2131230785 to 2131230787, and the
         * half-star sizes follow at 2131230788 to 2131230790 in the same size order. So a
         * half-star id equals the full-star id of the same size plus 3, e.g. 36dp: 2131230786 + 3
         * = 2131230789.
         */
        public static final int abc_ic_star_black_16dp = 2131230785;
        public static final int abc_ic_star_black_36dp = 2131230786;
        public static final int abc_ic_star_black_48dp = 2131230787;
        public static final int abc_ic_star_half_black_16dp = 2131230788;
        public static final int abc_ic_star_half_black_36dp = 2131230789;
        public static final int abc_ic_star_half_black_48dp = 2131230790;
        /**
         * The aqi_ group fills 2131230893 to 2131230899 with no gap, in alphabetical order.
         * aqi_usa_tip_pressed is aqi_usa_tip + 1, the only pressed variant in the group.
         */
        public static final int aqi_net_disconnect = 2131230893;
        public static final int aqi_rank_logo1 = 2131230894;
        public static final int aqi_rank_logo2 = 2131230895;
        public static final int aqi_shouyao = 2131230896;
        public static final int aqi_up = 2131230897;
        public static final int aqi_usa_tip = 2131230898;
        public static final int aqi_usa_tip_pressed = 2131230899;
        /**
         * audio_01 to audio_03 are 2131230908 to 2131230910, so audio_n = 2131230907 + n for n
         * from 1 to 3. n = 0 or n = 4 gives 2131230907 or 2131230911, values that no constant here
         * holds.
         */
        public static final int audio_01 = 2131230908;
        public static final int audio_02 = 2131230909;
        public static final int audio_03 = 2131230910;
        /**
         * This b_ run has six suffixes, 20, 28, 32, 39, 41 and 65, at 2131230913 to 2131230918, so
         * b_65 is position 5. The blue_bg_b_ run also has six. The common_weather_b_ and
         * jiri_weather_b_ runs have five, with no 41, so asking every family for suffix 41 finds a
         * name only under b_ and blue_bg_b_.
         */
        public static final int b_20 = 2131230913;
        public static final int b_28 = 2131230914;
        public static final int b_32 = 2131230915;
        public static final int b_39 = 2131230916;
        public static final int b_41 = 2131230917;
        public static final int b_65 = 2131230918;
        public static final int baidu_logo = 2131230927;
        public static final int bg_404 = 2131230929;
        public static final int bg_close_ad_text_img = 2131230930;
        /**
         * Fourteen condition names each hold an _a/_b pair on consecutive values, from 2131230933
         * through 2131230960, so bg_forty_X_b is bg_forty_X_a + 1 for each of them. For example,
         * bg_forty_snow_a 2131230951 pairs with bg_forty_snow_b 2131230952. Night variants exist
         * only for cloudy, rain, snow and sunny.
         */
        public static final int bg_forty_cloudy_a = 2131230933;
        public static final int bg_forty_cloudy_b = 2131230934;
        public static final int bg_forty_cloudy_night_a = 2131230935;
        public static final int bg_forty_cloudy_night_b = 2131230936;
        public static final int bg_forty_default_a = 2131230937;
        public static final int bg_forty_default_b = 2131230938;
        public static final int bg_forty_fog_a = 2131230939;
        public static final int bg_forty_fog_b = 2131230940;
        public static final int bg_forty_haze_a = 2131230941;
        public static final int bg_forty_haze_b = 2131230942;
        public static final int bg_forty_heavy_rain_a = 2131230943;
        public static final int bg_forty_heavy_rain_b = 2131230944;
        public static final int bg_forty_overcast_a = 2131230945;
        public static final int bg_forty_overcast_b = 2131230946;
        public static final int bg_forty_rain_a = 2131230947;
        public static final int bg_forty_rain_b = 2131230948;
        public static final int bg_forty_rain_night_a = 2131230949;
        public static final int bg_forty_rain_night_b = 2131230950;
        public static final int bg_forty_snow_a = 2131230951;
        public static final int bg_forty_snow_b = 2131230952;
        public static final int bg_forty_snow_night_a = 2131230953;
        public static final int bg_forty_snow_night_b = 2131230954;
        public static final int bg_forty_sunny_a = 2131230955;
        public static final int bg_forty_sunny_b = 2131230956;
        public static final int bg_forty_sunny_night_a = 2131230957;
        public static final int bg_forty_sunny_night_b = 2131230958;
        public static final int bg_forty_thunder_rain_a = 2131230959;
        public static final int bg_forty_thunder_rain_b = 2131230960;
        /**
         * The five guide-task backgrounds fill 2131230961 to 2131230965. They are grouped by the
         * word after task_ (aqi, hour, living), with click before swipe within a group, because
         * that is their sorted order.
         */
        public static final int bg_guide_task_aqi_swipe = 2131230961;
        public static final int bg_guide_task_hour_click = 2131230962;
        public static final int bg_guide_task_hour_swipe = 2131230963;
        public static final int bg_guide_task_living_click = 2131230964;
        public static final int bg_guide_task_living_swipe = 2131230965;
        public static final int bg_loading_error = 2131230966;
        public static final int bg_more_day_wea = 2131230967;
        /**
         * Between bg_more_day_wea 2131230967 and bg_permission_location 2131230970, the values
         * 2131230968 and 2131230969 belong to no name here. 2131230972, just below bg_share, is
         * also unused. An id from elsewhere that falls on these values has no Drawable2 name.
         */
        public static final int bg_permission_location = 2131230970;
        public static final int bg_permission_storage = 2131230971;
        public static final int bg_share = 2131230973;
        public static final int bg_voice_play_card_btn = 2131230974;
        public static final int bg_weather_default = 2131230975;
        public static final int bigsize_ic_delete = 2131230997;
        public static final int black_enter = 2131231000;
        public static final int blue_arrow = 2131231001;
        /**
         * Repeats the 22 numeric suffixes of the a_ run in the same order, at 2131231003 to
         * 2131231024, so blue_bg_a_X = a_X + 277 for every numeric X. For example, a_40 2131230739
         * gives blue_bg_a_40 2131231016. blue_bg_a_down and blue_bg_a_null keep the +277 offset.
         * There is no blue_bg_a_null_blue, so blue_bg_a_up 2131231027 is a_up + 276.
         */
        public static final int blue_bg_a_10 = 2131231003;
        public static final int blue_bg_a_11 = 2131231004;
        public static final int blue_bg_a_12 = 2131231005;
        public static final int blue_bg_a_13 = 2131231006;
        public static final int blue_bg_a_14 = 2131231007;
        public static final int blue_bg_a_16 = 2131231008;
        public static final int blue_bg_a_19 = 2131231009;
        public static final int blue_bg_a_20 = 2131231010;
        public static final int blue_bg_a_26 = 2131231011;
        public static final int blue_bg_a_28 = 2131231012;
        public static final int blue_bg_a_32 = 2131231013;
        public static final int blue_bg_a_37 = 2131231014;
        public static final int blue_bg_a_39 = 2131231015;
        public static final int blue_bg_a_40 = 2131231016;
        public static final int blue_bg_a_41 = 2131231017;
        public static final int blue_bg_a_42 = 2131231018;
        public static final int blue_bg_a_60 = 2131231019;
        public static final int blue_bg_a_61 = 2131231020;
        public static final int blue_bg_a_62 = 2131231021;
        public static final int blue_bg_a_63 = 2131231022;
        public static final int blue_bg_a_64 = 2131231023;
        public static final int blue_bg_a_65 = 2131231024;
        public static final int blue_bg_a_down = 2131231025;
        public static final int blue_bg_a_null = 2131231026;
        public static final int blue_bg_a_up = 2131231027;
        /**
         * Same six suffixes as the b_ run, at 2131231028 to 2131231033. The offset from b_X is 115
         * here (b_20 2131230913 to blue_bg_b_20 2131231028), not the 277 of the a runs, because
         * the values follow sorted name order and the two families sit at different places in it.
         */
        public static final int blue_bg_b_20 = 2131231028;
        public static final int blue_bg_b_28 = 2131231029;
        public static final int blue_bg_b_32 = 2131231030;
        public static final int blue_bg_b_39 = 2131231031;
        public static final int blue_bg_b_41 = 2131231032;
        public static final int blue_bg_b_65 = 2131231033;
        /**
         * Fifty-two zero-padded suffixes, 00000 to 00051, map one-for-one onto 2131231034 to
         * 2131231085 with no gap, so within this run bluearrow_n = 2131231034 + n. For example, n
         * = 10 gives 2131231044, the value of bluearrow_00010. n = 52 would give 2131231086, which
         * no constant holds; the next name, bubble_img_gold, is 2131231099.
         */
        public static final int bluearrow_00000 = 2131231034;
        public static final int bluearrow_00001 = 2131231035;
        public static final int bluearrow_00002 = 2131231036;
        public static final int bluearrow_00003 = 2131231037;
        public static final int bluearrow_00004 = 2131231038;
        public static final int bluearrow_00005 = 2131231039;
        public static final int bluearrow_00006 = 2131231040;
        public static final int bluearrow_00007 = 2131231041;
        public static final int bluearrow_00008 = 2131231042;
        public static final int bluearrow_00009 = 2131231043;
        public static final int bluearrow_00010 = 2131231044;
        public static final int bluearrow_00011 = 2131231045;
        public static final int bluearrow_00012 = 2131231046;
        public static final int bluearrow_00013 = 2131231047;
        public static final int bluearrow_00014 = 2131231048;
        public static final int bluearrow_00015 = 2131231049;
        public static final int bluearrow_00016 = 2131231050;
        public static final int bluearrow_00017 = 2131231051;
        public static final int bluearrow_00018 = 2131231052;
        public static final int bluearrow_00019 = 2131231053;
        public static final int bluearrow_00020 = 2131231054;
        public static final int bluearrow_00021 = 2131231055;
        public static final int bluearrow_00022 = 2131231056;
        public static final int bluearrow_00023 = 2131231057;
        public static final int bluearrow_00024 = 2131231058;
        public static final int bluearrow_00025 = 2131231059;
        public static final int bluearrow_00026 = 2131231060;
        public static final int bluearrow_00027 = 2131231061;
        public static final int bluearrow_00028 = 2131231062;
        public static final int bluearrow_00029 = 2131231063;
        public static final int bluearrow_00030 = 2131231064;
        public static final int bluearrow_00031 = 2131231065;
        public static final int bluearrow_00032 = 2131231066;
        public static final int bluearrow_00033 = 2131231067;
        public static final int bluearrow_00034 = 2131231068;
        public static final int bluearrow_00035 = 2131231069;
        public static final int bluearrow_00036 = 2131231070;
        public static final int bluearrow_00037 = 2131231071;
        public static final int bluearrow_00038 = 2131231072;
        public static final int bluearrow_00039 = 2131231073;
        public static final int bluearrow_00040 = 2131231074;
        public static final int bluearrow_00041 = 2131231075;
        public static final int bluearrow_00042 = 2131231076;
        public static final int bluearrow_00043 = 2131231077;
        public static final int bluearrow_00044 = 2131231078;
        public static final int bluearrow_00045 = 2131231079;
        public static final int bluearrow_00046 = 2131231080;
        public static final int bluearrow_00047 = 2131231081;
        public static final int bluearrow_00048 = 2131231082;
        public static final int bluearrow_00049 = 2131231083;
        public static final int bluearrow_00050 = 2131231084;
        public static final int bluearrow_00051 = 2131231085;
        public static final int bubble_img_gold = 2131231099;
        public static final int bullet_board_close = 2131231100;
        public static final int bullet_board_close_doov2 = 2131231101;
        /**
         * Four cad_protocol_*_logo_white ids at 2131231105 to 2131231108 are followed directly by
         * three cad_shell_activity_icon_* ids at 2131231109 to 2131231111, so the cad_ names form
         * one gap-free block of seven.
         */
        public static final int cad_protocol_bd_logo_white = 2131231105;
        public static final int cad_protocol_csj_logo_white = 2131231106;
        public static final int cad_protocol_gdt_logo_white = 2131231107;
        public static final int cad_protocol_ks_logo_white = 2131231108;
        public static final int cad_shell_activity_icon_battery = 2131231109;
        public static final int cad_shell_activity_icon_charge = 2131231110;
        public static final int cad_shell_activity_icon_lock_screen = 2131231111;
        /**
         * The calendar_ entries are not contiguous. 2131231113, between calendar_avoid and
         * calendar_ic_hint, and 2131231119 to 2131231121, before calendar_suit, belong to no name
         * here.
         */
        public static final int calendar_avoid = 2131231112;
        public static final int calendar_ic_hint = 2131231114;
        public static final int calendar_ic_rain = 2131231115;
        public static final int calendar_ic_snow = 2131231116;
        public static final int calendar_ic_temperature = 2131231117;
        public static final int calendar_ic_weather = 2131231118;
        public static final int calendar_suit = 2131231122;
        public static final int checkbox_select = 2131231124;
        public static final int city_arrow_up = 2131231129;
        public static final int clean_checkbox_normal = 2131231133;
        public static final int cli_appropriate_src = 2131231136;
        public static final int cli_inappropriate_src = 2131231137;
        public static final int common_back_black = 2131231142;
        public static final int common_pop_image_location = 2131231145;
        /**
         * Seven common_share_*_bg ids form a gap-free block, 2131231146 to 2131231152. They are
         * ordered by the text between common_share_ and _bg: aqi, day_weather, forty, overcast,
         * rain, snow, sunny.
         */
        public static final int common_share_aqi_bg = 2131231146;
        public static final int common_share_day_weather_bg = 2131231147;
        public static final int common_share_forty_bg = 2131231148;
        public static final int common_share_overcast_bg = 2131231149;
        public static final int common_share_rain_bg = 2131231150;
        public static final int common_share_snow_bg = 2131231151;
        public static final int common_share_sunny_bg = 2131231152;
        /**
         * Third copy of the 22-suffix numeric run, at 2131231156 to 2131231177, so
         * common_weather_X = a_X + 430. For example, common_weather_40 = 2131230739 + 430 =
         * 2131231169. The position rule of the a_ run also applies: suffix 40 is position 13, and
         * 2131231156 + 13 = 2131231169.
         */
        public static final int common_weather_10 = 2131231156;
        public static final int common_weather_11 = 2131231157;
        public static final int common_weather_12 = 2131231158;
        public static final int common_weather_13 = 2131231159;
        public static final int common_weather_14 = 2131231160;
        public static final int common_weather_16 = 2131231161;
        public static final int common_weather_19 = 2131231162;
        public static final int common_weather_20 = 2131231163;
        public static final int common_weather_26 = 2131231164;
        public static final int common_weather_28 = 2131231165;
        public static final int common_weather_32 = 2131231166;
        public static final int common_weather_37 = 2131231167;
        public static final int common_weather_39 = 2131231168;
        public static final int common_weather_40 = 2131231169;
        public static final int common_weather_41 = 2131231170;
        public static final int common_weather_42 = 2131231171;
        public static final int common_weather_60 = 2131231172;
        public static final int common_weather_61 = 2131231173;
        public static final int common_weather_62 = 2131231174;
        public static final int common_weather_63 = 2131231175;
        public static final int common_weather_64 = 2131231176;
        public static final int common_weather_65 = 2131231177;
        /**
         * Only five suffixes here, 20, 28, 32, 39 and 65, at 2131231178 to 2131231182. Position
         * and suffix therefore diverge from the b_ run after 39: common_weather_b_65 is position
         * 4, while b_65 is position 5.
         */
        public static final int common_weather_b_20 = 2131231178;
        public static final int common_weather_b_28 = 2131231179;
        public static final int common_weather_b_32 = 2131231180;
        public static final int common_weather_b_39 = 2131231181;
        public static final int common_weather_b_65 = 2131231182;
        /**
         * Spelled with no underscore between weather and a, unlike a_null and blue_bg_a_null, so a
         * name assembled as common_weather_ + a_null would not match. It takes 2131231183,
         * directly after the b run.
         */
        public static final int common_weathera_null = 2131231183;
        /**
         * The common_widget_ group runs with no gap from 2131231184 through 2131231251, 68 names.
         * The ids are ordered by character code: '_' sorts before letters, so 4_3 precedes 4x1,
         * and the 4x2_ names precede 4x2areas and 4x2clock.
         */
        public static final int common_widget_4_3 = 2131231184;
        public static final int common_widget_4x1_bg = 2131231185;
        public static final int common_widget_4x1_preview = 2131231186;
        public static final int common_widget_4x1_style = 2131231187;
        public static final int common_widget_4x1_toolpage = 2131231188;
        public static final int common_widget_4x1_wallpaper = 2131231189;
        public static final int common_widget_4x2_areas_bg = 2131231190;
        public static final int common_widget_4x2_areas_preview = 2131231191;
        public static final int common_widget_4x2_clock_bg = 2131231192;
        public static final int common_widget_4x2_clock_preview = 2131231193;
        public static final int common_widget_4x2_color_clock_add_city = 2131231194;
        public static final int common_widget_4x2_color_clock_preview = 2131231195;
        public static final int common_widget_4x2_color_clock_style = 2131231196;
        public static final int common_widget_4x2_color_clock_wallpaper = 2131231197;
        public static final int common_widget_4x2_color_temp_add_city = 2131231198;
        public static final int common_widget_4x2_color_temp_preview = 2131231199;
        public static final int common_widget_4x2_color_temp_style = 2131231200;
        public static final int common_widget_4x2_color_temp_wallpaper = 2131231201;
        public static final int common_widget_4x2_today_add_city = 2131231202;
        public static final int common_widget_4x2_today_center_preview = 2131231203;
        public static final int common_widget_4x2_today_center_style = 2131231204;
        public static final int common_widget_4x2_today_center_wallpaper = 2131231205;
        public static final int common_widget_4x2_today_left_preview = 2131231206;
        public static final int common_widget_4x2_today_left_style = 2131231207;
        public static final int common_widget_4x2_today_left_wallpaper = 2131231208;
        public static final int common_widget_4x2_today_voice_preview = 2131231209;
        public static final int common_widget_4x2_today_voice_style = 2131231210;
        public static final int common_widget_4x2_today_voice_wallpaper = 2131231211;
        public static final int common_widget_4x2areas_style = 2131231212;
        public static final int common_widget_4x2areas_toolpage = 2131231213;
        public static final int common_widget_4x2areas_wallpaper = 2131231214;
        public static final int common_widget_4x2clock_style = 2131231215;
        public static final int common_widget_4x2clock_toolpage = 2131231216;
        public static final int common_widget_4x2clock_wallpaper = 2131231217;
        public static final int common_widget_4x3_bg = 2131231218;
        public static final int common_widget_4x3_style = 2131231219;
        public static final int common_widget_4x3_toolpage = 2131231220;
        public static final int common_widget_4x3_wallpaper = 2131231221;
        public static final int common_widget_add_city = 2131231222;
        public static final int common_widget_bg = 2131231223;
        public static final int common_widget_clock_weather_bg = 2131231224;
        public static final int common_widget_dial = 2131231225;
        public static final int common_widget_hand_hour = 2131231226;
        public static final int common_widget_hand_minute = 2131231227;
        public static final int common_widget_horizontal_line = 2131231228;
        public static final int common_widget_location = 2131231229;
        public static final int common_widget_location_error = 2131231230;
        public static final int common_widget_location_gray = 2131231231;
        public static final int common_widget_progressbar_point = 2131231232;
        public static final int common_widget_refresh_icon = 2131231233;
        public static final int common_widget_right_arrow = 2131231234;
        /**
         * sounds_icon has no digit, while the two names after it end in 2 and 3. A name built as
         * sounds_icon + n therefore matches only for n = 2 or 3. The three values are consecutive,
         * 2131231235 to 2131231237.
         */
        public static final int common_widget_sounds_icon = 2131231235;
        public static final int common_widget_sounds_icon2 = 2131231236;
        public static final int common_widget_sounds_icon3 = 2131231237;
        /**
         * The temp_ suffixes are 10, 20, 40, 50, 60, 70 and 80, at 2131231238 to 2131231244. With
         * no 30, suffix / 10 stops giving the offset past 20: temp_40 is 2131231240, while
         * 2131231237 + 40 / 10 = 2131231241 lands on temp_50.
         */
        public static final int common_widget_temp_10 = 2131231238;
        public static final int common_widget_temp_20 = 2131231239;
        public static final int common_widget_temp_40 = 2131231240;
        public static final int common_widget_temp_50 = 2131231241;
        public static final int common_widget_temp_60 = 2131231242;
        public static final int common_widget_temp_70 = 2131231243;
        public static final int common_widget_temp_80 = 2131231244;
        public static final int common_widget_temp_dashboard = 2131231245;
        public static final int common_widget_temp_memo = 2131231246;
        public static final int common_widget_temp_shadow = 2131231247;
        public static final int common_widget_trumpet1 = 2131231248;
        public static final int common_widget_trumpet2 = 2131231249;
        public static final int common_widget_used_bg = 2131231250;
        public static final int common_widget_vertical_line = 2131231251;
        /**
         * The csdk1_ names fill 2131231253 to 2131231291 with no gap, 39 entries. State variants
         * of one button are adjacent and sorted by state word. For example,
         * web_browser_back_disabled, _normal and _pressed sit at 2131231281 to 2131231283.
         */
        public static final int csdk1_browser_icon_close = 2131231253;
        public static final int csdk1_browser_icon_close_pressed = 2131231254;
        public static final int csdk1_calendar_icon_choose_date = 2131231255;
        public static final int csdk1_calendar_icon_detail_text1 = 2131231256;
        public static final int csdk1_calendar_icon_detail_text2 = 2131231257;
        public static final int csdk1_calendar_icon_ji = 2131231258;
        public static final int csdk1_calendar_icon_rest = 2131231259;
        public static final int csdk1_calendar_icon_rest_today = 2131231260;
        public static final int csdk1_calendar_icon_tools = 2131231261;
        public static final int csdk1_calendar_icon_tools_default = 2131231262;
        public static final int csdk1_calendar_icon_work = 2131231263;
        public static final int csdk1_calendar_icon_work_today = 2131231264;
        public static final int csdk1_calendar_icon_yi = 2131231265;
        /**
         * csdk1_calendar_img_ad_1 to _3 are 2131231266 to 2131231268, so ad_n = 2131231265 + n. n
         * = 0 would land on csdk1_calendar_icon_yi, 2131231265.
         */
        public static final int csdk1_calendar_img_ad_1 = 2131231266;
        public static final int csdk1_calendar_img_ad_2 = 2131231267;
        public static final int csdk1_calendar_img_ad_3 = 2131231268;
        public static final int csdk1_calendar_img_default = 2131231269;
        public static final int csdk1_common_navbar_back_normal = 2131231270;
        public static final int csdk1_common_navbar_back_press = 2131231271;
        public static final int csdk1_holidays_img_error = 2131231272;
        public static final int csdk1_holidays_img_nonetwork = 2131231273;
        public static final int csdk1_main_icon_tools_free = 2131231274;
        public static final int csdk1_nav_icon_desk = 2131231275;
        public static final int csdk1_nav_icon_desk_pressed = 2131231276;
        /**
         * today_default1 and today_default2 are 2131231277 and 2131231278, and today_pressed1 and
         * today_pressed2 follow at 2131231279 and 2131231280. So pressedN = defaultN + 2 for N = 1
         * and 2.
         */
        public static final int csdk1_nav_icon_today_default1 = 2131231277;
        public static final int csdk1_nav_icon_today_default2 = 2131231278;
        public static final int csdk1_nav_icon_today_pressed1 = 2131231279;
        public static final int csdk1_nav_icon_today_pressed2 = 2131231280;
        public static final int csdk1_web_browser_back_disabled = 2131231281;
        public static final int csdk1_web_browser_back_normal = 2131231282;
        public static final int csdk1_web_browser_back_pressed = 2131231283;
        public static final int csdk1_web_browser_forward_disabled = 2131231284;
        public static final int csdk1_web_browser_forward_normal = 2131231285;
        public static final int csdk1_web_browser_forward_pressed = 2131231286;
        public static final int csdk1_web_browser_refresh_normal = 2131231287;
        public static final int csdk1_web_browser_refresh_pressed = 2131231288;
        public static final int csdk1_web_browser_share_normal = 2131231289;
        public static final int csdk1_web_browser_share_pressed = 2131231290;
        public static final int csdk1_webview_loding = 2131231291;
        public static final int days_scroll_pop = 2131231293;
        public static final int default_award_ad = 2131231297;
        public static final int default_home_warning_icon = 2131231299;
        public static final int default_login_banner = 2131231300;
        public static final int defaultpage_nopic = 2131231301;
        public static final int details_bg = 2131231314;
        public static final int details_card = 2131231315;
        public static final int details_card_lockfish = 2131231316;
        public static final int details_tab_bg = 2131231317;
        public static final int dialog_close_small = 2131231323;
        public static final int dilog_btn = 2131231327;
        public static final int dilog_head_img = 2131231328;
        public static final int dilog_jiesuofish = 2131231329;
        public static final int dilog_shengji_arrow = 2131231330;
        public static final int doov2_air_ic_01 = 2131231371;
        public static final int doov2_horn_icon = 2131231372;
        public static final int doov2_icon_arrow = 2131231373;
        public static final int doov2_icon_rain = 2131231374;
        public static final int doov2_icon_video1 = 2131231375;
        public static final int doov2_icon_video2 = 2131231376;
        public static final int doov2_icon_video3 = 2131231377;
        public static final int doov_aqi_rank_logo1 = 2131231378;
        public static final int doov_aqi_rank_logo2 = 2131231379;
        public static final int downarrow_1 = 2131231381;
        public static final int downarrow_2 = 2131231382;
        public static final int empty_img_network = 2131231388;
        public static final int empty_img_network_black = 2131231389;
        public static final int error_image_location = 2131231390;
        /**
         * The feedback_ entries have two gaps: 2131231397 to 2131231401, between
         * feedback_back_arrow_press and feedback_forward_arrow_normal, and 2131231406, before
         * feedback_img_success. The back and forward arrows therefore cannot be derived from each
         * other by offset.
         */
        public static final int feedback_back_arrow_normal = 2131231395;
        public static final int feedback_back_arrow_press = 2131231396;
        public static final int feedback_forward_arrow_normal = 2131231402;
        public static final int feedback_icon_bad = 2131231403;
        public static final int feedback_icon_finish = 2131231404;
        public static final int feedback_icon_good = 2131231405;
        public static final int feedback_img_success = 2131231407;
        public static final int fifteendays_click_pop_bg = 2131231410;
        /**
         * fish_loading_01 to _03 are 2131231411 to 2131231413, so fish_loading_n = 2131231410 + n.
         * n = 0 lands on fifteendays_click_pop_bg, 2131231410, not on a fish_loading entry.
         */
        public static final int fish_loading_01 = 2131231411;
        public static final int fish_loading_02 = 2131231412;
        public static final int fish_loading_03 = 2131231413;
        public static final int float_ad_default = 2131231414;
        /**
         * The gdt_ic_ block has no gap from 2131231420 to 2131231445, 26 names. Sorting
         * interleaves the express_ and native_ names between plain ones. For example, gdt_ic_play
         * is 2131231440, while gdt_ic_express_play is 2131231429.
         */
        public static final int gdt_ic_back = 2131231420;
        public static final int gdt_ic_browse = 2131231421;
        public static final int gdt_ic_download = 2131231422;
        public static final int gdt_ic_enter_fullscreen = 2131231423;
        public static final int gdt_ic_exit_fullscreen = 2131231424;
        public static final int gdt_ic_express_back_to_port = 2131231425;
        public static final int gdt_ic_express_close = 2131231426;
        public static final int gdt_ic_express_enter_fullscreen = 2131231427;
        public static final int gdt_ic_express_pause = 2131231428;
        public static final int gdt_ic_express_play = 2131231429;
        public static final int gdt_ic_express_volume_off = 2131231430;
        public static final int gdt_ic_express_volume_on = 2131231431;
        public static final int gdt_ic_gesture_arrow_down = 2131231432;
        public static final int gdt_ic_gesture_arrow_right = 2131231433;
        public static final int gdt_ic_gesture_hand = 2131231434;
        public static final int gdt_ic_native_back = 2131231435;
        public static final int gdt_ic_native_download = 2131231436;
        public static final int gdt_ic_native_volume_off = 2131231437;
        public static final int gdt_ic_native_volume_on = 2131231438;
        public static final int gdt_ic_pause = 2131231439;
        public static final int gdt_ic_play = 2131231440;
        public static final int gdt_ic_progress_thumb_normal = 2131231441;
        public static final int gdt_ic_replay = 2131231442;
        public static final int gdt_ic_video_detail_close = 2131231443;
        public static final int gdt_ic_volume_off = 2131231444;
        public static final int gdt_ic_volume_on = 2131231445;
        public static final int guide_aqi_gesture = 2131231453;
        public static final int guide_task_toast = 2131231454;
        /**
         * The step from 2131231454 (guide_task_toast) to 2131231570 (home_ic_forword) leaves 115
         * unused values, 2131231455 to 2131231569, the widest stretch with no name in this table.
         */
        public static final int home_ic_forword = 2131231570;
        public static final int home_life_default = 2131231572;
        public static final int home_pic_no_signal = 2131231573;
        public static final int ic_apk_file = 2131231585;
        public static final int ic_aquatic_plants_bg = 2131231586;
        public static final int ic_aquatic_plants_icon = 2131231587;
        public static final int ic_azbql2 = 2131231588;
        public static final int ic_bdcs = 2131231589;
        public static final int ic_bubble_guide_horn_icon = 2131231590;
        public static final int ic_cqsd3 = 2131231591;
        public static final int ic_del = 2131231592;
        public static final int ic_ignore = 2131231595;
        /**
         * Six condition suffixes, cloudy, fine, night, rain, snow and thundershower, sit at
         * 2131231597 to 2131231602. ic_scarecrow_ repeats them in the same order at 2131231625 to
         * 2131231630, so ic_scarecrow_X = ic_logo_body_X + 28 for each of the six.
         */
        public static final int ic_logo_body_cloudy = 2131231597;
        public static final int ic_logo_body_fine = 2131231598;
        public static final int ic_logo_body_night = 2131231599;
        public static final int ic_logo_body_rain = 2131231600;
        public static final int ic_logo_body_snow = 2131231601;
        public static final int ic_logo_body_thundershower = 2131231602;
        /**
         * Seven ic_notification_map_*_icon ids at 2131231606 to 2131231612 are followed by nine
         * ic_notify_bar_ ids at 2131231613 to 2131231621. Big icons exist for air, cold, hot, rain
         * and typhoon, and little icons for air, rain, temp and typhoon. A big/little pair can
         * therefore be looked up only for air, rain and typhoon.
         */
        public static final int ic_notification_map_air_pollution_icon = 2131231606;
        public static final int ic_notification_map_cold_icon = 2131231607;
        public static final int ic_notification_map_cooling_icon = 2131231608;
        public static final int ic_notification_map_hot_icon = 2131231609;
        public static final int ic_notification_map_rain_icon = 2131231610;
        public static final int ic_notification_map_snow_icon = 2131231611;
        public static final int ic_notification_map_typhoon_icon = 2131231612;
        public static final int ic_notify_bar_air_big_icon = 2131231613;
        public static final int ic_notify_bar_air_little_icon = 2131231614;
        public static final int ic_notify_bar_cold_big_icon = 2131231615;
        public static final int ic_notify_bar_hot_big_icon = 2131231616;
        public static final int ic_notify_bar_rain_big_icon = 2131231617;
        public static final int ic_notify_bar_rain_little_icon = 2131231618;
        public static final int ic_notify_bar_temp_little_icon = 2131231619;
        public static final int ic_notify_bar_typhoon_big_icon = 2131231620;
        public static final int ic_notify_bar_typhoon_little_icon = 2131231621;
        public static final int ic_scarecrow_cloudy = 2131231625;
        public static final int ic_scarecrow_fine = 2131231626;
        public static final int ic_scarecrow_night = 2131231627;
        public static final int ic_scarecrow_rain = 2131231628;
        public static final int ic_scarecrow_snow = 2131231629;
        public static final int ic_scarecrow_thundershower = 2131231630;
        public static final int ic_sjjs14 = 2131231632;
        public static final int ic_stat_bd_notif_download = 2131231633;
        public static final int ic_tpzq2 = 2131231634;
        /**
         * Nineteen entries, numbered from 01 at 2131231635 to 19 at 2131231653, so
         * ic_voice_play_flash_n = 2131231634 + n for n from 1 to 19. For example, n = 10 gives
         * 2131231644. n = 0 gives 2131231634, which is ic_tpzq2, and n = 20 gives 2131231654,
         * which is ic_wxzq2.
         */
        public static final int ic_voice_play_flash_01 = 2131231635;
        public static final int ic_voice_play_flash_02 = 2131231636;
        public static final int ic_voice_play_flash_03 = 2131231637;
        public static final int ic_voice_play_flash_04 = 2131231638;
        public static final int ic_voice_play_flash_05 = 2131231639;
        public static final int ic_voice_play_flash_06 = 2131231640;
        public static final int ic_voice_play_flash_07 = 2131231641;
        public static final int ic_voice_play_flash_08 = 2131231642;
        public static final int ic_voice_play_flash_09 = 2131231643;
        public static final int ic_voice_play_flash_10 = 2131231644;
        public static final int ic_voice_play_flash_11 = 2131231645;
        public static final int ic_voice_play_flash_12 = 2131231646;
        public static final int ic_voice_play_flash_13 = 2131231647;
        public static final int ic_voice_play_flash_14 = 2131231648;
        public static final int ic_voice_play_flash_15 = 2131231649;
        public static final int ic_voice_play_flash_16 = 2131231650;
        public static final int ic_voice_play_flash_17 = 2131231651;
        public static final int ic_voice_play_flash_18 = 2131231652;
        public static final int ic_voice_play_flash_19 = 2131231653;
        public static final int ic_wxzq2 = 2131231654;
        public static final int icon = 2131231665;
        public static final int icon_addcity = 2131231666;
        /**
         * icon_air_1 to _7 occupy 2131231667 to 2131231673, so icon_air_n = 2131231666 + n. n = 0
         * yields 2131231666, which is icon_addcity, so n must stay within 1 to 7 to remain in this
         * run.
         */
        public static final int icon_air_1 = 2131231667;
        public static final int icon_air_2 = 2131231668;
        public static final int icon_air_3 = 2131231669;
        public static final int icon_air_4 = 2131231670;
        public static final int icon_air_5 = 2131231671;
        public static final int icon_air_6 = 2131231672;
        public static final int icon_air_7 = 2131231673;
        public static final int icon_aqi_rank_order = 2131231674;
        public static final int icon_close = 2131231675;
        public static final int icon_details_edit = 2131231676;
        public static final int icon_details_gold = 2131231677;
        public static final int icon_details_lock = 2131231678;
        public static final int icon_details_return = 2131231679;
        public static final int icon_empower_mobile = 2131231681;
        public static final int icon_empower_position = 2131231682;
        public static final int icon_empower_store = 2131231683;
        public static final int icon_location_black = 2131231687;
        public static final int icon_location_menu = 2131231689;
        public static final int icon_location_menu_blue = 2131231690;
        public static final int icon_login_dialog_close = 2131231692;
        public static final int icon_login_dialog_close_top = 2131231693;
        public static final int icon_main_frag_add = 2131231694;
        public static final int icon_main_frag_add_black = 2131231695;
        public static final int icon_main_frag_forward_black = 2131231696;
        public static final int icon_main_frag_location = 2131231697;
        public static final int icon_main_frag_location_black = 2131231698;
        public static final int icon_main_frag_news_title_up = 2131231699;
        public static final int icon_main_frag_page_state_error = 2131231700;
        public static final int icon_main_frag_page_state_loading_black = 2131231701;
        public static final int icon_main_frag_page_state_success = 2131231702;
        public static final int icon_main_frag_page_state_success_black = 2131231703;
        public static final int icon_main_frag_share = 2131231704;
        public static final int icon_main_frag_share_black = 2131231705;
        public static final int icon_news_ad_close = 2131231706;
        public static final int icon_notification_fuzhu = 2131231708;
        /**
         * icon_play_sounds_0 to _2 are 2131231709 to 2131231711, so icon_play_sounds_n =
         * 2131231709 + n. n = 3 reaches 2131231712, which is icon_popup_close.
         */
        public static final int icon_play_sounds_0 = 2131231709;
        public static final int icon_play_sounds_1 = 2131231710;
        public static final int icon_play_sounds_2 = 2131231711;
        public static final int icon_popup_close = 2131231712;
        public static final int icon_precipitation = 2131231713;
        public static final int icon_public_arrow = 2131231714;
        public static final int icon_sun_set = 2131231718;
        public static final int icon_sunrise = 2131231719;
        public static final int icon_textual_ad_close = 2131231720;
        public static final int img_bg_notification_permission = 2131231722;
        public static final int img_limit = 2131231723;
        public static final int img_limit_day = 2131231724;
        public static final int img_limit_doov2 = 2131231725;
        public static final int img_limit_shikuang = 2131231726;
        public static final int img_loading = 2131231727;
        public static final int impower_ic_file = 2131231728;
        public static final int index_icon_cold = 2131231729;
        public static final int index_icon_comfortable = 2131231730;
        public static final int index_icon_cool = 2131231731;
        public static final int index_icon_hot = 2131231732;
        public static final int item_signed_mission_nosign = 2131231745;
        public static final int item_signed_mission_signed = 2131231746;
        public static final int iv_pull_to_refresh_icon = 2131231747;
        public static final int jiri_almanac_bg_form_center = 2131231748;
        public static final int jiri_almanac_flower_bg = 2131231749;
        public static final int jiri_almanac_guide_arrow = 2131231750;
        public static final int jiri_almanac_ic_arrow_down = 2131231751;
        public static final int jiri_almanac_ic_arrow_right = 2131231752;
        public static final int jiri_almanac_ic_arrow_up = 2131231753;
        public static final int jiri_almanac_ic_last = 2131231754;
        public static final int jiri_almanac_ic_location = 2131231755;
        public static final int jiri_almanac_ic_next = 2131231756;
        public static final int jiri_almanac_ic_suit = 2131231757;
        public static final int jiri_almanac_ic_taboo = 2131231758;
        public static final int jiri_almanac_nav_ic_today = 2131231759;
        /**
         * jiri_almanac_number_0 to _9 are 2131231760 to 2131231769, so a digit d maps to
         * 2131231760 + d; d = 7 gives 2131231767. d = 10 would reach 2131231770,
         * jiri_almanac_temperature_symbol, so a multi-digit number must be split into single
         * digits first.
         */
        public static final int jiri_almanac_number_0 = 2131231760;
        public static final int jiri_almanac_number_1 = 2131231761;
        public static final int jiri_almanac_number_2 = 2131231762;
        public static final int jiri_almanac_number_3 = 2131231763;
        public static final int jiri_almanac_number_4 = 2131231764;
        public static final int jiri_almanac_number_5 = 2131231765;
        public static final int jiri_almanac_number_6 = 2131231766;
        public static final int jiri_almanac_number_7 = 2131231767;
        public static final int jiri_almanac_number_8 = 2131231768;
        public static final int jiri_almanac_number_9 = 2131231769;
        public static final int jiri_almanac_temperature_symbol = 2131231770;
        public static final int jiri_almanac_weather_ic_error = 2131231771;
        /**
         * Twelve names from 2131231772 to 2131231783, in alphabetical order with chicken first and
         * tiger last. The offset from 2131231772 follows spelling, so an index taken from any
         * other ordering needs its own table of these names.
         */
        public static final int jiri_animals_chicken = 2131231772;
        public static final int jiri_animals_cow = 2131231773;
        public static final int jiri_animals_dog = 2131231774;
        public static final int jiri_animals_dragon = 2131231775;
        public static final int jiri_animals_horse = 2131231776;
        public static final int jiri_animals_monkey = 2131231777;
        public static final int jiri_animals_mouse = 2131231778;
        public static final int jiri_animals_pig = 2131231779;
        public static final int jiri_animals_rabbit = 2131231780;
        public static final int jiri_animals_sheep = 2131231781;
        public static final int jiri_animals_snake = 2131231782;
        public static final int jiri_animals_tiger = 2131231783;
        public static final int jiri_calendar_btn_ic_search = 2131231784;
        public static final int jiri_calendar_event_icon_switch_selected = 2131231785;
        public static final int jiri_calendar_event_icon_switch_unselected = 2131231786;
        public static final int jiri_calendar_icon_ji = 2131231787;
        public static final int jiri_calendar_icon_notice_cyhl = 2131231788;
        public static final int jiri_calendar_icon_rest = 2131231789;
        public static final int jiri_calendar_icon_today = 2131231790;
        public static final int jiri_calendar_icon_work = 2131231791;
        public static final int jiri_calendar_icon_yi = 2131231792;
        public static final int jiri_dream_me_ico_foward = 2131231793;
        public static final int jiri_nav_ic_arrow_down = 2131231794;
        public static final int jiri_nav_ic_today = 2131231795;
        /**
         * Fourth copy of the 22-suffix numeric run, at 2131231796 to 2131231817, so jiri_weather_X
         * = a_X + 1070 = common_weather_X + 640. For example, jiri_weather_40 is 2131230739 + 1070
         * = 2131231809.
         */
        public static final int jiri_weather_10 = 2131231796;
        public static final int jiri_weather_11 = 2131231797;
        public static final int jiri_weather_12 = 2131231798;
        public static final int jiri_weather_13 = 2131231799;
        public static final int jiri_weather_14 = 2131231800;
        public static final int jiri_weather_16 = 2131231801;
        public static final int jiri_weather_19 = 2131231802;
        public static final int jiri_weather_20 = 2131231803;
        public static final int jiri_weather_26 = 2131231804;
        public static final int jiri_weather_28 = 2131231805;
        public static final int jiri_weather_32 = 2131231806;
        public static final int jiri_weather_37 = 2131231807;
        public static final int jiri_weather_39 = 2131231808;
        public static final int jiri_weather_40 = 2131231809;
        public static final int jiri_weather_41 = 2131231810;
        public static final int jiri_weather_42 = 2131231811;
        public static final int jiri_weather_60 = 2131231812;
        public static final int jiri_weather_61 = 2131231813;
        public static final int jiri_weather_62 = 2131231814;
        public static final int jiri_weather_63 = 2131231815;
        public static final int jiri_weather_64 = 2131231816;
        public static final int jiri_weather_65 = 2131231817;
        /**
         * Five suffixes, as in common_weather_b_ (no 41), at 2131231818 to 2131231822.
         * jiri_weather_b_X = common_weather_b_X + 640, the same offset as the numeric runs.
         */
        public static final int jiri_weather_b_20 = 2131231818;
        public static final int jiri_weather_b_28 = 2131231819;
        public static final int jiri_weather_b_32 = 2131231820;
        public static final int jiri_weather_b_39 = 2131231821;
        public static final int jiri_weather_b_65 = 2131231822;
        /**
         * Spelled like common_weathera_null and 640 above it, at 2131231823. The common_weather
         * and jiri_weather families therefore keep one offset of 640 across all 28 entries, from
         * suffix 10 through the null entry.
         */
        public static final int jiri_weathera_null = 2131231823;
        public static final int jpush_notification_icon = 2131231828;
        public static final int junk_group_arrow_down = 2131231829;
        public static final int junk_group_arrow_up = 2131231830;
        /**
         * The ksad_ names run with no gap from 2131231831 up to ksad_web_tip_bar_close_button at
         * 2131232066, 236 names in one block. last_page_more_day_normal continues directly at
         * 2131232067.
         */
        public static final int ksad_ad_dislike_bottom = 2131231831;
        public static final int ksad_ad_dislike_gray = 2131231832;
        public static final int ksad_ad_dislike_white = 2131231833;
        public static final int ksad_app_score_gray = 2131231834;
        public static final int ksad_app_score_half = 2131231835;
        public static final int ksad_app_score_yellow = 2131231836;
        public static final int ksad_arrow_left = 2131231837;
        public static final int ksad_coupon_dialog_action_btn_bg = 2131231838;
        public static final int ksad_coupon_dialog_bg = 2131231839;
        public static final int ksad_default_app_icon = 2131231840;
        public static final int ksad_draw_card_close = 2131231841;
        public static final int ksad_ec_new_good_left_icon = 2131231842;
        public static final int ksad_ec_new_good_right_icon = 2131231843;
        public static final int ksad_ic_arrow_right = 2131231844;
        public static final int ksad_ic_fire = 2131231845;
        public static final int ksad_ic_reflux_recommend = 2131231846;
        public static final int ksad_ic_shake_hand = 2131231847;
        public static final int ksad_ic_shake_phone = 2131231848;
        public static final int ksad_icon_auto_close = 2131231849;
        public static final int ksad_install_tips_ic_close = 2131231850;
        public static final int ksad_interstitial_close = 2131231851;
        public static final int ksad_interstitial_mute = 2131231852;
        public static final int ksad_interstitial_toast_logo = 2131231853;
        public static final int ksad_interstitial_unmute = 2131231854;
        public static final int ksad_interstitial_video_play = 2131231855;
        public static final int ksad_live_current_introduce_goods_left_icon = 2131231856;
        public static final int ksad_live_kwai_logo = 2131231857;
        public static final int ksad_live_shop_yellow_car = 2131231858;
        public static final int ksad_live_top_back = 2131231859;
        public static final int ksad_loading_entry = 2131231860;
        public static final int ksad_logo_gray = 2131231861;
        public static final int ksad_logo_white = 2131231862;
        public static final int ksad_navigation_back = 2131231863;
        public static final int ksad_navigation_back_pressed = 2131231864;
        public static final int ksad_navigation_close = 2131231865;
        public static final int ksad_navigation_close_pressed = 2131231866;
        public static final int ksad_new_goods_up_buy__icon = 2131231867;
        public static final int ksad_notification_default_icon = 2131231868;
        public static final int ksad_notification_small_icon = 2131231869;
        public static final int ksad_page_close = 2131231870;
        public static final int ksad_photo_default_author_icon = 2131231871;
        /**
         * Four 40-entry runs, gradient, grey, live and white, each numbered 000 to 039 and each
         * starting 40 above the last: 2131231872, 2131231912, 2131231952 and 2131231992. Run k (0
         * = gradient, 3 = white), entry n is 2131231872 + 40k + n. For example, live entry 5 is
         * 2131231872 + 80 + 5 = 2131231957, the value of ksad_refresh_live_005.
         */
        public static final int ksad_refresh_gradient_000 = 2131231872;
        public static final int ksad_refresh_gradient_001 = 2131231873;
        public static final int ksad_refresh_gradient_002 = 2131231874;
        public static final int ksad_refresh_gradient_003 = 2131231875;
        public static final int ksad_refresh_gradient_004 = 2131231876;
        public static final int ksad_refresh_gradient_005 = 2131231877;
        public static final int ksad_refresh_gradient_006 = 2131231878;
        public static final int ksad_refresh_gradient_007 = 2131231879;
        public static final int ksad_refresh_gradient_008 = 2131231880;
        public static final int ksad_refresh_gradient_009 = 2131231881;
        public static final int ksad_refresh_gradient_010 = 2131231882;
        public static final int ksad_refresh_gradient_011 = 2131231883;
        public static final int ksad_refresh_gradient_012 = 2131231884;
        public static final int ksad_refresh_gradient_013 = 2131231885;
        public static final int ksad_refresh_gradient_014 = 2131231886;
        public static final int ksad_refresh_gradient_015 = 2131231887;
        public static final int ksad_refresh_gradient_016 = 2131231888;
        public static final int ksad_refresh_gradient_017 = 2131231889;
        public static final int ksad_refresh_gradient_018 = 2131231890;
        public static final int ksad_refresh_gradient_019 = 2131231891;
        public static final int ksad_refresh_gradient_020 = 2131231892;
        public static final int ksad_refresh_gradient_021 = 2131231893;
        public static final int ksad_refresh_gradient_022 = 2131231894;
        public static final int ksad_refresh_gradient_023 = 2131231895;
        public static final int ksad_refresh_gradient_024 = 2131231896;
        public static final int ksad_refresh_gradient_025 = 2131231897;
        public static final int ksad_refresh_gradient_026 = 2131231898;
        public static final int ksad_refresh_gradient_027 = 2131231899;
        public static final int ksad_refresh_gradient_028 = 2131231900;
        public static final int ksad_refresh_gradient_029 = 2131231901;
        public static final int ksad_refresh_gradient_030 = 2131231902;
        public static final int ksad_refresh_gradient_031 = 2131231903;
        public static final int ksad_refresh_gradient_032 = 2131231904;
        public static final int ksad_refresh_gradient_033 = 2131231905;
        public static final int ksad_refresh_gradient_034 = 2131231906;
        public static final int ksad_refresh_gradient_035 = 2131231907;
        public static final int ksad_refresh_gradient_036 = 2131231908;
        public static final int ksad_refresh_gradient_037 = 2131231909;
        public static final int ksad_refresh_gradient_038 = 2131231910;
        public static final int ksad_refresh_gradient_039 = 2131231911;
        /**
         * Entry 039 of the gradient run is 2131231911 and entry 000 of this run is 2131231912.
         * Stepping past 039 therefore moves into the next run rather than off the end of any
         * table, so bound n by 39 before adding.
         */
        public static final int ksad_refresh_grey_000 = 2131231912;
        public static final int ksad_refresh_grey_001 = 2131231913;
        public static final int ksad_refresh_grey_002 = 2131231914;
        public static final int ksad_refresh_grey_003 = 2131231915;
        public static final int ksad_refresh_grey_004 = 2131231916;
        public static final int ksad_refresh_grey_005 = 2131231917;
        public static final int ksad_refresh_grey_006 = 2131231918;
        public static final int ksad_refresh_grey_007 = 2131231919;
        public static final int ksad_refresh_grey_008 = 2131231920;
        public static final int ksad_refresh_grey_009 = 2131231921;
        public static final int ksad_refresh_grey_010 = 2131231922;
        public static final int ksad_refresh_grey_011 = 2131231923;
        public static final int ksad_refresh_grey_012 = 2131231924;
        public static final int ksad_refresh_grey_013 = 2131231925;
        public static final int ksad_refresh_grey_014 = 2131231926;
        public static final int ksad_refresh_grey_015 = 2131231927;
        public static final int ksad_refresh_grey_016 = 2131231928;
        public static final int ksad_refresh_grey_017 = 2131231929;
        public static final int ksad_refresh_grey_018 = 2131231930;
        public static final int ksad_refresh_grey_019 = 2131231931;
        public static final int ksad_refresh_grey_020 = 2131231932;
        public static final int ksad_refresh_grey_021 = 2131231933;
        public static final int ksad_refresh_grey_022 = 2131231934;
        public static final int ksad_refresh_grey_023 = 2131231935;
        public static final int ksad_refresh_grey_024 = 2131231936;
        public static final int ksad_refresh_grey_025 = 2131231937;
        public static final int ksad_refresh_grey_026 = 2131231938;
        public static final int ksad_refresh_grey_027 = 2131231939;
        public static final int ksad_refresh_grey_028 = 2131231940;
        public static final int ksad_refresh_grey_029 = 2131231941;
        public static final int ksad_refresh_grey_030 = 2131231942;
        public static final int ksad_refresh_grey_031 = 2131231943;
        public static final int ksad_refresh_grey_032 = 2131231944;
        public static final int ksad_refresh_grey_033 = 2131231945;
        public static final int ksad_refresh_grey_034 = 2131231946;
        public static final int ksad_refresh_grey_035 = 2131231947;
        public static final int ksad_refresh_grey_036 = 2131231948;
        public static final int ksad_refresh_grey_037 = 2131231949;
        public static final int ksad_refresh_grey_038 = 2131231950;
        public static final int ksad_refresh_grey_039 = 2131231951;
        /**
         * Within this run, entry n = 2131231952 + n; entry 20 is 2131231972. The runs are ordered
         * by spelling, which is why grey sits between gradient and live.
         */
        public static final int ksad_refresh_live_000 = 2131231952;
        public static final int ksad_refresh_live_001 = 2131231953;
        public static final int ksad_refresh_live_002 = 2131231954;
        public static final int ksad_refresh_live_003 = 2131231955;
        public static final int ksad_refresh_live_004 = 2131231956;
        public static final int ksad_refresh_live_005 = 2131231957;
        public static final int ksad_refresh_live_006 = 2131231958;
        public static final int ksad_refresh_live_007 = 2131231959;
        public static final int ksad_refresh_live_008 = 2131231960;
        public static final int ksad_refresh_live_009 = 2131231961;
        public static final int ksad_refresh_live_010 = 2131231962;
        public static final int ksad_refresh_live_011 = 2131231963;
        public static final int ksad_refresh_live_012 = 2131231964;
        public static final int ksad_refresh_live_013 = 2131231965;
        public static final int ksad_refresh_live_014 = 2131231966;
        public static final int ksad_refresh_live_015 = 2131231967;
        public static final int ksad_refresh_live_016 = 2131231968;
        public static final int ksad_refresh_live_017 = 2131231969;
        public static final int ksad_refresh_live_018 = 2131231970;
        public static final int ksad_refresh_live_019 = 2131231971;
        public static final int ksad_refresh_live_020 = 2131231972;
        public static final int ksad_refresh_live_021 = 2131231973;
        public static final int ksad_refresh_live_022 = 2131231974;
        public static final int ksad_refresh_live_023 = 2131231975;
        public static final int ksad_refresh_live_024 = 2131231976;
        public static final int ksad_refresh_live_025 = 2131231977;
        public static final int ksad_refresh_live_026 = 2131231978;
        public static final int ksad_refresh_live_027 = 2131231979;
        public static final int ksad_refresh_live_028 = 2131231980;
        public static final int ksad_refresh_live_029 = 2131231981;
        public static final int ksad_refresh_live_030 = 2131231982;
        public static final int ksad_refresh_live_031 = 2131231983;
        public static final int ksad_refresh_live_032 = 2131231984;
        public static final int ksad_refresh_live_033 = 2131231985;
        public static final int ksad_refresh_live_034 = 2131231986;
        public static final int ksad_refresh_live_035 = 2131231987;
        public static final int ksad_refresh_live_036 = 2131231988;
        public static final int ksad_refresh_live_037 = 2131231989;
        public static final int ksad_refresh_live_038 = 2131231990;
        public static final int ksad_refresh_live_039 = 2131231991;
        /**
         * The last run ends with ksad_refresh_white_039 at 2131232031. The next value, 2131232032,
         * is ksad_reward_card_close, so an index of 40 here yields an unrelated id.
         */
        public static final int ksad_refresh_white_000 = 2131231992;
        public static final int ksad_refresh_white_001 = 2131231993;
        public static final int ksad_refresh_white_002 = 2131231994;
        public static final int ksad_refresh_white_003 = 2131231995;
        public static final int ksad_refresh_white_004 = 2131231996;
        public static final int ksad_refresh_white_005 = 2131231997;
        public static final int ksad_refresh_white_006 = 2131231998;
        public static final int ksad_refresh_white_007 = 2131231999;
        public static final int ksad_refresh_white_008 = 2131232000;
        public static final int ksad_refresh_white_009 = 2131232001;
        public static final int ksad_refresh_white_010 = 2131232002;
        public static final int ksad_refresh_white_011 = 2131232003;
        public static final int ksad_refresh_white_012 = 2131232004;
        public static final int ksad_refresh_white_013 = 2131232005;
        public static final int ksad_refresh_white_014 = 2131232006;
        public static final int ksad_refresh_white_015 = 2131232007;
        public static final int ksad_refresh_white_016 = 2131232008;
        public static final int ksad_refresh_white_017 = 2131232009;
        public static final int ksad_refresh_white_018 = 2131232010;
        public static final int ksad_refresh_white_019 = 2131232011;
        public static final int ksad_refresh_white_020 = 2131232012;
        public static final int ksad_refresh_white_021 = 2131232013;
        public static final int ksad_refresh_white_022 = 2131232014;
        public static final int ksad_refresh_white_023 = 2131232015;
        public static final int ksad_refresh_white_024 = 2131232016;
        public static final int ksad_refresh_white_025 = 2131232017;
        public static final int ksad_refresh_white_026 = 2131232018;
        public static final int ksad_refresh_white_027 = 2131232019;
        public static final int ksad_refresh_white_028 = 2131232020;
        public static final int ksad_refresh_white_029 = 2131232021;
        public static final int ksad_refresh_white_030 = 2131232022;
        public static final int ksad_refresh_white_031 = 2131232023;
        public static final int ksad_refresh_white_032 = 2131232024;
        public static final int ksad_refresh_white_033 = 2131232025;
        public static final int ksad_refresh_white_034 = 2131232026;
        public static final int ksad_refresh_white_035 = 2131232027;
        public static final int ksad_refresh_white_036 = 2131232028;
        public static final int ksad_refresh_white_037 = 2131232029;
        public static final int ksad_refresh_white_038 = 2131232030;
        public static final int ksad_refresh_white_039 = 2131232031;
        public static final int ksad_reward_card_close = 2131232032;
        public static final int ksad_reward_end_replay = 2131232033;
        public static final int ksad_reward_follow_add = 2131232034;
        public static final int ksad_reward_follow_arrow_down = 2131232035;
        public static final int ksad_reward_follow_arrow_down_orange = 2131232036;
        public static final int ksad_reward_icon_detail = 2131232037;
        public static final int ksad_reward_icon_end = 2131232038;
        public static final int ksad_reward_reflux_recommand = 2131232039;
        public static final int ksad_reward_reflux_title_close = 2131232040;
        public static final int ksad_reward_step_icon_checked = 2131232041;
        public static final int ksad_sdk_logo = 2131232042;
        public static final int ksad_seekbar_btn_slider = 2131232043;
        public static final int ksad_seekbar_btn_slider_gray = 2131232044;
        public static final int ksad_splash_logo = 2131232045;
        /**
         * ksad_splash_mute and ksad_splash_mute_pressed sit at 2131232046 and 2131232047, and the
         * unmute pair at 2131232048 and 2131232049. Pressed = base + 1 holds for both.
         */
        public static final int ksad_splash_mute = 2131232046;
        public static final int ksad_splash_mute_pressed = 2131232047;
        public static final int ksad_splash_unmute = 2131232048;
        public static final int ksad_splash_unmute_pressed = 2131232049;
        public static final int ksad_splash_vplus_close = 2131232050;
        public static final int ksad_star_checked = 2131232051;
        public static final int ksad_star_unchecked = 2131232052;
        public static final int ksad_video_play = 2131232053;
        public static final int ksad_video_player_back_btn = 2131232054;
        public static final int ksad_video_player_exit_fullscreen_btn = 2131232055;
        public static final int ksad_video_player_fullscreen_btn = 2131232056;
        public static final int ksad_video_player_pause_btn = 2131232057;
        public static final int ksad_video_player_pause_center = 2131232058;
        public static final int ksad_video_player_play_btn = 2131232059;
        public static final int ksad_video_player_play_center = 2131232060;
        public static final int ksad_video_reward_icon = 2131232061;
        public static final int ksad_video_skip_icon = 2131232062;
        public static final int ksad_video_sound_close = 2131232063;
        public static final int ksad_video_sound_open = 2131232064;
        public static final int ksad_wallpaper_icon = 2131232065;
        public static final int ksad_web_tip_bar_close_button = 2131232066;
        public static final int last_page_more_day_normal = 2131232067;
        public static final int life_guide_arrow = 2131232070;
        public static final int list_ico_forward = 2131232074;
        public static final int live_bu_shufu = 2131232075;
        public static final int live_calendar = 2131232076;
        public static final int live_shufu = 2131232112;
        public static final int live_weather_location = 2131232118;
        public static final int live_weather_notice_forward = 2131232119;
        public static final int live_weather_notice_rain = 2131232120;
        public static final int loading_new_cloudy = 2131232125;
        public static final int loading_new_sun = 2131232126;
        public static final int location_error_icon_widget_cat = 2131232127;
        public static final int location_icon_error = 2131232129;
        public static final int location_icon_error_side = 2131232130;
        public static final int location_icon_notice = 2131232131;
        public static final int location_icon_widget_cat = 2131232132;
        public static final int login_btn_arrow = 2131232133;
        /**
         * logo_eye_day_0 to _3 are 2131232134 to 2131232137, and logo_eye_night_0 to _3 follow at
         * 2131232138 to 2131232141. So day_n = 2131232134 + n and night_n = day_n + 4. n = 4 in
         * the day run reaches night_0 rather than an unused value.
         */
        public static final int logo_eye_day_0 = 2131232134;
        public static final int logo_eye_day_1 = 2131232135;
        public static final int logo_eye_day_2 = 2131232136;
        public static final int logo_eye_day_3 = 2131232137;
        public static final int logo_eye_night_0 = 2131232138;
        public static final int logo_eye_night_1 = 2131232139;
        public static final int logo_eye_night_2 = 2131232140;
        public static final int logo_eye_night_3 = 2131232141;
        /**
         * main_air_03 to _07 are 2131232144 to 2131232148, so main_air_n = 2131232141 + n for n
         * from 3 to 7. n = 0 would give 2131232141, logo_eye_night_3, and n = 1 or 2 gives a value
         * that no name holds.
         */
        public static final int main_air_03 = 2131232144;
        public static final int main_air_04 = 2131232145;
        public static final int main_air_05 = 2131232146;
        public static final int main_air_06 = 2131232147;
        public static final int main_air_07 = 2131232148;
        public static final int main_ic_rain = 2131232156;
        public static final int main_ic_temp = 2131232157;
        /**
         * main_trumpet_blue_1 to _3 sit at 2131232164 to 2131232166 and main_trumpet_gray_1 to _3
         * at 2131232167 to 2131232169, so gray_n = blue_n + 3. main_trumpet_bg, at 2131232163,
         * sits directly below blue_1.
         */
        public static final int main_trumpet_bg = 2131232163;
        public static final int main_trumpet_blue_1 = 2131232164;
        public static final int main_trumpet_blue_2 = 2131232165;
        public static final int main_trumpet_blue_3 = 2131232166;
        public static final int main_trumpet_gray_1 = 2131232167;
        public static final int main_trumpet_gray_2 = 2131232168;
        public static final int main_trumpet_gray_3 = 2131232169;
        /**
         * Five ids, 2131232170 to 2131232174. Only _0 has a bare digit. The three _1_ names carry
         * a word (mid, strong, verystrong), and their value order follows the spelling of that
         * word.
         */
        public static final int main_ultravioletrays_0 = 2131232170;
        public static final int main_ultravioletrays_1_mid = 2131232171;
        public static final int main_ultravioletrays_1_strong = 2131232172;
        public static final int main_ultravioletrays_1_verystrong = 2131232173;
        public static final int main_ultravioletrays_sun = 2131232174;
        public static final int main_weather_img_rain = 2131232175;
        public static final int main_weather_img_temp = 2131232176;
        public static final int menu_array = 2131232181;
        public static final int mission_card_line = 2131232191;
        public static final int mission_hand_1 = 2131232192;
        public static final int mission_hand_2 = 2131232193;
        public static final int mission_icon_coin = 2131232194;
        public static final int mission_icon_gsq = 2131232195;
        public static final int mission_icon_notice = 2131232196;
        public static final int mission_icon_sl = 2131232197;
        public static final int mission_icon_wnl = 2131232198;
        public static final int mission_icon_zs = 2131232199;
        public static final int mobads_ad_ic_10_baidu_white = 2131232201;
        public static final int mobads_ad_ic_10_chuanshanjia_white = 2131232202;
        public static final int mobads_ad_ic_10_gdt_white = 2131232203;
        public static final int mobads_ad_ic_10_guangdiantong_white = 2131232204;
        public static final int mobads_ad_ic_10_kuaishou_white = 2131232205;
        public static final int mz_push_notification_small_icon = 2131232223;
        public static final int nav_close = 2131232224;
        public static final int nav_close_pressed = 2131232225;
        public static final int nav_ic_back_black = 2131232226;
        public static final int nav_ic_back_white = 2131232227;
        public static final int nav_ic_close = 2131232228;
        public static final int nav_icon_sus_black = 2131232229;
        public static final int nav_icon_sus_error = 2131232230;
        public static final int nav_loading_black = 2131232231;
        public static final int new_red_package_bg_gold = 2131232237;
        public static final int new_red_package_delete = 2131232238;
        public static final int news2345_plguin_icon_notify = 2131232240;
        public static final int next_page_more_day_normal = 2131232243;
        public static final int noticebar_ic_wifi = 2131232245;
        public static final int notification_guide_bg = 2131232255;
        public static final int notification_icon_setting = 2131232257;
        public static final int notification_small_icon_v21 = 2131232260;
        public static final int notification_weather_default = 2131232264;
        public static final int os_cc_icon = 2131232276;
        public static final int os_cc_icon_transparent = 2131232277;
        public static final int pao = 2131232282;
        public static final int pic_ic_best = 2131232289;
        public static final int pic_ic_screenshot = 2131232290;
        public static final int pic_ic_similar = 2131232291;
        public static final int pic_ic_wechat = 2131232292;
        public static final int planet_loading = 2131232293;
        public static final int planet_task_title_bg = 2131232294;
        /**
         * pms_bg_ holds audio, camera, location, phone and stroage at 2131232297 to 2131232301.
         * pms_icon_ repeats those kinds, with storage spelled in full, but function_off and
         * function_on sit among them. The offset from bg to icon is therefore 6 for audio and
         * camera and 8 for location, phone and storage. Name lookups must match the spelling
         * stroage on the bg entry.
         */
        public static final int pms_bg_audio = 2131232297;
        public static final int pms_bg_camera = 2131232298;
        public static final int pms_bg_location = 2131232299;
        public static final int pms_bg_phone = 2131232300;
        public static final int pms_bg_stroage = 2131232301;
        public static final int pms_dialog_close = 2131232302;
        public static final int pms_icon_audio = 2131232303;
        public static final int pms_icon_camera = 2131232304;
        public static final int pms_icon_function_off = 2131232305;
        public static final int pms_icon_function_on = 2131232306;
        public static final int pms_icon_location = 2131232307;
        public static final int pms_icon_phone = 2131232308;
        public static final int pms_icon_storage = 2131232309;
        public static final int pop_close = 2131232310;
        public static final int pop_ic_delete = 2131232311;
        public static final int pop_ic_delete_white = 2131232312;
        public static final int pop_image_file = 2131232313;
        public static final int pop_img_gold = 2131232315;
        public static final int pop_img_sus = 2131232316;
        public static final int pop_line = 2131232317;
        public static final int pop_positioning = 2131232318;
        public static final int pop_widget_photo_icon = 2131232322;
        public static final int popup_task_guide_icon = 2131232323;
        public static final int popup_task_guide_icon_bg = 2131232324;
        public static final int public_arrow = 2131232331;
        public static final int public_arrow1 = 2131232332;
        public static final int public_arrow_down = 2131232333;
        public static final int public_arrow_up = 2131232334;
        public static final int push_ad_close = 2131232339;
        public static final int push_pure_close = 2131232340;
        public static final int quit_close = 2131232341;
        public static final int rank_arrow_small = 2131232350;
        public static final int rank_icon = 2131232351;
        /**
         * read_weather_button_nor and _sel are 2131232355 and 2131232356, with the _sel entry one
         * above the _nor entry. slide_to_top_nor and _sel follow the same pattern at 2131232511
         * and 2131232512.
         */
        public static final int read_weather_button_nor = 2131232355;
        public static final int read_weather_button_sel = 2131232356;
        public static final int recyclebin_ic_apklogo = 2131232359;
        public static final int refresh_icon_finish = 2131232361;
        public static final int refresh_icon_warn = 2131232362;
        public static final int reminder_icon_exercise = 2131232363;
        public static final int reminder_icon_mask = 2131232364;
        public static final int reminder_icon_older = 2131232365;
        public static final int reminder_icon_window = 2131232366;
        public static final int report_im_air0 = 2131232367;
        public static final int report_im_mask = 2131232368;
        public static final int report_im_rain = 2131232369;
        public static final int report_im_shadow = 2131232370;
        public static final int report_im_sun = 2131232371;
        public static final int report_im_temperature = 2131232372;
        public static final int report_im_temperature2 = 2131232373;
        public static final int report_im_water = 2131232374;
        public static final int report_im_water2 = 2131232375;
        /**
         * The numbered report_im_ names sit directly after their unnumbered base. report_im_wind
         * is 2131232376, _wind2 2131232377 and _wind3 2131232378, so _windN = report_im_wind + N -
         * 1 for N = 2 and 3. temperature2 and water2 also sit one above their bases.
         */
        public static final int report_im_wind = 2131232376;
        public static final int report_im_wind2 = 2131232377;
        public static final int report_im_wind3 = 2131232378;
        public static final int resident_notificaiton_small_icon = 2131232379;
        public static final int resultspage_ic_warning = 2131232380;
        public static final int sdk_icon = 2131232407;
        public static final int sdyh_img_complete = 2131232408;
        public static final int search_ic_delete = 2131232410;
        public static final int search_ic_search = 2131232411;
        public static final int search_no = 2131232414;
        public static final int selected = 2131232416;
        /**
         * The eight share_ic_ ids fill 2131232469 to 2131232476. Further down, each share_*_normal
         * is followed by its _selected partner one higher, e.g. share_message_normal 2131232482
         * and share_message_selected 2131232483. The plain pair share_normal and share_pressed, at
         * 2131232487 and 2131232488, uses pressed instead of selected.
         */
        public static final int share_ic_download = 2131232469;
        public static final int share_ic_message = 2131232470;
        public static final int share_ic_moments = 2131232471;
        public static final int share_ic_moments_for_h5 = 2131232472;
        public static final int share_ic_qq = 2131232473;
        public static final int share_ic_qzone = 2131232474;
        public static final int share_ic_sina = 2131232475;
        public static final int share_ic_wechat = 2131232476;
        public static final int share_img_logo_seven = 2131232477;
        public static final int share_logo = 2131232478;
        public static final int share_logo_trans_bg = 2131232479;
        public static final int share_mask_arrow = 2131232480;
        public static final int share_mask_living = 2131232481;
        public static final int share_message_normal = 2131232482;
        public static final int share_message_selected = 2131232483;
        public static final int share_mini_program_logo = 2131232484;
        public static final int share_moments_normal = 2131232485;
        public static final int share_moments_selected = 2131232486;
        public static final int share_normal = 2131232487;
        public static final int share_pressed = 2131232488;
        public static final int share_qq_normal = 2131232489;
        public static final int share_qq_selected = 2131232490;
        public static final int share_qzone_normal = 2131232491;
        public static final int share_qzone_selected = 2131232492;
        public static final int share_sina_normal = 2131232493;
        public static final int share_sina_selected = 2131232494;
        public static final int share_wechat_normal = 2131232495;
        public static final int share_wechat_selected = 2131232496;
        /**
         * Uses the same stroage spelling as pms_bg_stroage and sits 196 above it, at 2131232497.
         */
        public static final int shell_pms_bg_stroage = 2131232497;
        public static final int shenghzhishu_bg = 2131232498;
        public static final int shortvideo_checkbox_select = 2131232499;
        public static final int sidebar_calendar = 2131232500;
        public static final int sidebar_ic_location = 2131232501;
        public static final int sidebar_ic_move = 2131232502;
        public static final int sidebar_icon_add = 2131232503;
        public static final int sidebar_icon_delete = 2131232504;
        public static final int sidebar_icon_sort = 2131232505;
        public static final int sidebar_logo_doov = 2131232506;
        public static final int sidebar_logo_main = 2131232507;
        public static final int sidebar_messeage = 2131232508;
        public static final int sidebar_setting = 2131232509;
        public static final int slide_to_top_nor = 2131232511;
        public static final int slide_to_top_sel = 2131232512;
        public static final int sliding_location_error = 2131232513;
        public static final int stat_sys_third_app_notify = 2131232540;
        public static final int sun_ic_down = 2131232544;
        public static final int sun_ic_up = 2131232545;
        /**
         * Eleven toggles fill 2131232550 to 2131232571, each with its selected variant one above
         * its base. Ten bases end in _normal, but tabbar_ic_taifeng has no suffix, so a name built
         * as base + _normal finds no taifeng entry. For example, tabbar_ic_news_normal 2131232562
         * pairs with tabbar_ic_news_selected 2131232563.
         */
        public static final int tabbar_ic_air_normal = 2131232550;
        public static final int tabbar_ic_air_selected = 2131232551;
        public static final int tabbar_ic_calendar_normal = 2131232552;
        public static final int tabbar_ic_calendar_selected = 2131232553;
        public static final int tabbar_ic_gold_normal = 2131232554;
        public static final int tabbar_ic_gold_selected = 2131232555;
        public static final int tabbar_ic_hover_normal = 2131232556;
        public static final int tabbar_ic_hover_selected = 2131232557;
        public static final int tabbar_ic_jiri_almanac_normal = 2131232558;
        public static final int tabbar_ic_jiri_almanac_selected = 2131232559;
        public static final int tabbar_ic_jiri_calendar_normal = 2131232560;
        public static final int tabbar_ic_jiri_calendar_selected = 2131232561;
        public static final int tabbar_ic_news_normal = 2131232562;
        public static final int tabbar_ic_news_selected = 2131232563;
        public static final int tabbar_ic_taifeng = 2131232564;
        public static final int tabbar_ic_taifeng_selected = 2131232565;
        public static final int tabbar_ic_tool_normal = 2131232566;
        public static final int tabbar_ic_tool_selected = 2131232567;
        public static final int tabbar_ic_video_normal = 2131232568;
        public static final int tabbar_ic_video_selected = 2131232569;
        public static final int tabbar_ic_weather_normal = 2131232570;
        public static final int tabbar_ic_weather_selected = 2131232571;
        public static final int task_award_dialog_close = 2131232572;
        public static final int task_center_empty_image_no_network = 2131232573;
        public static final int task_double = 2131232574;
        public static final int task_double_finished = 2131232575;
        public static final int task_float_ad_close = 2131232576;
        public static final int task_float_ad_default = 2131232577;
        public static final int task_guide_dialog_icon = 2131232578;
        public static final int task_item_money_icon = 2131232579;
        public static final int task_title_arrow = 2131232580;
        public static final int task_title_arrow_pressed = 2131232581;
        public static final int temp_signal = 2131232582;
        public static final int tips_no = 2131232586;
        public static final int tips_no_white_bg = 2131232587;
        public static final int titlebar_back = 2131232589;
        public static final int titlebar_back_white = 2131232590;
        public static final int titlebar_share_white = 2131232591;
        public static final int toast_tip_icon_notify_done = 2131232594;
        public static final int toast_tip_icon_notify_error = 2131232595;
        public static final int toast_tip_icon_notify_info = 2131232596;
        public static final int toast_tip_icon_notify_loading = 2131232597;
        public static final int today_tomorrow_arrow = 2131232599;
        public static final int toggle_white = 2131232600;
        public static final int toggle_white_press = 2131232601;
        public static final int tool_img_bg_top = 2131232602;
        public static final int tool_img_photo = 2131232603;
        public static final int tool_img_photo_default = 2131232604;
        /**
         * trumpet, trumpet_1 and trumpet_2 are 2131232612 to 2131232614, so trumpet_n = 2131232612
         * + n for n = 1 and 2, with the bare name at offset 0. trumpet_guide, _guide_1 and
         * _guide_2 follow at 2131232615 to 2131232617, so each guide entry is its plain
         * counterpart + 3.
         */
        public static final int trumpet = 2131232612;
        public static final int trumpet_1 = 2131232613;
        public static final int trumpet_2 = 2131232614;
        public static final int trumpet_guide = 2131232615;
        public static final int trumpet_guide_1 = 2131232616;
        public static final int trumpet_guide_2 = 2131232617;
        public static final int ttdownloader_icon_back_arrow = 2131232618;
        public static final int ttdownloader_icon_download = 2131232619;
        public static final int ttdownloader_icon_yes = 2131232620;
        /**
         * The ttdp_ names occupy 2131232621 to 2131232684 with no gap, 64 names. They follow the
         * ttdownloader_ names, which end at 2131232620, with no gap between the two groups.
         */
        public static final int ttdp_ad_close = 2131232621;
        public static final int ttdp_ad_play = 2131232622;
        public static final int ttdp_back = 2131232623;
        public static final int ttdp_back1 = 2131232624;
        public static final int ttdp_close = 2131232625;
        public static final int ttdp_close1 = 2131232626;
        public static final int ttdp_comment = 2131232627;
        public static final int ttdp_dislike_arrow_down_popup = 2131232628;
        public static final int ttdp_dislike_arrow_up_popup = 2131232629;
        public static final int ttdp_dislike_item_icon = 2131232630;
        public static final int ttdp_down = 2131232631;
        /**
         * Emoji suffixes are sorted as strings, so 106 comes first at 2131232632 and 96 last at
         * 2131232636. Value order does not follow the numeric order of the suffix.
         */
        public static final int ttdp_emoji_106 = 2131232632;
        public static final int ttdp_emoji_28 = 2131232633;
        public static final int ttdp_emoji_52 = 2131232634;
        public static final int ttdp_emoji_65 = 2131232635;
        public static final int ttdp_emoji_96 = 2131232636;
        public static final int ttdp_enter_live = 2131232637;
        public static final int ttdp_grid_dislike = 2131232638;
        public static final int ttdp_guide_arrow = 2131232639;
        public static final int ttdp_guide_hand = 2131232640;
        public static final int ttdp_head = 2131232641;
        public static final int ttdp_icon_like = 2131232642;
        public static final int ttdp_like = 2131232643;
        public static final int ttdp_like_big = 2131232644;
        public static final int ttdp_like_yes = 2131232645;
        public static final int ttdp_loading_light = 2131232646;
        public static final int ttdp_logo_pangle = 2131232647;
        public static final int ttdp_more_left = 2131232648;
        public static final int ttdp_music_avatar_default = 2131232649;
        public static final int ttdp_music_bk = 2131232650;
        public static final int ttdp_music_note1 = 2131232651;
        public static final int ttdp_music_note2 = 2131232652;
        public static final int ttdp_music_note3 = 2131232653;
        public static final int ttdp_news_dislike = 2131232654;
        public static final int ttdp_news_error_image = 2131232655;
        public static final int ttdp_news_favor = 2131232656;
        public static final int ttdp_news_like = 2131232657;
        public static final int ttdp_news_list_video_play = 2131232658;
        public static final int ttdp_news_share = 2131232659;
        public static final int ttdp_news_unfavor = 2131232660;
        public static final int ttdp_news_unlike = 2131232661;
        public static final int ttdp_news_video_pause = 2131232662;
        public static final int ttdp_news_video_play = 2131232663;
        public static final int ttdp_note = 2131232664;
        public static final int ttdp_play = 2131232665;
        public static final int ttdp_progress = 2131232666;
        public static final int ttdp_report_radio = 2131232667;
        public static final int ttdp_report_radio_select = 2131232668;
        public static final int ttdp_ringtone = 2131232669;
        public static final int ttdp_ringtone_shop = 2131232670;
        public static final int ttdp_search = 2131232671;
        public static final int ttdp_share = 2131232672;
        public static final int ttdp_share_copylink = 2131232673;
        public static final int ttdp_share_dislike = 2131232674;
        public static final int ttdp_share_privacy_setting = 2131232675;
        public static final int ttdp_share_report = 2131232676;
        public static final int ttdp_swipe_shadow_bottom = 2131232677;
        public static final int ttdp_swipe_shadow_left = 2131232678;
        public static final int ttdp_swipe_shadow_right = 2131232679;
        public static final int ttdp_text_chain_hot = 2131232680;
        public static final int ttdp_video_card_empty = 2131232681;
        public static final int ttdp_video_fullscreen = 2131232682;
        public static final int ttdp_video_fullscreen_no = 2131232683;
        public static final int ttdp_video_replay = 2131232684;
        public static final int u_umeng_push_notification_default_large_icon = 2131232686;
        public static final int u_umeng_push_notification_default_small_icon = 2131232687;
        public static final int uc2345_icon_toast_fail = 2131232688;
        public static final int uc2345_icon_toast_success = 2131232689;
        /**
         * Seven uc_ images come in light/dark pairs on consecutive values, with the _dark partner
         * one above its base. uc_code_refresh 2131232690 pairs with uc_code_refresh_dark
         * 2131232691. The same holds for default_avator, login_checkbox_off, login_checkbox_on,
         * login_password_display, login_password_hide and login_text_clean.
         */
        public static final int uc_code_refresh = 2131232690;
        public static final int uc_code_refresh_dark = 2131232691;
        public static final int uc_default_avator = 2131232692;
        public static final int uc_default_avator_dark = 2131232693;
        public static final int uc_login_back_icon = 2131232694;
        public static final int uc_login_btn_qq = 2131232695;
        public static final int uc_login_btn_wechat = 2131232696;
        public static final int uc_login_checkbox_off = 2131232697;
        public static final int uc_login_checkbox_off_dark = 2131232698;
        public static final int uc_login_checkbox_on = 2131232699;
        public static final int uc_login_checkbox_on_dark = 2131232700;
        public static final int uc_login_ic_code = 2131232701;
        public static final int uc_login_ic_password = 2131232702;
        public static final int uc_login_ic_qq = 2131232703;
        public static final int uc_login_ic_weixin = 2131232704;
        public static final int uc_login_password_display = 2131232705;
        public static final int uc_login_password_display_dark = 2131232706;
        public static final int uc_login_password_hide = 2131232707;
        public static final int uc_login_password_hide_dark = 2131232708;
        public static final int uc_login_text_clean = 2131232709;
        public static final int uc_login_text_clean_dark = 2131232710;
        public static final int uc_page_close_icon = 2131232711;
        public static final int ui2345_download_continue_blue = 2131232712;
        public static final int ui2345_icon_check_normal = 2131232713;
        public static final int ui2345_icon_checkbox_checked = 2131232714;
        public static final int ui2345_icon_checkbox_normal = 2131232715;
        public static final int ui2345_icon_checkmark = 2131232716;
        public static final int ui2345_icon_download = 2131232717;
        public static final int ui2345_icon_download_pause_blue = 2131232718;
        public static final int ui2345_icon_toast_fail = 2131232719;
        public static final int ui2345_icon_toast_info = 2131232720;
        public static final int ui2345_icon_toast_success = 2131232721;
        public static final int ultravioletrays_bg_pannel = 2131232725;
        public static final int unselected = 2131232730;
        public static final int update2345_toolbar_back_black = 2131232731;
        public static final int upsdk_cancel_normal = 2131232733;
        public static final int upsdk_cancel_pressed_bg = 2131232734;
        public static final int video_down = 2131232739;
        public static final int video_undown = 2131232740;
        /**
         * The voice_ names run from 2131232741 to 2131232820, with 2131232753 and 2131232817 to
         * 2131232819 unused. Names sort by character code, so the voice_a4_ entries come before
         * voice_a_ because '4' sorts before '_'. For example, voice_a4_fog_day is 2131232741 and
         * voice_a_cloudy_day is 2131232743.
         */
        public static final int voice_a4_fog_day = 2131232741;
        public static final int voice_a4_haze_day = 2131232742;
        public static final int voice_a_cloudy_day = 2131232743;
        public static final int voice_a_cloudy_night = 2131232744;
        public static final int voice_a_fine_day = 2131232745;
        public static final int voice_a_fine_night = 2131232746;
        public static final int voice_a_fog_day = 2131232747;
        public static final int voice_a_haze_day = 2131232748;
        public static final int voice_a_overcast_day = 2131232749;
        public static final int voice_a_rain_day = 2131232750;
        public static final int voice_a_snow_day = 2131232751;
        public static final int voice_a_thundershower_day = 2131232752;
        /**
         * voice_b1_ repeats the ten condition/time pairs of voice_a_ in the same order, at
         * 2131232754 to 2131232763. So voice_b1_X = voice_a_X + 11 for those ten names, e.g.
         * fine_day 2131232745 maps to 2131232756.
         */
        public static final int voice_b1_cloudy_day = 2131232754;
        public static final int voice_b1_cloudy_night = 2131232755;
        public static final int voice_b1_fine_day = 2131232756;
        public static final int voice_b1_fine_night = 2131232757;
        public static final int voice_b1_fog_day = 2131232758;
        public static final int voice_b1_haze_day = 2131232759;
        public static final int voice_b1_overcast_day = 2131232760;
        public static final int voice_b1_rain_day = 2131232761;
        public static final int voice_b1_snow_day = 2131232762;
        public static final int voice_b1_thundershower_day = 2131232763;
        public static final int voice_b2_cloudy_day = 2131232764;
        public static final int voice_b2_fog_day = 2131232765;
        /**
         * voice_bg_ carries the same ten pairs again, at 2131232766 to 2131232775. So voice_bg_X =
         * voice_a_X + 23 = voice_b1_X + 12, e.g. thundershower_day 2131232752 maps to 2131232775.
         */
        public static final int voice_bg_cloudy_day = 2131232766;
        public static final int voice_bg_cloudy_night = 2131232767;
        public static final int voice_bg_fine_day = 2131232768;
        public static final int voice_bg_fine_night = 2131232769;
        public static final int voice_bg_fog_day = 2131232770;
        public static final int voice_bg_haze_day = 2131232771;
        public static final int voice_bg_overcast_day = 2131232772;
        public static final int voice_bg_rain_day = 2131232773;
        public static final int voice_bg_snow_day = 2131232774;
        public static final int voice_bg_thundershower_day = 2131232775;
        public static final int voice_c2_rain_day = 2131232776;
        public static final int voice_c_cloudy_night = 2131232777;
        public static final int voice_c_fine_night = 2131232778;
        public static final int voice_c_fog_day = 2131232779;
        public static final int voice_c_haze_day = 2131232780;
        public static final int voice_c_rain_day = 2131232781;
        public static final int voice_c_rain_small_day = 2131232782;
        public static final int voice_c_snow_day = 2131232783;
        public static final int voice_c_snow_small_day = 2131232784;
        public static final int voice_c_thundershower_day = 2131232785;
        public static final int voice_c_wind_notice = 2131232786;
        public static final int voice_d2_haze_day = 2131232787;
        public static final int voice_d2_rain_day = 2131232788;
        public static final int voice_d2_thundershower_day = 2131232789;
        public static final int voice_d_cloudy_night = 2131232790;
        public static final int voice_d_fog_day = 2131232791;
        public static final int voice_d_haze_day = 2131232792;
        public static final int voice_d_rain_day = 2131232793;
        public static final int voice_d_rain_small_day = 2131232794;
        public static final int voice_d_snow_day = 2131232795;
        public static final int voice_d_snow_small_day = 2131232796;
        public static final int voice_d_thundershower_day = 2131232797;
        public static final int voice_d_wind_notice = 2131232798;
        public static final int voice_download_toast_error = 2131232799;
        public static final int voice_download_toast_loading = 2131232800;
        public static final int voice_e_fog_day = 2131232801;
        public static final int voice_e_haze_day = 2131232802;
        public static final int voice_e_rain_day = 2131232803;
        public static final int voice_e_rain_small_day = 2131232804;
        public static final int voice_e_snow_day = 2131232805;
        public static final int voice_e_snow_small_day = 2131232806;
        public static final int voice_e_thundershower_day = 2131232807;
        public static final int voice_e_wind_notice = 2131232808;
        public static final int voice_f2_cloudy_night = 2131232809;
        public static final int voice_f_cloudy_day = 2131232810;
        public static final int voice_f_cloudy_night = 2131232811;
        public static final int voice_f_fine_day = 2131232812;
        public static final int voice_f_fine_night = 2131232813;
        public static final int voice_f_haze_day = 2131232814;
        public static final int voice_f_overcast_day = 2131232815;
        public static final int voice_f_thundershower_day = 2131232816;
        public static final int voice_play_back_btn = 2131232820;
        /**
         * Warning images come in two sets. The first is warning_conten_<kind>_<level>, at
         * 2131232829 to 2131232897. The second is one warning_<kind> per kind, with coldspell and
         * coldwave at 2131232827 and 2131232828 and the rest at 2131232898 to 2131232914. Levels
         * within a kind sort alphabetically, and not every kind has every level; drought has only
         * orange and red. Look these ids up by exact name, not by offset.
         */
        public static final int warning_coldspell = 2131232827;
        public static final int warning_coldwave = 2131232828;
        public static final int warning_conten_coldspell_blue = 2131232829;
        public static final int warning_conten_coldspell_yellow = 2131232830;
        public static final int warning_conten_coldwave_blue = 2131232831;
        public static final int warning_conten_coldwave_orange = 2131232832;
        public static final int warning_conten_coldwave_red = 2131232833;
        public static final int warning_conten_coldwave_yellow = 2131232834;
        public static final int warning_conten_drought_orange = 2131232835;
        public static final int warning_conten_drought_red = 2131232836;
        public static final int warning_conten_dust_blue = 2131232837;
        public static final int warning_conten_frost_blue = 2131232838;
        public static final int warning_conten_frost_orange = 2131232839;
        public static final int warning_conten_frost_yellow = 2131232840;
        public static final int warning_conten_gale_blue = 2131232841;
        public static final int warning_conten_gale_orange = 2131232842;
        public static final int warning_conten_gale_red = 2131232843;
        public static final int warning_conten_gale_yellow = 2131232844;
        public static final int warning_conten_hail_orange = 2131232845;
        public static final int warning_conten_hail_red = 2131232846;
        public static final int warning_conten_hail_yellow = 2131232847;
        public static final int warning_conten_haze_orange = 2131232848;
        public static final int warning_conten_haze_red = 2131232849;
        public static final int warning_conten_haze_yellow = 2131232850;
        public static final int warning_conten_heatwave_blue = 2131232851;
        public static final int warning_conten_heatwave_orange = 2131232852;
        public static final int warning_conten_heatwave_red = 2131232853;
        public static final int warning_conten_heatwave_yellow = 2131232854;
        public static final int warning_conten_heavyfog_orange = 2131232855;
        public static final int warning_conten_heavyfog_red = 2131232856;
        public static final int warning_conten_heavyfog_yellow = 2131232857;
        public static final int warning_conten_lightning_blue = 2131232858;
        public static final int warning_conten_lightning_orange = 2131232859;
        public static final int warning_conten_lightning_red = 2131232860;
        public static final int warning_conten_lightning_yellow = 2131232861;
        public static final int warning_conten_rainstorm_blue = 2131232862;
        public static final int warning_conten_rainstorm_orange = 2131232863;
        public static final int warning_conten_rainstorm_red = 2131232864;
        public static final int warning_conten_rainstorm_yellow = 2131232865;
        public static final int warning_conten_roadicing_orange = 2131232866;
        public static final int warning_conten_roadicing_red = 2131232867;
        public static final int warning_conten_roadicing_yellow = 2131232868;
        public static final int warning_conten_sandstorm_orange = 2131232869;
        public static final int warning_conten_sandstorm_red = 2131232870;
        public static final int warning_conten_sandstorm_yellow = 2131232871;
        public static final int warning_conten_snowstorm_blue = 2131232872;
        public static final int warning_conten_snowstorm_orange = 2131232873;
        public static final int warning_conten_snowstorm_red = 2131232874;
        public static final int warning_conten_snowstorm_yellow = 2131232875;
        /**
         * The strong__ names carry two underscores, with no word between strong and the level. The
         * thunderstorm yellow entry also has two underscores, so it sorts first in its kind at
         * 2131232884, ahead of thunderstorm_blue at 2131232885, because '_' sorts before 'b'.
         * Built names must reproduce these spellings exactly.
         */
        public static final int warning_conten_strong__blue = 2131232876;
        public static final int warning_conten_strong__orange = 2131232877;
        public static final int warning_conten_strong__red = 2131232878;
        public static final int warning_conten_strong__yellow = 2131232879;
        public static final int warning_conten_thundergust_blue = 2131232880;
        public static final int warning_conten_thundergust_orange = 2131232881;
        public static final int warning_conten_thundergust_red = 2131232882;
        public static final int warning_conten_thundergust_yellow = 2131232883;
        public static final int warning_conten_thunderstorm__yellow = 2131232884;
        public static final int warning_conten_thunderstorm_blue = 2131232885;
        public static final int warning_conten_thunderstorm_orange = 2131232886;
        public static final int warning_conten_thunderstorm_red = 2131232887;
        public static final int warning_conten_typhoon_blue = 2131232888;
        public static final int warning_conten_typhoon_orange = 2131232889;
        public static final int warning_conten_typhoon_red = 2131232890;
        public static final int warning_conten_typhoon_white = 2131232891;
        public static final int warning_conten_typhoon_yellow = 2131232892;
        /**
         * A level name with no kind, at 2131232893. It sorts after every typhoon_ entry and before
         * the wildfire_ entries.
         */
        public static final int warning_conten_white = 2131232893;
        public static final int warning_conten_wildfire_blue = 2131232894;
        public static final int warning_conten_wildfire_orange = 2131232895;
        public static final int warning_conten_wildfire_red = 2131232896;
        public static final int warning_conten_wildfire_yellow = 2131232897;
        /**
         * The single-kind ids run alphabetically from warning_drought to warning_wildfire,
         * 2131232898 to 2131232914. warning_error, at 2131232900, falls among them only because of
         * its spelling.
         */
        public static final int warning_drought = 2131232898;
        public static final int warning_dust = 2131232899;
        public static final int warning_error = 2131232900;
        public static final int warning_frost = 2131232901;
        public static final int warning_gale = 2131232902;
        public static final int warning_hail = 2131232903;
        public static final int warning_haze = 2131232904;
        public static final int warning_heatwave = 2131232905;
        public static final int warning_heavyfog = 2131232906;
        public static final int warning_lightning = 2131232907;
        public static final int warning_rainstorm = 2131232908;
        public static final int warning_roadicing = 2131232909;
        public static final int warning_sandstorm = 2131232910;
        public static final int warning_snowstorm = 2131232911;
        public static final int warning_thundergust = 2131232912;
        public static final int warning_typhoon = 2131232913;
        public static final int warning_wildfire = 2131232914;
        /**
         * weater_vieo_normal keeps its spelling and sorts ahead of every weather_ name, at
         * 2131232918. The weather_ ids then form two blocks, 2131232919 to 2131232922 and
         * 2131232935 to 2131232939, plus weather_sun at 2131232942.
         */
        public static final int weater_vieo_normal = 2131232918;
        public static final int weather_air_map = 2131232919;
        public static final int weather_air_map_arrow = 2131232920;
        public static final int weather_air_map_entrance_bg = 2131232921;
        public static final int weather_cloud = 2131232922;
        public static final int weather_map_air = 2131232935;
        public static final int weather_map_high_temp = 2131232936;
        public static final int weather_map_low_temp = 2131232937;
        public static final int weather_map_rain = 2131232938;
        public static final int weather_map_snow = 2131232939;
        public static final int weather_sun = 2131232942;
        public static final int wechat_cache = 2131232943;
        public static final int wechat_clear = 2131232944;
        public static final int wechat_pic = 2131232945;
        public static final int wechat_pic_garbage = 2131232946;
        public static final int wechat_pic_reserved = 2131232947;
        public static final int wechat_pic_saved = 2131232948;
        public static final int wechat_temp = 2131232949;
        public static final int wechat_video = 2131232950;
        public static final int wechat_voice = 2131232951;
        public static final int weibosdk_empty_failed = 2131232952;
        /**
         * widget_refresh_icon_for_cyhl starts the last block at 2131232990, after 37 unused values
         * above weibosdk_empty_failed at 2131232952. The three wifiscan_ ids follow at 2131232991
         * to 2131232993.
         */
        public static final int widget_refresh_icon_for_cyhl = 2131232990;
        public static final int wifiscan_ic_complete = 2131232991;
        public static final int wifiscan_ic_loading = 2131232992;
        public static final int wifiscan_ic_warning = 2131232993;
        /**
         * The highest value, 2131232995, leaves 2131232994 unused below it. It is 16,250,652 below
         * Integer.MAX_VALUE, so adding a small run index to any id here cannot overflow int.
         */
        public static final int xq_task_back = 2131232995;

        /**
         * Private and empty, so Drawable2 is read only through its static constants. Unlike the
         * six RTables-backed siblings, it has no public implicit constructor.
         */
        private Drawable2() {
        }
    }
}
