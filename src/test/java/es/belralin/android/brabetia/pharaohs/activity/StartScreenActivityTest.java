/*
 * Checks that launching through AppLauncher.start ends on KingdomTreeActivity, with the splash
 * preference at its default and with "prefSplashScreen" stored false. Only the class of the
 * returned activity is compared.
 */
package es.belralin.android.brabetia.pharaohs.activity;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import es.belralin.android.brabetia.pharaohs.AppLauncher;

@RunWith(RobolectricTestRunner.class)
public class StartScreenActivityTest {
	@Test
	public void splashOpensTheKingdomTree() throws Exception {
		assertEquals(KingdomTreeActivity.class, AppLauncher.start().getClass());
	}

	@Test
	public void withoutSplashTheTreeOpensAtOnce() throws Exception {
		// commit() stores the value before start runs.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("prefSplashScreen", false).commit();
		assertEquals(KingdomTreeActivity.class, AppLauncher.start().getClass());
	}
}
