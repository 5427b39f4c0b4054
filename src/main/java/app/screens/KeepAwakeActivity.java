/*
 * Plain activity with the same setup as BasePrefsActivity: on creation it initialises the glyph
 * loader and loads ligatures and flash statistics. setKeepScreenOn sets or clears the window's
 * keep-screen-on flag.
 */
package app.screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import app.bitmap.BrabetiaLoader;
import app.charmap.BrabetiaRepository;

public class KeepAwakeActivity extends Activity {
	
	public void setKeepScreenOn(boolean keepAwake) {
		if (keepAwake) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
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
