/*
 * Names view ids with fixed int values for use wherever an int id is expected. All have upper 16
 * bits 0x7f08 and rise strictly from field to field, so every value is distinct and all can serve
 * together as case labels in one switch. Each public static final int set from a literal is a
 * compile-time constant, so callers hold their own copy of the number and see a changed value only
 * after recompiling.
 */
package app.res;

/**
 * Final and stateless; no constructor is declared, so Java supplies a public no-argument one, and
 * fields are read through the class, not an instance.
 */
public final class ViewIds {
	/**
	 * This is the lowest id here, 0x7f080000 or 2131230720 in decimal. action0 through
	 * action_bar_title take entries 0x0000 to 0x0007 with no break, then action_context_bar jumps
	 * to 0x000a.
	 */
	public static final int action0 = 0x7f080000;
	public static final int action_bar = 0x7f080001;
	public static final int action_bar_activity_content = 0x7f080002;
	public static final int action_bar_container = 0x7f080003;
	public static final int action_bar_root = 0x7f080004;
	public static final int action_bar_spinner = 0x7f080005;
	public static final int action_bar_subtitle = 0x7f080006;
	public static final int action_bar_title = 0x7f080007;
	public static final int action_context_bar = 0x7f08000a;
	public static final int action_divider = 0x7f08000b;
	public static final int action_menu_divider = 0x7f080014;
	public static final int action_menu_presenter = 0x7f080015;
	public static final int action_mode_bar = 0x7f080016;
	public static final int action_mode_bar_stub = 0x7f080017;
	public static final int action_mode_close_button = 0x7f080018;
	public static final int activity_chooser_view_content = 0x7f080024;
	public static final int add = 0x7f080025;
	/**
	 * Names mix camel case and underscores, and values follow the names compared character by
	 * character. So alertTitle (0x7f080026) falls between add (0x25) and always (0x27).
	 */
	public static final int alertTitle = 0x7f080026;
	public static final int always = 0x7f080027;
	public static final int apps_grid = 0x7f080028;
	public static final int beginning = 0x7f08002a;
	public static final int buttonPanel = 0x7f08002e;
	public static final int cancel_action = 0x7f08002f;
	public static final int checkbox = 0x7f080031;
	public static final int chronometer = 0x7f080032;
	public static final int clear = 0x7f080033;
	public static final int collapseActionView = 0x7f080035;
	public static final int contentPanel = 0x7f080037;
	public static final int custom = 0x7f080038;
	public static final int customPanel = 0x7f080039;
	public static final int darken = 0x7f08003a;
	public static final int decor_content_parent = 0x7f08003b;
	public static final int default_activity_button = 0x7f08003c;
	public static final int disableHome = 0x7f08003f;
	public static final int dst = 0x7f080040;
	public static final int dst_atop = 0x7f080041;
	public static final int dst_in = 0x7f080042;
	public static final int dst_out = 0x7f080043;
	public static final int dst_over = 0x7f080044;
	public static final int edit_query = 0x7f080046;
	public static final int edittext_container = 0x7f080047;
	public static final int end = 0x7f080048;
	public static final int end_padder = 0x7f080049;
	public static final int expand_activities_button = 0x7f08004a;
	public static final int expanded_menu = 0x7f08004b;
	public static final int home = 0x7f08004e;
	public static final int homeAsUp = 0x7f08004f;
	public static final int icon = 0x7f080050;
	public static final int ifRoom = 0x7f080051;
	public static final int image = 0x7f080052;
	public static final int info = 0x7f080053;
	public static final int lighten = 0x7f080056;
	public static final int line1 = 0x7f080057;
	public static final int line3 = 0x7f080058;
	/**
	 * listMode (0x59) comes before list_item (0x5a) because the character M orders before the
	 * underscore.
	 */
	public static final int listMode = 0x7f080059;
	public static final int list_item = 0x7f08005a;
	public static final int media_actions = 0x7f08005b;
	public static final int middle = 0x7f08005c;
	public static final int multiply = 0x7f08005d;
	public static final int never = 0x7f08005e;
	public static final int none = 0x7f080063;
	public static final int normal = 0x7f080064;
	public static final int overlay = 0x7f080065;
	public static final int parentPanel = 0x7f080066;
	public static final int progress_circular = 0x7f08006a;
	public static final int progress_horizontal = 0x7f08006b;
	public static final int radio = 0x7f08006c;
	public static final int screen = 0x7f08006d;
	public static final int scrollIndicatorDown = 0x7f08006e;
	public static final int scrollIndicatorUp = 0x7f08006f;
	public static final int scrollView = 0x7f080070;
	public static final int search_badge = 0x7f080073;
	public static final int search_bar = 0x7f080074;
	public static final int search_button = 0x7f080075;
	public static final int search_close_btn = 0x7f080076;
	public static final int search_edit_frame = 0x7f080077;
	public static final int search_go_btn = 0x7f080078;
	public static final int search_mag_icon = 0x7f080079;
	public static final int search_plate = 0x7f08007a;
	/**
	 * search_badge through search_voice_btn run consecutively from 0x0073 to 0x007c in these
	 * values. Code should still name each field rather than add offsets to search_badge.
	 */
	public static final int search_src_text = 0x7f08007b;
	public static final int search_voice_btn = 0x7f08007c;
	public static final int seekbar = 0x7f08007d;
	public static final int select_dialog_listview = 0x7f08007e;
	public static final int shortcut = 0x7f080080;
	public static final int showCustom = 0x7f080081;
	public static final int showHome = 0x7f080082;
	public static final int showTitle = 0x7f080083;
	public static final int spacer = 0x7f080085;
	public static final int split_action_bar = 0x7f080086;
	public static final int src = 0x7f080087;
	public static final int src_atop = 0x7f080088;
	public static final int src_in = 0x7f080089;
	public static final int src_out = 0x7f08008a;
	public static final int src_over = 0x7f08008b;
	public static final int status_bar_latest_event_content = 0x7f08008c;
	public static final int submit_area = 0x7f08008d;
	public static final int switchWidget = 0x7f08008e;
	public static final int tabMode = 0x7f08008f;
	public static final int text = 0x7f080091;
	/**
	 * text2 (0x92) precedes textSpacerNoButtons (0x93) because the digit 2 orders before the
	 * letter S.
	 */
	public static final int text2 = 0x7f080092;
	public static final int textSpacerNoButtons = 0x7f080093;
	public static final int time = 0x7f080094;
	public static final int title = 0x7f080095;
	public static final int title_template = 0x7f080096;
	public static final int toast_layout = 0x7f080097;
	public static final int toast_text = 0x7f080098;
	public static final int topPanel = 0x7f080099;
	/**
	 * Entries jump from 0x0099 at topPanel to 0x009d at up, and again from 0x009e to 0x00a1 before
	 * withText.
	 */
	public static final int up = 0x7f08009d;
	public static final int useLogo = 0x7f08009e;
	public static final int withText = 0x7f0800a1;
	public static final int wrap_content = 0x7f0800a2;
	/**
	 * This is the highest id here, 0x7f0800a3; id & 0xffff on it yields 0xa3, or 163.
	 */
	public static final int xor = 0x7f0800a3;
}
