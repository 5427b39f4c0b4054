/*
 * Converts glyph sprite sizes held in font units into drawing lengths. codeIndex maps a character
 * to a sprite index, and sizesByIndex gives that sprite's width and height. Both scaling methods
 * divide by unitsPerEm times 72.
 */
package app.charmap;

import android.graphics.Point;
import android.graphics.RectF;
import android.util.SparseArray;

import java.util.Map;

public class GlyphMetrics {

	public static final Integer unitsPerEm = 349;
	public static final Integer spaceCode = 0x0020;
	public static final Integer xCode = 0x0078;
	public static final Integer sCode = 0x0073;

	public static SparseArray<Point> sizesByIndex = new SpriteSizes();
	public static Map<Character, Integer> codeIndex = new CharCodeTable();

	public static float scaleLength(float lengthInUnits, boolean scaleUsingXHeight, float xHeight, float ascender,
			float fontSize) {
		if (scaleUsingXHeight) {
			// With lengthInUnits 349 and fontSize 72 the divisor cancels, so this returns exactly
			// xHeight.
			return xHeight * fontSize * lengthInUnits / (unitsPerEm * 72.0F);
		} else {
			return ascender * fontSize * lengthInUnits / (unitsPerEm * 72.0F);
		}
	}

	public static RectF getBoundingBox(Character code, float ascender, float xHeight,
			float fontSize) {

		Integer index = codeIndex.get(code);
		if (index == null || sizesByIndex.get(index) == null) {
			throw new RuntimeException("getBoundingBox error " + Integer.toHexString(code.charValue())
					+ " not found");
		}
		Point point = sizesByIndex.get(index);
		// Width scales by ascender and height by xHeight; a missing index or size throws above
		// instead.
		return new RectF(0, 0, point.x * ascender * fontSize / (unitsPerEm * 72.0F), point.y
				* xHeight * fontSize / (unitsPerEm * 72.0F));
	}
}
