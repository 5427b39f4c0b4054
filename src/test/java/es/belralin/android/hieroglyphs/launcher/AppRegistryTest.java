/*
 * Checks with Robolectric that AppRegistry marks an entry available exactly when its package is
 * installed, comparing all five entries against one fake package and the test app's own package.
 */
package es.belralin.android.hieroglyphs.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppRegistryTest {
	@Test
	public void companionAppsAreAvailableWhenInstalled() {
		Context ctx = RuntimeEnvironment.getApplication();
		PackageInfo wallpaper = new PackageInfo();
		wallpaper.packageName = "es.belralin.android.brabetia.wallpaper";
		// Registered in the shadow package manager before the registry is queried.
		shadowOf(ctx.getPackageManager()).installPackage(wallpaper);
		List<AppEntry> apps = AppRegistry.getInstance(ctx).getApps();
		assertEquals(5, apps.size());
		for (AppEntry app : apps) {
			boolean installed = app.getPackageName().equals(wallpaper.packageName)
					|| app.getPackageName().equals(ctx.getPackageName());
			// The package name is the failure message, so a mismatch names the wrong entry.
			assertEquals(app.getPackageName(), installed, app.isAvailable());
		}
		// Pins the list order: entry two is installed, entry zero is not.
		assertTrue(apps.get(2).isAvailable());
		assertFalse(apps.get(0).isAvailable());
	}
}
