/*
 * Tests the splash view and its spring. The first test lays out a DynamicZoomView at 640 by 360,
 * moves every particle straight to its target, draws once and checks the blank margins above and
 * below match within 2 px; the second checks that a displaced spring with no velocity is not at
 * rest.
 */
package es.belralin.android.brabetia.pharaohs.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.view.View;
import android.view.animation.AlphaAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.animation.SpringAnimator;
import app.bitmap.BrabetiaLoader;
import es.belralin.android.brabetia.pharaohs.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DynamicZoomViewTest {

	/** The first or last row of the bitmap that has a drawn pixel. */
	private static int drawnRow(Bitmap bitmap, boolean first) {
		for (int i = 0; i < bitmap.getHeight(); i++) {
			// Counts rows from the top or the bottom: with 360 rows, i = 0 gives y = 359 when
			// searching for the last.
			int y = first ? i : bitmap.getHeight() - 1 - i;
			for (int x = 0; x < bitmap.getWidth(); x++) {
				// Any nonzero pixel counts, since the fresh bitmap is all zero; -1 means nothing
				// was drawn.
				if (bitmap.getPixel(x, y) != 0) {
					return y;
				}
			}
		}
		return -1;
	}

	@Test
	public void theSettledSplashGlyphsAreCentred() {
		Activity activity = Robolectric.buildActivity(Activity.class).create().get();
		activity.setTheme(R.style.AppTheme_Alabaster);
		BrabetiaLoader.init(activity);
		DynamicZoomView view = new DynamicZoomView(activity);
		// An animation from alpha 1 to 1 holds full opacity throughout.
		view.setFadeAnimation(new AlphaAnimation(1, 1));
		// landscape: the wide text fills the width and is centred in the height
		view.measure(View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 640, 360);
		for (SpringAnimator particle : view.particles) {
			// Each particle is set on its target, so draw sees the settled layout.
			particle.setPosition(new PointF(particle.getTarget().x, particle.getTarget().y), 0);
		}
		Bitmap bitmap = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		int top = drawnRow(bitmap, true);
		// The bottom margin counts rows below the last drawn one, e.g. rows 120 to 239 give 120
		// each way.
		int bottom = 359 - drawnRow(bitmap, false);
		assertEquals(top, bottom, 2);
	}

	@Test
	public void aSpringPastItsTargetIsNotAtRest() {
		SpringAnimator spring = new SpringAnimator(10f, 1f);
		spring.setPosition(new PointF(50, 50), 0);
		spring.setTarget(new PointF(0, 0), 0);
		// Zero velocity alone, with the target 50 away on each axis, must not mean rest.
		spring.setVelocity(new PointF(0, 0), 0);
		assertFalse(spring.isAtRest());
	}
}
