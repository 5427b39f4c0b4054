/*
 * Names layout resources with fixed int ids, all with upper 16 bits 0x7f0a, rising strictly from
 * field to field so that no two share a value. As public static final int fields set from
 * literals, they are compile-time constants: callers compile the number in, and a changed value
 * reaches a caller only when that caller is recompiled.
 */
package app.res;

/**
 * Final and stateless; with no declared constructor, Java gives it a public no-argument one, but
 * all data sits in the static fields.
 */
public final class LayoutIds {
	/**
	 * 0x7f0a0000 is 2131361792 in decimal. Entries run from 0x0000 to 0x0018 without a break
	 * before launcher.
	 */
	public static final int abc_action_bar_title_item = 0x7f0a0000;
	public static final int abc_action_bar_up_container = 0x7f0a0001;
	public static final int abc_action_bar_view_list_nav_layout = 0x7f0a0002;
	public static final int abc_action_menu_item_layout = 0x7f0a0003;
	public static final int abc_action_menu_layout = 0x7f0a0004;
	public static final int abc_action_mode_bar = 0x7f0a0005;
	public static final int abc_action_mode_close_item_material = 0x7f0a0006;
	public static final int abc_activity_chooser_view = 0x7f0a0007;
	public static final int abc_activity_chooser_view_list_item = 0x7f0a0008;
	public static final int abc_alert_dialog_button_bar_material = 0x7f0a0009;
	public static final int abc_alert_dialog_material = 0x7f0a000a;
	public static final int abc_dialog_title_material = 0x7f0a000b;
	public static final int abc_expanded_menu_layout = 0x7f0a000c;
	public static final int abc_list_menu_item_checkbox = 0x7f0a000d;
	public static final int abc_list_menu_item_icon = 0x7f0a000e;
	public static final int abc_list_menu_item_layout = 0x7f0a000f;
	public static final int abc_list_menu_item_radio = 0x7f0a0010;
	public static final int abc_popup_menu_item_layout = 0x7f0a0011;
	public static final int abc_screen_content_include = 0x7f0a0012;
	public static final int abc_screen_simple = 0x7f0a0013;
	public static final int abc_screen_simple_overlay_action_mode = 0x7f0a0014;
	public static final int abc_screen_toolbar = 0x7f0a0015;
	public static final int abc_search_dropdown_item_icons_2line = 0x7f0a0016;
	public static final int abc_search_view = 0x7f0a0017;
	public static final int abc_select_dialog_material = 0x7f0a0018;
	/**
	 * Entries jump here from 0x0018 to 0x0024. StringIds also has a field named launcher, with
	 * value 0x7f0d005c, so the same name yields a different int in each class. A caller must use
	 * the class that matches the kind of resource it asks for.
	 */
	public static final int launcher = 0x7f0a0024;
	public static final int launcher_list_item_icon_text = 0x7f0a0025;
	public static final int notification_media_action = 0x7f0a0026;
	public static final int notification_media_cancel_action = 0x7f0a0027;
	public static final int notification_template_big_media = 0x7f0a0028;
	public static final int notification_template_big_media_narrow = 0x7f0a0029;
	public static final int notification_template_lines = 0x7f0a002a;
	public static final int notification_template_media = 0x7f0a002b;
	public static final int notification_template_part_chronometer = 0x7f0a002c;
	public static final int notification_template_part_time = 0x7f0a002d;
	public static final int preference_category_material = 0x7f0a0030;
	public static final int preference_dialog_edittext_material = 0x7f0a0031;
	public static final int preference_material = 0x7f0a0032;
	public static final int preference_seekbar_material = 0x7f0a0033;
	public static final int preference_widget_checkbox = 0x7f0a0034;
	public static final int preference_widget_switch = 0x7f0a0035;
	public static final int select_dialog_item_material = 0x7f0a0038;
	public static final int select_dialog_multichoice_material = 0x7f0a0039;
	public static final int select_dialog_singlechoice_material = 0x7f0a003a;
	public static final int support_simple_spinner_dropdown_item = 0x7f0a003f;
	/**
	 * This is the highest id in the class; its low 16 bits are 0x0040, or 64.
	 */
	public static final int toast = 0x7f0a0040;
}
