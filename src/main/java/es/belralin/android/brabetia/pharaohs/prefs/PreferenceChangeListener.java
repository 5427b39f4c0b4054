/*
 * Reacts to any preference change by restarting the preferences screen when the stored theme no
 * longer matches the theme index it was created with.
 */
package es.belralin.android.brabetia.pharaohs.prefs;

import android.content.Intent;
import android.content.SharedPreferences;

class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
	final PreferencesActivity activity;

	PreferenceChangeListener(PreferencesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs,	String key) {
		// prefTheme is stored as a string; a missing value reads as 0.
		int newTheme = Integer.valueOf(prefs.getString("prefTheme", "0"));
		if (activity.themeIndex != newTheme) {
			activity.finish();
			activity.startActivity(new Intent(activity, PreferencesActivity.class));
		}
	}
}
