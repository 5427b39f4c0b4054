package app.brabetia.core.ui.android.theme;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import es.belralin.android.brabetia.pharaohs.R;

/**
 * The app's themes, chosen by the string preference "prefTheme": alabaster, faiyum, ka (the dark
 * one), nile and saqqara, indices 0 to 4.
 */
public class ThemeHelper {
	/**
	 * The order must match the stored "prefTheme" values 0 to 4. Reordering this array silently
	 * changes every saved choice.
	 */
	private static final int[] themes = { R.style.AppTheme_Alabaster, R.style.AppTheme_Faiyum,
			R.style.AppTheme_Ka, R.style.AppTheme_Nile, R.style.AppTheme_Saqqara };

	/** The index of the theme chosen in the preferences. */
	public static int getThemeIndex(Context context) {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// A non-numeric stored value throws NumberFormatException here. A value stored as a
		// non-String makes getString throw ClassCastException. With nothing stored, the default
		// "0" selects alabaster.
		return Integer.parseInt(prefs.getString("prefTheme", "0"));
	}

	/** Sets the chosen theme on the activity, before its super.onCreate, and returns it. */
	public static int getThemeId(Activity activity) {
		// A stored index outside 0 to 4 throws ArrayIndexOutOfBoundsException here.
		int themeId = themes[getThemeIndex(activity)];
		// The theme has to be set before any view is inflated, or the views already built keep the
		// previous theme.
		activity.setTheme(themeId);
		return themeId;
	}

	/**
	 * Reads from the given prefs, not the default ones, with the same parsing and range rules as
	 * getThemeIndex.
	 */
	public static void applyTheme(Activity activity, SharedPreferences prefs) {
		activity.setTheme(themes[Integer.parseInt(prefs.getString("prefTheme", "0"))]);
	}
}
