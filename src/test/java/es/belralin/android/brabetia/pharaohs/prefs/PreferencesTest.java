/*
 * Tests the preferences screen: its fragment holds the three keys, its theme follows "prefTheme",
 * and storing a new theme finishes and restarts both the preferences screen and a
 * KingdomTreeActivity behind it, the latter with its intent extra kept. prefs() returns the
 * application's default shared preferences, written with commit() so values are stored before the
 * next step.
 */
package es.belralin.android.brabetia.pharaohs.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import es.belralin.android.brabetia.pharaohs.R;
import es.belralin.android.brabetia.pharaohs.activity.KingdomTreeActivity;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {
	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@Test
	public void showsThePreferencesInTheStyleOfTheTheme() {
		PreferencesActivity light = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
		// Idling the main looper lets the fragment transaction run before the lookup.
		shadowOf(Looper.getMainLooper()).idle();
		PreferenceFragment fragment = (PreferenceFragment) light.getFragmentManager().findFragmentById(android.R.id.content);
		assertNotNull(fragment.findPreference("prefSplashScreen"));
		assertNotNull(fragment.findPreference("prefHieroSet"));
		assertNotNull(fragment.findPreference("prefTheme"));
		// With no "prefTheme" stored yet, the Light preference style applies.
		assertEquals(R.style.AppTheme_Preference_Light, (long) shadowOf(light).callGetThemeResId());

		prefs().edit().putString("prefTheme", "2").commit();
		PreferencesActivity dark = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
		assertEquals(R.style.AppTheme_Preference_Dark, (long) shadowOf(dark).callGetThemeResId());
	}

	@Test
	public void aNewThemeRestartsThePreferencesAndTheScreenBehind() {
		ActivityController<KingdomTreeActivity> tree = Robolectric.buildActivity(KingdomTreeActivity.class,
				new Intent().putExtra("paramPharaoh", "04-02")).setup();
		PreferencesActivity preferences = Robolectric.buildActivity(PreferencesActivity.class).setup().get();
		// Storing "3" while the screen is open makes it finish and start a new
		// PreferencesActivity, with no lifecycle step in between.
		prefs().edit().putString("prefTheme", "3").commit();
		assertTrue(preferences.isFinishing());
		assertEquals(PreferencesActivity.class.getName(),
				shadowOf(preferences).getNextStartedActivity().getComponent().getClassName());

		// The tree reacts only once paused and resumed, then finishes and restarts from an intent
		// that keeps "04-02".
		tree.pause().resume();
		assertTrue(tree.get().isFinishing());
		Intent restart = shadowOf(tree.get()).getNextStartedActivity();
		assertEquals(KingdomTreeActivity.class.getName(), restart.getComponent().getClassName());
		assertEquals("04-02", restart.getStringExtra("paramPharaoh"));
		// Built from that intent it stays open, themed AppTheme_Nile for the value "3".
		KingdomTreeActivity themed = Robolectric.buildActivity(KingdomTreeActivity.class, restart).setup().get();
		assertFalse(themed.isFinishing());
		assertEquals(R.style.AppTheme_Nile, (long) shadowOf((Activity) themed).callGetThemeResId());
	}
}
