/*
 * Holds int constants that act as numeric identifiers for named items, grouped in one holder class
 * so other code can refer to them by name rather than by raw number. The class has no methods or
 * instance fields, so nothing is created or called: callers read the static fields directly. The
 * fields fall into two blocks. The first block's values fill the gaps in the second block's
 * sequence, and together the two blocks use every integer from 2131361792 through 2131362183
 * exactly once. Because each field is a compile-time constant, its value is copied into any class
 * that reads it when that class is compiled.
 */
package app.ui.ids;

/**
 * Declared final, so it cannot be subclassed. No constructor is declared, so the implicit public
 * one exists, but an instance would carry no state. Every member is a static constant and is read
 * through the class name.
 */
public final class ViewIds {
    /**
     * The first block holds 30 constants. None of their values continues a run of its own. Each
     * one sits in a hole left by the second block's otherwise rising sequence; for example,
     * 2131361875 falls between alert_status_view at 2131361874 and all at 2131361876.
     */
    public static final int alerts_listview = 2131361875;
    /**
     * 2131361882 is the value missing between automatic at 2131361881 and barrier at 2131361883.
     * Any new constant must avoid every value already in use in either block, or two names will
     * share one number.
     */
    public static final int back_iview = 2131361882;
    public static final int bottom_navigation = 2131361887;
    public static final int clear_cache = 2131361908;
    public static final int color_list = 2131361914;
    /**
     * drawer_layout and drawer_list take two neighbouring values, 2131361952 and 2131361953. They
     * fill the two-wide gap between drawer_container at 2131361951 and edit_query at 2131361954.
     */
    public static final int drawer_layout = 2131361952;
    public static final int drawer_list = 2131361953;
    public static final int export_data = 2131361964;
    public static final int fab_search = 2131361967;
    public static final int facebook_signin = 2131361968;
    public static final int header_count_tview = 2131361988;
    public static final int import_data = 2131361997;
    /**
     * The seven constants from rem_alarm_type to remainders_listview take 2131362058 through
     * 2131362064. That is exactly the seven-value gap between radio at 2131362057 and right at
     * 2131362065.
     */
    public static final int rem_alarm_type = 2131362058;
    public static final int rem_date_txt = 2131362059;
    public static final int rem_description = 2131362060;
    public static final int rem_time_txt = 2131362061;
    public static final int rem_week_group = 2131362062;
    public static final int remainder_bottom_bar = 2131362063;
    public static final int remainders_listview = 2131362064;
    public static final int search_listview = 2131362083;
    public static final int settings_listview = 2131362090;
    public static final int todo_bottom_bar = 2131362142;
    public static final int todo_etview = 2131362143;
    public static final int todo_iview = 2131362144;
    public static final int todo_list_view = 2131362146;
    public static final int todo_voice = 2131362148;
    public static final int toolbar = 2131362149;
    public static final int unedit_loader = 2131362160;
    /**
     * wrapper_facebook and wrapper_google take 2131362181 and 2131362182. That closes the last gap
     * in the range, just below year at 2131362183.
     */
    public static final int wrapper_facebook = 2131362181;
    public static final int wrapper_google = 2131362182;

