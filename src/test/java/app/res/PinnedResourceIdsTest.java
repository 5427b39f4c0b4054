/*
 * Checks that the numeric ids held in the PharaohNames kingdom and dynasty maps, and
 * DrawableIds.person, resolve in the app's resources to the expected English names and to a bitmap
 * that decodes. The lowest and highest map keys are checked, so ids written into code stay in step
 * with the resources.
 */
package app.res;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.charmap.PharaohNames;

@RunWith(RobolectricTestRunner.class)
public class PinnedResourceIdsTest {
	@Test
	public void numericIdsResolveToTheirResources() {
		Resources res = RuntimeEnvironment.getApplication().getResources();
		assertEquals("Early Dynastic Period", res.getString(PharaohNames.kingdoms.get("0")));
		assertEquals("Roman Period", res.getString(PharaohNames.kingdoms.get("10")));
		assertEquals("2nd Dynasty", res.getString(PharaohNames.dynasties.get("02")));
		assertEquals("34th Dynasty", res.getString(PharaohNames.dynasties.get("34")));
		Bitmap person = BitmapFactory.decodeResource(res, DrawableIds.person);
		assertNotNull(person);
	}
}
