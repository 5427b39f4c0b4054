/*
 * Names drawable resources with fixed int ids that callers pass wherever an int resource id is
 * expected. Each field is a public static final int set from a literal, so Java treats it as a
 * compile-time constant. A caller's compiled class holds the number itself, reading a field never
 * runs this class's initializer, and a value edited here reaches a caller only after that caller
 * is recompiled. Values rise strictly from one field to the next, so no two fields share a value
 * and all of them can serve together as case labels in one switch.
 */
package app.res;

/**
 * Final, so it cannot be subclassed. No constructor is declared, so Java supplies a public
 * no-argument one, but an instance carries no state because every field is static. Every value
 * here has the upper 16 bits 0x7f07, which keeps these ids apart from those in LayoutIds (0x7f0a),
 * StringIds (0x7f0d) and ViewIds (0x7f08).
 */
public final class DrawableIds {
	/**
	 * This is the lowest id in the class: 0x7f070000 is 2131165184 in decimal. Every value here
	 * stays below 0x7f080000, so each is positive and fits an int with the sign bit clear. The
	 * expression id & 0xffff gives 0 for this field and 0x9a (154) for wildcard.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070000;
	public static final int abc_action_bar_item_background_material = 0x7f070001;
	public static final int abc_btn_borderless_material = 0x7f070002;
	public static final int abc_btn_check_material = 0x7f070003;
	public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070004;
	public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070005;
	public static final int abc_btn_colored_material = 0x7f070006;
	public static final int abc_btn_default_mtrl_shape = 0x7f070007;
	public static final int abc_btn_radio_material = 0x7f070008;
	public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070009;
	public static final int abc_btn_radio_to_on_mtrl_000_light = 0x7f07000a;
	public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f07000b;
	public static final int abc_btn_radio_to_on_mtrl_015_light = 0x7f07000c;
	public static final int abc_btn_rating_star_off_mtrl_alpha = 0x7f07000d;
	public static final int abc_btn_rating_star_on_mtrl_alpha = 0x7f07000e;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f07000f;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070010;
	public static final int abc_cab_background_internal_bg = 0x7f070011;
	public static final int abc_cab_background_top_material = 0x7f070012;
	public static final int abc_cab_background_top_mtrl_alpha = 0x7f070013;
	public static final int abc_control_background_material = 0x7f070014;
	public static final int abc_dialog_material_background_dark = 0x7f070015;
	public static final int abc_dialog_material_background_light = 0x7f070016;
	public static final int abc_edit_text_material = 0x7f070017;
	public static final int abc_ic_ab_back_mtrl_am_alpha = 0x7f070018;
	public static final int abc_ic_clear_mtrl_alpha = 0x7f070019;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001a;
	public static final int abc_ic_go_search_api_mtrl_alpha = 0x7f07001b;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07001c;
	public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07001d;
	public static final int abc_ic_menu_moreoverflow_mtrl_alpha = 0x7f07001e;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f07001f;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070020;
	public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070021;
	public static final int abc_ic_search_api_mtrl_alpha = 0x7f070022;
	public static final int abc_ic_star_black_16dp = 0x7f070023;
	public static final int abc_ic_star_black_36dp = 0x7f070024;
	public static final int abc_ic_star_half_black_16dp = 0x7f070025;
	public static final int abc_ic_star_half_black_36dp = 0x7f070026;
	public static final int abc_ic_voice_search_api_mtrl_alpha = 0x7f070027;
	public static final int abc_item_background_holo_dark = 0x7f070028;
	public static final int abc_item_background_holo_light = 0x7f070029;
	public static final int abc_list_divider_mtrl_alpha = 0x7f07002a;
	public static final int abc_list_focused_holo = 0x7f07002b;
	public static final int abc_list_longpressed_holo = 0x7f07002c;
	public static final int abc_list_pressed_holo_dark = 0x7f07002d;
	public static final int abc_list_pressed_holo_light = 0x7f07002e;
	public static final int abc_list_selector_background_transition_holo_dark = 0x7f07002f;
	public static final int abc_list_selector_background_transition_holo_light = 0x7f070030;
	public static final int abc_list_selector_disabled_holo_dark = 0x7f070031;
	public static final int abc_list_selector_disabled_holo_light = 0x7f070032;
	public static final int abc_list_selector_holo_dark = 0x7f070033;
	public static final int abc_list_selector_holo_light = 0x7f070034;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070035;
	public static final int abc_popup_background_mtrl_mult = 0x7f070036;
	public static final int abc_ratingbar_full_material = 0x7f070037;
	public static final int abc_ratingbar_indicator_material = 0x7f070038;
	public static final int abc_ratingbar_small_material = 0x7f070039;
	public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003a;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003b;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003c;
	public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003d;
	public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003e;
	public static final int abc_seekbar_thumb_material = 0x7f07003f;
	public static final int abc_seekbar_track_material = 0x7f070040;
	public static final int abc_spinner_mtrl_am_alpha = 0x7f070041;
	public static final int abc_spinner_textfield_background_material = 0x7f070042;
	public static final int abc_switch_thumb_material = 0x7f070043;
	public static final int abc_switch_track_mtrl_alpha = 0x7f070044;
	public static final int abc_tab_indicator_material = 0x7f070045;
	public static final int abc_tab_indicator_mtrl_alpha = 0x7f070046;
	public static final int abc_text_cursor_material = 0x7f070047;
	public static final int abc_textfield_activated_mtrl_alpha = 0x7f070048;
	public static final int abc_textfield_default_mtrl_alpha = 0x7f070049;
	public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f07004a;
	public static final int abc_textfield_search_default_mtrl_alpha = 0x7f07004b;
	public static final int abc_textfield_search_material = 0x7f07004c;
	/**
	 * Entries run without a break from 0x0000 up to 0x004d at animal, then jump to 0x0050 at bird.
	 * An id therefore cannot be found by adding an offset to another one; refer to each resource
	 * by its own field.
	 */
	public static final int animal = 0x7f07004d;
	public static final int bird = 0x7f070050;
	public static final int btn_radio_ka = 0x7f070051;
	/**
	 * For the five suffixes alabaster, faiyum, ka, nile and saqqara, button_X takes 0x7f070052 to
	 * 0x7f070056 and button_selector_X sits exactly five entries later. For example, button_nile
	 * is 0x7f070055 and button_selector_nile is 0x7f07005a. This spacing comes from the current
	 * values alone.
	 */
	public static final int button_alabaster = 0x7f070052;
	public static final int button_faiyum = 0x7f070053;
	public static final int button_ka = 0x7f070054;
	public static final int button_nile = 0x7f070055;
	public static final int button_saqqara = 0x7f070056;
	public static final int button_selector_alabaster = 0x7f070057;
	public static final int button_selector_faiyum = 0x7f070058;
	public static final int button_selector_ka = 0x7f070059;
	public static final int button_selector_nile = 0x7f07005a;
	public static final int button_selector_saqqara = 0x7f07005b;
	public static final int circle = 0x7f07005e;
	/**
	 * The list_selector fields keep no single stride per suffix. list_selector_alabaster is
	 * 0x7f07007d, the dark variants run 0x7e to 0x82, the plain faiyum, ka and nile ones 0x83 to
	 * 0x85, and the no_sel variants 0x86 to 0x8a. list_selector_saqqara comes last at 0x8b, after
	 * every no_sel field, so picking a selector by suffix needs an explicit mapping rather than a
	 * base plus an index.
	 */
	public static final int list_selector_alabaster = 0x7f07007d;
	public static final int list_selector_dark_alabaster = 0x7f07007e;
	public static final int list_selector_dark_faiyum = 0x7f07007f;
	public static final int list_selector_dark_ka = 0x7f070080;
	public static final int list_selector_dark_nile = 0x7f070081;
	public static final int list_selector_dark_saqqara = 0x7f070082;
	public static final int list_selector_faiyum = 0x7f070083;
	public static final int list_selector_ka = 0x7f070084;
	public static final int list_selector_nile = 0x7f070085;
	public static final int list_selector_no_sel_alabaster = 0x7f070086;
	public static final int list_selector_no_sel_faiyum = 0x7f070087;
	public static final int list_selector_no_sel_ka = 0x7f070088;
	public static final int list_selector_no_sel_nile = 0x7f070089;
	public static final int list_selector_no_sel_saqqara = 0x7f07008a;
	public static final int list_selector_saqqara = 0x7f07008b;
	public static final int notification_template_icon_bg = 0x7f07008d;
	public static final int person = 0x7f07008e;
	public static final int tall = 0x7f070093;
	public static final int toast_rect = 0x7f070094;
	public static final int toast_rect_ka = 0x7f070095;
	public static final int wide = 0x7f070099;
	/**
	 * This is the highest id in the class. Its low 16 bits, 0x009a or 154, are the largest entry
	 * number any field here holds.
	 */
	public static final int wildcard = 0x7f07009a;
}
