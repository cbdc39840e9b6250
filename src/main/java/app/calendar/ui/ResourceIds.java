/*
 * Holds int constants that give UI elements and option words a fixed number each, so other code
 * can refer to them by name. Every field is a public static final int set from a literal, so the
 * compiler copies each value into the code that reads it, and changing a value means recompiling
 * every user. The values rise strictly in the order listed, so no two fields share a number, and
 * some neighbours leave gaps between them.
 */
package app.calendar.ui;

/**
 * Declared final with no methods and no changing state, so it serves only as a namespace for the
 * constants. Reading one of these fields does not initialize the class, because the value is
 * already copied into the caller.
 */
public final class ResourceIds {
    /**
     * The list starts at 2131361836. Gaps such as 2131361842 to 2131361845 mean neighbouring names
     * need not differ by one, so no value can be worked out from its position in the list.
     */
    public static final int action_bar = 2131361836;
    public static final int action_bar_activity_content = 2131361837;
    public static final int action_bar_container = 2131361838;
    public static final int action_bar_root = 2131361839;
    public static final int action_bar_spinner = 2131361840;
    public static final int action_bar_subtitle = 2131361841;
    public static final int action_bar_title = 2131361842;
    public static final int action_container = 2131361845;
    public static final int action_context_bar = 2131361846;
    public static final int action_divider = 2131361848;
    public static final int action_image = 2131361851;
    public static final int action_menu_divider = 2131361853;
    public static final int action_menu_presenter = 2131361854;
    public static final int action_mode_bar = 2131361855;
    public static final int action_mode_bar_stub = 2131361856;
    public static final int action_mode_close_button = 2131361857;
    public static final int action_text = 2131361866;
    public static final int actions = 2131361868;
    public static final int activity_chooser_view_content = 2131361869;
    /**
     * Short words such as add, async, auto and blocking share the same numbering as the element
     * names around them. Only the numbers set them apart, and each number is distinct from every
     * other field here.
     */
    public static final int add = 2131361870;
    public static final int alertTitle = 2131361873;
    public static final int async = 2131361879;
    public static final int auto = 2131361880;
    public static final int blocking = 2131361885;
    public static final int bottom = 2131361886;
    public static final int buttonPanel = 2131361895;
    public static final int center = 2131361900;
    public static final int checkbox = 2131361904;
    public static final int chronometer = 2131361906;
    public static final int circle = 2131361907;
    public static final int container = 2131361927;
    public static final int content = 2131361928;
    public static final int contentPanel = 2131361929;
    public static final int coordinator = 2131361930;
    public static final int custom = 2131361932;
    public static final int customPanel = 2131361933;
    /**
     * date_text, month_spinner (further down), week_days and year fall in alphabetical places
     * among the general names. They are not gathered into a block of their own, so their numbers
     * are not adjacent.
     */
    public static final int date_text = 2131361935;
    public static final int decor_content_parent = 2131361937;
    public static final int default_activity_button = 2131361938;
    public static final int design_bottom_sheet = 2131361940;
    public static final int design_menu_item_action_area = 2131361941;
    public static final int design_menu_item_action_area_stub = 2131361942;
    public static final int design_menu_item_text = 2131361943;
    public static final int design_navigation_view = 2131361944;
    public static final int edit_query = 2131361954;
    public static final int end = 2131361955;
    public static final int expand_activities_button = 2131361962;
    public static final int expanded_menu = 2131361963;
    public static final int fill = 2131361969;
    public static final int filled = 2131361972;
    public static final int fixed = 2131361973;
    public static final int forever = 2131361976;
    public static final int ghost_view = 2131361977;
    public static final int gone = 2131361983;
    public static final int grid = 2131361985;
    public static final int group_divider = 2131361986;
    public static final int home = 2131361989;
    public static final int icon = 2131361992;
    public static final int icon_group = 2131361993;
    public static final int image = 2131361996;
    public static final int indicator_view = 2131361998;
    public static final int info = 2131361999;
    public static final int invisible = 2131362001;
    public static final int italic = 2131362002;
    public static final int item_touch_helper_previous_elevation = 2131362003;
    public static final int labeled = 2131362004;
    public static final int largeLabel = 2131362006;
    public static final int left = 2131362007;
    public static final int line1 = 2131362009;
    public static final int line3 = 2131362010;
    public static final int listMode = 2131362011;
    public static final int list_item = 2131362012;
    public static final int masked = 2131362015;
    public static final int message = 2131362017;
    public static final int mini = 2131362020;
    public static final int month_spinner = 2131362021;
    public static final int mtrl_child_content_container = 2131362023;
    public static final int mtrl_internal_children_alpha_tag = 2131362024;
    public static final int multiply = 2131362025;
    public static final int navigation_header_container = 2131362028;
    public static final int next = 2131362031;
    public static final int none = 2131362032;
    public static final int normal = 2131362033;
    public static final int notification_background = 2131362035;
    public static final int notification_main_column = 2131362036;
    public static final int notification_main_column_container = 2131362037;
    public static final int outline = 2131362042;
    public static final int packed = 2131362043;
    public static final int parallax = 2131362045;
    public static final int parent = 2131362046;
    public static final int parentPanel = 2131362047;
    public static final int parent_matrix = 2131362048;
    public static final int percent = 2131362049;
    public static final int pin = 2131362050;
    public static final int prev = 2131362051;
    public static final int progress_circular = 2131362055;
    public static final int progress_horizontal = 2131362056;
    public static final int radio = 2131362057;
    public static final int right = 2131362065;
    public static final int right_icon = 2131362066;
    public static final int right_side = 2131362067;
    public static final int save_image_matrix = 2131362068;
    public static final int save_non_transition_alpha = 2131362069;
    public static final int save_scale_type = 2131362070;
    public static final int screen = 2131362071;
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
    public static final int shortcut = 2131362094;
    public static final int smallLabel = 2131362099;
    public static final int snackbar_action = 2131362100;
    public static final int snackbar_text = 2131362101;
    public static final int spacer = 2131362104;
    public static final int split_action_bar = 2131362105;
    public static final int spread = 2131362106;
    public static final int spread_inside = 2131362107;
    public static final int square = 2131362108;
    public static final int src_atop = 2131362109;
    public static final int src_in = 2131362110;
    public static final int src_over = 2131362111;
    public static final int start = 2131362113;
    public static final int stretch = 2131362115;
    public static final int submenuarrow = 2131362116;
    public static final int submit_area = 2131362117;
    public static final int tabMode = 2131362118;
    /**
     * The tag_* and transition_* fields keep to the same ascending sequence. Because every value
     * in the class is unique, any two of these used as keys in one place cannot collide.
     */
    public static final int tag_transition_group = 2131362124;
    public static final int tag_unhandled_key_event_manager = 2131362125;
    public static final int tag_unhandled_key_listeners = 2131362126;
    public static final int text = 2131362127;
    public static final int text2 = 2131362128;
    public static final int textSpacerNoButtons = 2131362129;
    public static final int textSpacerNoTitle = 2131362130;
    public static final int text_input_password_toggle = 2131362132;
    public static final int textinput_counter = 2131362133;
    public static final int textinput_error = 2131362134;
    public static final int textinput_helper_text = 2131362135;
    public static final int time = 2131362136;
    public static final int title = 2131362137;
    public static final int titleDividerNoCustom = 2131362138;
    public static final int title_template = 2131362139;
    public static final int title_text = 2131362140;
    public static final int top = 2131362150;
    public static final int topPanel = 2131362151;
    public static final int touch_outside = 2131362152;
    public static final int transition_current_scene = 2131362153;
    public static final int transition_layout_save = 2131362154;
    public static final int transition_position = 2131362155;
    public static final int transition_scene_layoutid_cache = 2131362156;
    public static final int transition_transform = 2131362157;
    public static final int uniform = 2131362161;
    public static final int unlabeled = 2131362163;
    public static final int up = 2131362164;
    public static final int view_offset_helper = 2131362168;
    public static final int visible = 2131362169;
    public static final int week_days = 2131362170;
    public static final int wrap = 2131362179;
    public static final int wrap_content = 2131362180;
    /**
     * This is the largest value, 2131362183. The span from 2131361836 covers 348 numbers, but only
     * 171 fields are declared, so many numbers in the range have no name here.
     */
    public static final int year = 2131362183;
}
