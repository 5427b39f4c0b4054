/*
 * Tests GalleryActivity through its private renderer, read by reflection. The action bar items
 * switch lighting and rotation and step the renderer's index, and that state, with the angle,
 * survives a save and restore into a new activity. It also checks that KingdomTreeActivity's
 * overflow menu has no gallery item but does have preferences. Menu items are taken from
 * KingdomTreeActivityTest's helpers by position.
 */
package es.belralin.android.brabetia.pharaohs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import es.belralin.android.brabetia.pharaohs.R;
import es.belralin.android.brabetia.pharaohs.opengl.GalleryRenderer;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
	private static GalleryRenderer renderer(GalleryActivity activity) throws Exception {
		Field field = GalleryActivity.class.getDeclaredField("renderer");
		field.setAccessible(true);
		return (GalleryRenderer) field.get(activity);
	}

	@Test
	public void withoutGlTheMenusHideTheGallery() {
		KingdomTreeActivity tree = Robolectric.buildActivity(KingdomTreeActivity.class).setup().get();
		// moreItem gives null when the overflow submenu has no item with the id.
		assertNull(KingdomTreeActivityTest.moreItem(tree, R.id.action_gallery));
		assertTrue(KingdomTreeActivityTest.moreItem(tree, R.id.action_prefs) != null);
	}

	@Test
	public void theActionsDriveTheRendererAndItsStateIsKept() throws Exception {
		ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class).setup();
		GalleryActivity activity = controller.get();
		GalleryRenderer renderer = renderer(activity);
		// After one press of item 0, lighting is off; item 1 stops rotation and swaps its icon for
		// the play drawable.
		activity.onOptionsItemSelected(KingdomTreeActivityTest.menuItem(activity, 0));
		assertFalse(renderer.isLighting());
		MenuItem rotate = KingdomTreeActivityTest.menuItem(activity, 1);
		activity.onOptionsItemSelected(rotate);
		assertFalse(renderer.isRotating());
		assertEquals(R.drawable.ic_action_play, shadowOf(rotate.getIcon()).getCreatedFromResId());
		activity.onOptionsItemSelected(KingdomTreeActivityTest.menuItem(activity, 2));
		assertEquals(2, renderer.getIndex());
		activity.onOptionsItemSelected(KingdomTreeActivityTest.menuItem(activity, 3));
		activity.onOptionsItemSelected(KingdomTreeActivityTest.menuItem(activity, 3));
		assertEquals(1, renderer.getIndex());
		// The angle is set directly so the restore check also covers a value that no menu action
		// sets.
		renderer.setAngle(30f);

		Bundle state = new Bundle();
		controller.saveInstanceState(state);
		// setup(state) hands the saved bundle to the new activity, as after a configuration
		// change.
		GalleryRenderer restored = renderer(Robolectric.buildActivity(GalleryActivity.class).setup(state).get());
		assertEquals(1, restored.getIndex());
		assertFalse(restored.isLighting());
		assertFalse(restored.isRotating());
		// Delta 0: the angle must come back exactly.
		assertEquals(renderer.getAngle(), restored.getAngle(), 0f);
	}
}
