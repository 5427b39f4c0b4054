/*
 * Names string resources with fixed int ids, all with upper 16 bits 0x7f0d, rising strictly from
 * field to field. Each is a public static final int set from a literal, so Java copies the number
 * into each caller at compile time. A changed value reaches a caller only after that caller is
 * recompiled.
 */
package app.res;

public final class StringIds {
	public static final int abc_action_bar_home_description = 0x7f0d0000;
	public static final int abc_action_bar_home_description_format = 0x7f0d0001;
	public static final int abc_action_bar_home_subtitle_description_format = 0x7f0d0002;
	public static final int abc_action_bar_up_description = 0x7f0d0003;
	public static final int abc_action_menu_overflow_description = 0x7f0d0004;
	public static final int abc_action_mode_done = 0x7f0d0005;
	public static final int abc_activity_chooser_view_see_all = 0x7f0d0006;
	public static final int abc_activitychooserview_choose_application = 0x7f0d0007;
	public static final int abc_capital_off = 0x7f0d0008;
	public static final int abc_capital_on = 0x7f0d0009;
	public static final int abc_search_hint = 0x7f0d000a;
	public static final int abc_searchview_description_clear = 0x7f0d000b;
	public static final int abc_searchview_description_query = 0x7f0d000c;
	public static final int abc_searchview_description_search = 0x7f0d000d;
	public static final int abc_searchview_description_submit = 0x7f0d000e;
	public static final int abc_searchview_description_voice = 0x7f0d000f;
	public static final int abc_shareactionprovider_share_with = 0x7f0d0010;
	public static final int abc_shareactionprovider_share_with_application = 0x7f0d0011;
	public static final int abc_toolbar_collapse_description = 0x7f0d0012;
	/**
	 * Entries jump from 0x0012 at abc_toolbar_collapse_description to 0x0019 here, so neighbouring
	 * fields are not always one apart.
	 */
	public static final int alarm_sound_default = 0x7f0d0019;
	public static final int capital_off = 0x7f0d001d;
	public static final int capital_on = 0x7f0d001e;
	public static final int cartouches = 0x7f0d001f;
	/**
	 * Values follow the text order of the names, not the numbers in them. dynasty_1 is 0x7f0d0022,
	 * dynasty_10 is 0x7f0d0023, dynasty_19 is 0x7f0d002c, and only then does dynasty_2 come at
	 * 0x7f0d002d. So dynasty_1 + 1 is dynasty_10, not dynasty_2; map each dynasty number to its
	 * field explicitly.
	 */
	public static final int dynasty_1 = 0x7f0d0022;
	public static final int dynasty_10 = 0x7f0d0023;
	public static final int dynasty_11 = 0x7f0d0024;
	public static final int dynasty_12 = 0x7f0d0025;
	public static final int dynasty_13 = 0x7f0d0026;
	public static final int dynasty_14 = 0x7f0d0027;
	public static final int dynasty_15 = 0x7f0d0028;
	public static final int dynasty_16 = 0x7f0d0029;
	public static final int dynasty_17 = 0x7f0d002a;
	public static final int dynasty_18 = 0x7f0d002b;
	public static final int dynasty_19 = 0x7f0d002c;
	public static final int dynasty_2 = 0x7f0d002d;
	public static final int dynasty_20 = 0x7f0d002e;
	public static final int dynasty_21 = 0x7f0d002f;
	public static final int dynasty_22 = 0x7f0d0030;
	public static final int dynasty_23 = 0x7f0d0031;
	public static final int dynasty_24 = 0x7f0d0032;
	public static final int dynasty_25 = 0x7f0d0033;
	public static final int dynasty_26 = 0x7f0d0034;
	public static final int dynasty_27 = 0x7f0d0035;
	public static final int dynasty_28 = 0x7f0d0036;
	public static final int dynasty_29 = 0x7f0d0037;
	public static final int dynasty_3 = 0x7f0d0038;
	public static final int dynasty_30 = 0x7f0d0039;
	public static final int dynasty_31 = 0x7f0d003a;
	public static final int dynasty_32 = 0x7f0d003b;
	public static final int dynasty_33 = 0x7f0d003c;
	public static final int dynasty_34 = 0x7f0d003d;
	public static final int dynasty_4 = 0x7f0d003e;
	public static final int dynasty_5 = 0x7f0d003f;
	public static final int dynasty_6 = 0x7f0d0040;
	public static final int dynasty_7 = 0x7f0d0041;
	public static final int dynasty_8 = 0x7f0d0042;
	public static final int dynasty_9 = 0x7f0d0043;
	/**
	 * StringIds.hieroglyphs (0x7f0d0049) and RawIds.hieroglyphs (0x7f0c0002) share a name but
	 * differ in value, so the class chosen decides which resource the id names.
	 */
	public static final int hieroglyphs = 0x7f0d0049;
	/**
	 * The kingdom fields follow the same text order: kingdom_0 is 0x50, kingdom_1 is 0x51,
	 * kingdom_10 is 0x52, then kingdom_2 to kingdom_9 take 0x53 to 0x5a. So kingdom_n equals
	 * 0x7f0d0051 + n only for n from 2 to 9; for example, kingdom_9 is 0x7f0d0051 + 9 =
	 * 0x7f0d005a.
	 */
	public static final int kingdom_0 = 0x7f0d0050;
	public static final int kingdom_1 = 0x7f0d0051;
	public static final int kingdom_10 = 0x7f0d0052;
	public static final int kingdom_2 = 0x7f0d0053;
	public static final int kingdom_3 = 0x7f0d0054;
	public static final int kingdom_4 = 0x7f0d0055;
	public static final int kingdom_5 = 0x7f0d0056;
	public static final int kingdom_6 = 0x7f0d0057;
	public static final int kingdom_7 = 0x7f0d0058;
	public static final int kingdom_8 = 0x7f0d0059;
	public static final int kingdom_9 = 0x7f0d005a;
	public static final int kingdoms = 0x7f0d005b;
	public static final int launcher = 0x7f0d005c;
	public static final int notification_sound_default = 0x7f0d0061;
	public static final int pharaoh = 0x7f0d0063;
	public static final int pharaohs = 0x7f0d0064;
	public static final int ringtone_default = 0x7f0d0067;
	public static final int ringtone_picker_title = 0x7f0d0068;
	public static final int ringtone_silent = 0x7f0d0069;
	/**
	 * This is the highest id in the class, reached after a jump from 0x0069 at ringtone_silent to
	 * 0x0076.
	 */
	public static final int status_bar_notification_info_overflow = 0x7f0d0076;
}
