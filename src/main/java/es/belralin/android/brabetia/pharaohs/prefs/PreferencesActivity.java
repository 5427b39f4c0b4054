/*
 * Preferences screen themed from the saved theme index, which it keeps so PreferenceChangeListener
 * can compare against it. A listener registered in onCreate restarts the screen on a theme change.
 * It is unregistered in finish or onDestroy, whichever runs first. Below API 11 the preferences
 * load from XML into the activity itself; from 11 on, a PreferencesFragment replaces the content
 * view.
 */
package es.belralin.android.brabetia.pharaohs.prefs;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import app.brabetia.core.ui.android.theme.ThemeHelper;
import es.belralin.android.brabetia.pharaohs.R;

public class PreferencesActivity extends PreferenceActivity {

	int themeIndex;
	/**
	 * Held in a field because SharedPreferences keeps registered listeners only weakly.
	 */
	private SharedPreferences.OnSharedPreferenceChangeListener prefListener;

	@Override
	public void finish() {
		super.finish();

		// Clearing the field makes the second of finish and onDestroy skip unregistering.
		if (prefListener != null) {
			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			prefs.unregisterOnSharedPreferenceChangeListener(prefListener);
			prefListener = null;
		}
	}

	/** Destroyed without finish, as on a rotation, the screen's listener goes with it. */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (prefListener != null) {
			PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(prefListener);
			prefListener = null;
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		themeIndex = ThemeHelper.getThemeIndex(this);
		// Index 2 picks the dark style and any other value the light one; setTheme must come
		// before super.onCreate so the views are built with it.
		setTheme(themeIndex != 2 ? R.style.AppTheme_Preference_Light : R.style.AppTheme_Preference_Dark);

		super.onCreate(savedInstanceState);

		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		prefListener = new PreferenceChangeListener(this);
		prefs.registerOnSharedPreferenceChangeListener(prefListener);

		if (Build.VERSION.SDK_INT < 11) {
			addPreferencesFromResource(R.xml.preferences);
		} else {
			getFragmentManager().beginTransaction().replace(android.R.id.content, new PreferencesFragment()).commit();
		}
	}
}
