/*
 * Base for activities that apply stored preferences. On creation it initialises the shared glyph
 * loader and loads ligatures and flash statistics. When a result for request code 1 returns, it
 * passes the default shared preferences to the subclass's applyPreferences. setKeepScreenOn sets
 * or clears the window's keep-screen-on flag.
 */
package app.screens;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.ActionBarActivity;
import android.view.WindowManager;

import app.bitmap.BrabetiaLoader;
import app.charmap.BrabetiaRepository;

public abstract class BasePrefsActivity extends ActionBarActivity {

	public void setKeepScreenOn(boolean keepAwake) {
		if (keepAwake) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	protected abstract void applyPreferences(SharedPreferences prefs);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Request code 1 reapplies preferences whatever the result code; other codes go to the
		// superclass.
		switch (requestCode) {

			case 1:
				// reload the preferences
				applyPreferences(PreferenceManager.getDefaultSharedPreferences(this));
				break;

			default:
				super.onActivityResult(requestCode, resultCode, data);
				break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BrabetiaLoader.init(this);
		BrabetiaRepository.getInstance().getLigatures(this);
		BrabetiaRepository.getInstance().loadFlashStatistics(this);
	}

}