    /**
     * The second block starts at the lowest value of the combined range, 2131361792, and rises by
     * one per line except where a first-block value is skipped. Names are ordered by character
     * code rather than case-blind order, so the upper-case names ALT through SYM come before every
     * lower-case name.
     */
    public static final int ALT = 2131361792;
    public static final int CTRL = 2131361793;
    public static final int FUNCTION = 2131361794;
    public static final int META = 2131361795;
    public static final int SHIFT = 2131361796;
    public static final int SYM = 2131361797;
    /**
     * Values follow the character order of the names, not the numeric suffix. So
     * accessibility_custom_action_10 (2131361801) comes straight after
     * accessibility_custom_action_1 (2131361800), ahead of accessibility_custom_action_2.
     */
    public static final int accessibility_action_clickable_span = 2131361798;
    public static final int accessibility_custom_action_0 = 2131361799;
    public static final int accessibility_custom_action_1 = 2131361800;
    public static final int accessibility_custom_action_10 = 2131361801;
    public static final int accessibility_custom_action_11 = 2131361802;
    public static final int accessibility_custom_action_12 = 2131361803;
    public static final int accessibility_custom_action_13 = 2131361804;
    public static final int accessibility_custom_action_14 = 2131361805;
    public static final int accessibility_custom_action_15 = 2131361806;
    public static final int accessibility_custom_action_16 = 2131361807;
    public static final int accessibility_custom_action_17 = 2131361808;
    public static final int accessibility_custom_action_18 = 2131361809;
    public static final int accessibility_custom_action_19 = 2131361810;
    /**
     * Under that character ordering, accessibility_custom_action_2 only gets 2131361811, after
     * accessibility_custom_action_19 at 2131361810. A caller that expects the suffix number to map
     * to consecutive values will get the wrong constant.
     */
    public static final int accessibility_custom_action_2 = 2131361811;
    public static final int accessibility_custom_action_20 = 2131361812;
    public static final int accessibility_custom_action_21 = 2131361813;
    public static final int accessibility_custom_action_22 = 2131361814;
    public static final int accessibility_custom_action_23 = 2131361815;
    public static final int accessibility_custom_action_24 = 2131361816;
    public static final int accessibility_custom_action_25 = 2131361817;
    public static final int accessibility_custom_action_26 = 2131361818;
    public static final int accessibility_custom_action_27 = 2131361819;
    public static final int accessibility_custom_action_28 = 2131361820;
    public static final int accessibility_custom_action_29 = 2131361821;
    public static final int accessibility_custom_action_3 = 2131361822;
    public static final int accessibility_custom_action_30 = 2131361823;
    public static final int accessibility_custom_action_31 = 2131361824;
    public static final int accessibility_custom_action_4 = 2131361825;
    public static final int accessibility_custom_action_5 = 2131361826;
    public static final int accessibility_custom_action_6 = 2131361827;
    public static final int accessibility_custom_action_7 = 2131361828;
    public static final int accessibility_custom_action_8 = 2131361829;
    public static final int accessibility_custom_action_9 = 2131361830;
    /**
     * action0 sorts before action_add_alert because the digit character '0' has a lower code than
     * the underscore character. Its value, 2131361831, therefore precedes 2131361832.
     */
    public static final int action0 = 2131361831;
    public static final int action_add_alert = 2131361832;
    public static final int action_add_note = 2131361833;
    public static final int action_add_todo = 2131361834;
    public static final int action_all = 2131361835;
    public static final int action_bar = 2131361836;
    public static final int action_bar_activity_content = 2131361837;
    public static final int action_bar_container = 2131361838;
    public static final int action_bar_root = 2131361839;
    public static final int action_bar_spinner = 2131361840;
    public static final int action_bar_subtitle = 2131361841;
    public static final int action_bar_title = 2131361842;
    public static final int action_cancel = 2131361843;
    public static final int action_clear = 2131361844;
    public static final int action_container = 2131361845;
    public static final int action_context_bar = 2131361846;
    public static final int action_delete = 2131361847;
    public static final int action_divider = 2131361848;
    public static final int action_edit = 2131361849;
    public static final int action_grid = 2131361850;
    public static final int action_image = 2131361851;
    public static final int action_import_export = 2131361852;
    public static final int action_menu_divider = 2131361853;
    public static final int action_menu_presenter = 2131361854;
    public static final int action_mode_bar = 2131361855;
    public static final int action_mode_bar_stub = 2131361856;
    public static final int action_mode_close_button = 2131361857;
    public static final int action_refresh = 2131361858;
    public static final int action_restore = 2131361859;
    public static final int action_save = 2131361860;
    public static final int action_share = 2131361861;
    public static final int action_sort = 2131361862;
    public static final int action_sort_created_date = 2131361863;
    public static final int action_sort_modified_date = 2131361864;
    public static final int action_sort_remainder_date = 2131361865;
    public static final int action_text = 2131361866;
    public static final int action_voice = 2131361867;
    public static final int actions = 2131361868;
    public static final int activity_chooser_view_content = 2131361869;
    public static final int add = 2131361870;
    public static final int adjust_height = 2131361871;
    public static final int adjust_width = 2131361872;
    /**
     * alertTitle (2131361873) comes before alert_status_view (2131361874) because upper-case 'T'
     * has a lower character code than '_'. The next value, 2131361875, is skipped here and held by
     * alerts_listview in the first block.
     */
    public static final int alertTitle = 2131361873;
    public static final int alert_status_view = 2131361874;
    /**
     * The jump from 2131361874 to 2131361876 is the first gap in this block's sequence. From this
     * line on, each value is one higher than the line number offset would suggest, for each
     * first-block constant already passed.
     */
    public static final int all = 2131361876;
    public static final int always = 2131361877;
    public static final int appWidgetListView = 2131361878;
    public static final int async = 2131361879;
    public static final int auto = 2131361880;
    public static final int automatic = 2131361881;
    public static final int barrier = 2131361883;
    public static final int beginning = 2131361884;
    public static final int blocking = 2131361885;
    public static final int bottom = 2131361886;
    public static final int box_count = 2131361888;
    public static final int browser_actions_header_text = 2131361889;
    public static final int browser_actions_menu_item_icon = 2131361890;
    public static final int browser_actions_menu_item_text = 2131361891;
    public static final int browser_actions_menu_items = 2131361892;
    public static final int browser_actions_menu_view = 2131361893;
    public static final int button = 2131361894;
    public static final int buttonPanel = 2131361895;
    public static final int calendar = 2131361896;
    public static final int cancel_action = 2131361897;
    public static final int cancel_button = 2131361898;
    public static final int card_container = 2131361899;
    public static final int center = 2131361900;
    public static final int center_horizontal = 2131361901;
    public static final int center_vertical = 2131361902;
    public static final int chains = 2131361903;
    public static final int checkbox = 2131361904;
    public static final int checked = 2131361905;
    public static final int chronometer = 2131361906;
    public static final int circle = 2131361907;
    public static final int clip_horizontal = 2131361909;
    public static final int clip_vertical = 2131361910;
    public static final int close_iview = 2131361911;
    public static final int collapseActionView = 2131361912;
    public static final int color_image = 2131361913;
    public static final int color_pick_iview = 2131361915;
    public static final int com_facebook_body_frame = 2131361916;
    public static final int com_facebook_button_xout = 2131361917;
    public static final int com_facebook_device_auth_instructions = 2131361918;
    public static final int com_facebook_fragment_container = 2131361919;
    public static final int com_facebook_login_fragment_progress_bar = 2131361920;
    public static final int com_facebook_smart_instructions_0 = 2131361921;
    public static final int com_facebook_smart_instructions_or = 2131361922;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131361923;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131361924;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131361925;
    public static final int confirmation_code = 2131361926;
    public static final int container = 2131361927;
    public static final int content = 2131361928;
    public static final int contentPanel = 2131361929;
    public static final int coordinator = 2131361930;
    public static final int count_tview = 2131361931;
    public static final int custom = 2131361932;
    public static final int customPanel = 2131361933;
    public static final int dark = 2131361934;
    public static final int date_text = 2131361935;
    public static final int date_time_tview = 2131361936;
    public static final int decor_content_parent = 2131361937;
    public static final int default_activity_button = 2131361938;
    public static final int desc_tview = 2131361939;
    public static final int design_bottom_sheet = 2131361940;
    public static final int design_menu_item_action_area = 2131361941;
    public static final int design_menu_item_action_area_stub = 2131361942;
    public static final int design_menu_item_text = 2131361943;
    public static final int design_navigation_view = 2131361944;
    public static final int dialog_button = 2131361945;
    public static final int dimensions = 2131361946;
    public static final int direct = 2131361947;
    public static final int disableHome = 2131361948;
    public static final int display_always = 2131361949;
    public static final int down = 2131361950;
    /**
     * After drawer_container at 2131361951, the sequence jumps to 2131361954 for edit_query,
     * skipping the two values held by drawer_layout and drawer_list.
     */
    public static final int drawer_container = 2131361951;
    public static final int edit_query = 2131361954;
    public static final int end = 2131361955;
    public static final int end_padder = 2131361956;
    public static final int enterAlways = 2131361957;
    public static final int enterAlwaysCollapsed = 2131361958;
    public static final int error_container = 2131361959;
    public static final int error_text = 2131361960;
    public static final int exitUntilCollapsed = 2131361961;
    public static final int expand_activities_button = 2131361962;
    public static final int expanded_menu = 2131361963;
    public static final int fab_expand_menu_button = 2131361965;
    public static final int fab_label = 2131361966;
    /**
     * fill at 2131361969 follows fab_label at 2131361966. The skipped 2131361967 and 2131361968
     * belong to fab_search and facebook_signin in the first block.
     */
    public static final int fill = 2131361969;
    public static final int fill_horizontal = 2131361970;
    public static final int fill_vertical = 2131361971;
    public static final int filled = 2131361972;
    public static final int fixed = 2131361973;
    public static final int footer_container = 2131361974;
    public static final int footer_count_tview = 2131361975;
    public static final int forever = 2131361976;
    public static final int ghost_view = 2131361977;
    public static final int give_us_a_review_landmine_button = 2131361978;
    public static final int give_us_a_review_landmine_main_layout = 2131361979;
    public static final int give_us_a_review_landmine_text_1 = 2131361980;
    public static final int give_us_a_review_landmine_text_2 = 2131361981;
    public static final int glide_custom_view_target_tag = 2131361982;
    public static final int gone = 2131361983;
    public static final int google_signin = 2131361984;
    public static final int grid = 2131361985;
    public static final int group_divider = 2131361986;
    public static final int groups = 2131361987;
    public static final int home = 2131361989;
    public static final int homeAsUp = 2131361990;
    public static final int home_root = 2131361991;
    public static final int icon = 2131361992;
    public static final int icon_group = 2131361993;
    public static final int icon_only = 2131361994;
    public static final int ifRoom = 2131361995;
    public static final int image = 2131361996;
    public static final int indicator_view = 2131361998;
    public static final int info = 2131361999;
    public static final int inline = 2131362000;
    public static final int invisible = 2131362001;
    public static final int italic = 2131362002;
    public static final int item_touch_helper_previous_elevation = 2131362003;
    public static final int labeled = 2131362004;
    public static final int large = 2131362005;
    public static final int largeLabel = 2131362006;
    public static final int left = 2131362007;
    public static final int light = 2131362008;
    public static final int line1 = 2131362009;
    public static final int line3 = 2131362010;
    public static final int listMode = 2131362011;
    public static final int list_item = 2131362012;
    public static final int loader = 2131362013;
    public static final int loading_msg = 2131362014;
    public static final int masked = 2131362015;
    public static final int media_actions = 2131362016;
    public static final int message = 2131362017;
    public static final int messenger_send_button = 2131362018;
    public static final int middle = 2131362019;
    public static final int mini = 2131362020;
    public static final int month_spinner = 2131362021;
    public static final int more_option = 2131362022;
    public static final int mtrl_child_content_container = 2131362023;
    public static final int mtrl_internal_children_alpha_tag = 2131362024;
    public static final int multiply = 2131362025;
    public static final int mynote_type_tview = 2131362026;
    public static final int nav_view = 2131362027;
    public static final int navigation_header_container = 2131362028;
    public static final int never = 2131362029;
    public static final int never_display = 2131362030;
    public static final int next = 2131362031;
    public static final int none = 2131362032;
    public static final int normal = 2131362033;
    public static final int note_title_etext = 2131362034;
    public static final int notification_background = 2131362035;
    public static final int notification_main_column = 2131362036;
    public static final int notification_main_column_container = 2131362037;
    public static final int off = 2131362038;
    public static final int ok_button = 2131362039;
    public static final int on = 2131362040;
    public static final int open_graph = 2131362041;
    public static final int outline = 2131362042;
    public static final int packed = 2131362043;
    public static final int page = 2131362044;
    public static final int parallax = 2131362045;
    public static final int parent = 2131362046;
    public static final int parentPanel = 2131362047;
    public static final int parent_matrix = 2131362048;
    public static final int percent = 2131362049;
    public static final int pin = 2131362050;
    public static final int prev = 2131362051;
    public static final int progress_bar = 2131362052;
    public static final int progress_bar_container = 2131362053;
    public static final int progress_bar_tview = 2131362054;
    public static final int progress_circular = 2131362055;
    public static final int progress_horizontal = 2131362056;
    public static final int radio = 2131362057;
    /**
     * right at 2131362065 follows radio at 2131362057. This eight-step jump is the widest in the
     * block, because the seven values between belong to the rem_ and remainder constants.
     */
    public static final int right = 2131362065;
    public static final int right_icon = 2131362066;
    public static final int right_side = 2131362067;
    public static final int save_image_matrix = 2131362068;
    public static final int save_non_transition_alpha = 2131362069;
    public static final int save_scale_type = 2131362070;
    public static final int screen = 2131362071;
    public static final int scroll = 2131362072;
    public static final int scrollIndicatorDown = 2131362073;
    public static final int scrollIndicatorUp = 2131362074;
    public static final int scrollView = 2131362075;
    public static final int scrollable = 2131362076;
    public static final int search_badge = 2131362077;
    public static final int search_bar = 2131362078;
    public static final int search_button = 2131362079;
    public static final int search_close_btn = 2131362080;
    public static final int search_edit_frame = 2131362081;
    public static final int search_go_btn = 2131362082;
    public static final int search_mag_icon = 2131362084;
    public static final int search_plate = 2131362085;
    public static final int search_src_text = 2131362086;
    public static final int search_voice_btn = 2131362087;
    public static final int select_dialog_listview = 2131362088;
    public static final int selected = 2131362089;
    public static final int settings_subtitle = 2131362091;
    public static final int settings_switch = 2131362092;
    public static final int settings_title = 2131362093;
    public static final int shortcut = 2131362094;
    public static final int showCustom = 2131362095;
    public static final int showHome = 2131362096;
    public static final int showTitle = 2131362097;
    public static final int small = 2131362098;
    public static final int smallLabel = 2131362099;
    public static final int snackbar_action = 2131362100;
    public static final int snackbar_text = 2131362101;
    public static final int snap = 2131362102;
    public static final int snapMargins = 2131362103;
    public static final int spacer = 2131362104;
    public static final int split_action_bar = 2131362105;
    public static final int spread = 2131362106;
    public static final int spread_inside = 2131362107;
    public static final int square = 2131362108;
    public static final int src_atop = 2131362109;
    public static final int src_in = 2131362110;
    public static final int src_over = 2131362111;
    public static final int standard = 2131362112;
    public static final int start = 2131362113;
    public static final int status_bar_latest_event_content = 2131362114;
    public static final int stretch = 2131362115;
    public static final int submenuarrow = 2131362116;
    public static final int submit_area = 2131362117;
    public static final int tabMode = 2131362118;
    public static final int tag_accessibility_actions = 2131362119;
    public static final int tag_accessibility_clickable_spans = 2131362120;
    public static final int tag_accessibility_heading = 2131362121;
    public static final int tag_accessibility_pane_title = 2131362122;
    public static final int tag_screen_reader_focusable = 2131362123;
    public static final int tag_transition_group = 2131362124;
    public static final int tag_unhandled_key_event_manager = 2131362125;
    public static final int tag_unhandled_key_listeners = 2131362126;
    /**
     * Because these are compile-time constants, they can serve as case labels in a switch on an
     * int. Two constants with the same value in one switch would fail to compile, which is one
     * reason the values must stay distinct.
     */
    public static final int text = 2131362127;
    public static final int text2 = 2131362128;
    public static final int textSpacerNoButtons = 2131362129;
    public static final int textSpacerNoTitle = 2131362130;
    public static final int textStart = 2131362131;
    public static final int text_input_password_toggle = 2131362132;
    public static final int textinput_counter = 2131362133;
    public static final int textinput_error = 2131362134;
    public static final int textinput_helper_text = 2131362135;
    public static final int time = 2131362136;
    public static final int title = 2131362137;
    public static final int titleDividerNoCustom = 2131362138;
    public static final int title_template = 2131362139;
    public static final int title_text = 2131362140;
    public static final int title_tview = 2131362141;
    public static final int todo_list_options = 2131362145;
    public static final int todo_text = 2131362147;
    public static final int top = 2131362150;
    public static final int topPanel = 2131362151;
    public static final int touch_outside = 2131362152;
    public static final int transition_current_scene = 2131362153;
    public static final int transition_layout_save = 2131362154;
    public static final int transition_position = 2131362155;
    public static final int transition_scene_layoutid_cache = 2131362156;
    public static final int transition_transform = 2131362157;
    public static final int unchecked = 2131362158;
    /**
     * unedit at 2131362159 is followed by uniform at 2131362161. The value between, 2131362160, is
     * unedit_loader in the first block.
     */
    public static final int unedit = 2131362159;
    public static final int uniform = 2131362161;
    public static final int unknown = 2131362162;
    public static final int unlabeled = 2131362163;
    public static final int up = 2131362164;
    public static final int useLogo = 2131362165;
    public static final int videoView = 2131362166;
    public static final int video_container = 2131362167;
    public static final int view_offset_helper = 2131362168;
    public static final int visible = 2131362169;
    public static final int week_days = 2131362170;
    public static final int wide = 2131362171;
    public static final int widgetHeading = 2131362172;
    public static final int widgetItemSubTitle = 2131362173;
    public static final int widgetItemTitle = 2131362174;
    public static final int widgetListItemContainer = 2131362175;
    public static final int widgetSubHeading = 2131362176;
    public static final int widgetTitleContainer = 2131362177;
    public static final int withText = 2131362178;
    public static final int wrap = 2131362179;
    public static final int wrap_content = 2131362180;
    /**
     * year holds 2131362183, the highest value in either block, after the two-value gap used by
     * the wrapper_ constants. A changed value here does not reach classes compiled against the old
     * one until they are recompiled, because the constant is copied into them.
     */
    public static final int year = 2131362183;
}
