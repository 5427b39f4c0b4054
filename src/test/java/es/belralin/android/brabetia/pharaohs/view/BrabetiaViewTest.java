/*
 * Renders BrabetiaView off screen with native graphics and checks its pixels and layout fields.
 * setUp builds a bare Activity, sets the Alabaster theme and calls BrabetiaLoader.init before any
 * inflation; show() inflates a layout, sets the code string and transliteration, measures at an
 * exact width with unspecified height and lays the view out at that size.
 */
package es.belralin.android.brabetia.pharaohs.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.bitmap.BrabetiaLoader;
import es.belralin.android.brabetia.pharaohs.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrabetiaViewTest {
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).create().get();
		activity.setTheme(R.style.AppTheme_Alabaster);
		BrabetiaLoader.init(activity);
	}

	private BrabetiaView show(int layout, String mdc, String transliteration, int width) {
		BrabetiaView view = (BrabetiaView) activity.getLayoutInflater().inflate(layout, null);
		view.setCartoucheData(null, null, mdc, transliteration);
		view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, width, view.getMeasuredHeight());
		return view;
	}

	private static int pixels(Bitmap bitmap, int left, int right, int color) {
		int n = 0;
		// Counts columns from left to right - 1 over every row, matching the exact ARGB value, so
		// blended edge pixels are not counted.
		for (int x = left; x < right; x++) {
			for (int y = 0; y < bitmap.getHeight(); y++) {
				if (bitmap.getPixel(x, y) == color) {
					n++;
				}
			}
		}
		return n;
	}

	@Test
	public void drawsGlyphsFrameAndTransliteration() {
		BrabetiaView view = show(R.layout.cartouche, "<1-N5-L1-Z2-V30-2>", "nb-xprw-ra", 800);
		Bitmap bitmap = Bitmap.createBitmap(800, view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		// A white start makes untouched pixels known.
		bitmap.eraseColor(0xffffffff);
		view.draw(new Canvas(bitmap));
		// The glyph area is taken as height times scale; columns past it hold the text.
		int glyphsWidth = (int) (view.height * view.scale);
		// the frame, the glyph blocks and, to the right of the cartouche, the black text
		assertTrue(pixels(bitmap, 0, glyphsWidth, activity.getResources().getColor(R.color.cartouche)) > 100);
		// Less than 90% of the glyph area may stay white, e.g. under 9000 of 10000 pixels for a
		// 100 by 100 area.
		assertTrue(pixels(bitmap, 0, glyphsWidth, 0xffffffff) < bitmap.getHeight() * glyphsWidth * 9 / 10);
		assertTrue(pixels(bitmap, glyphsWidth, 800, 0xff000000) > 0);
	}

	@Test
	public void transliterationWrapsToThreeLinesBesideOrUnder() {
		String longText = "nb xprw ra twt anx imn HqA iwnw Sma nb tAwy mry imn";
		BrabetiaView beside = show(R.layout.cartouche, "<1-N5-L1-Z2-V30-2>", longText, 400);
		assertEquals(3, beside.lines.getLineRanges().size());
		// At 400 px the three-line text leaves the glyphs scaled below 1.
		assertTrue(beside.scale < 1.0f);
		// the text keeps its room at the right of the scaled glyphs
		assertEquals(400, beside.getMeasuredWidth());
		BrabetiaView under = show(R.layout.cartouche_trans, "<1-N5-L1-Z2-V30-2>", longText, 400);
		assertEquals(3, under.lines.getLineRanges().size());
		// In cartouche_trans the text baseline lies below the scaled glyph width.
		assertTrue(under.baselineY > under.width * under.scale);
		BrabetiaView shortText = show(R.layout.cartouche_trans, "<1-N5-2>", "ra", 400);
		// A short name needs no wrapped lines, yet the view keeps a height.
		assertNull(shortText.lines);
		assertNotEquals(0, shortText.getMeasuredHeight());
	}
}
