/*
 * Builds its preference list from the R.xml.preferences resource when the fragment is created.
 */
package es.belralin.android.brabetia.pharaohs.prefs;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import es.belralin.android.brabetia.pharaohs.R;

/**
 * The preference screen.
 */
public class PreferencesFragment extends PreferenceFragment {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, which sets up the fragment's preference manager.
		addPreferencesFromResource(R.xml.preferences);
	}
}
