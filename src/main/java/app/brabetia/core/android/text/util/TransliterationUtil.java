package app.brabetia.core.android.text.util;

import android.content.Context;

import app.charmap.Transliterator;

/**
 * Converts stored transliterations for display.
 */
public class TransliterationUtil {
	/** The text in the BRITISH convention, the one the views measure with. */
	public static String transliterate(Transliterator.Convention from, String text, Context ctx) {
		// The target convention is fixed, so the result is BRITISH text whatever convention the
		// caller stored it in, and ctx has no effect on it.
		return Transliterator.transliterate(from, Transliterator.Convention.BRITISH, text);
	}
}
