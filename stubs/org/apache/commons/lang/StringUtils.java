/*
 * Stand-in for commons-lang's org.apache.commons.lang.StringUtils: the app calls only
 * normalize(String), which no commons-lang release has. It strips accents by handing on to the
 * JDK's java.text.Normalizer.
 */
package org.apache.commons.lang;

import java.text.Normalizer;

public class StringUtils {
	/** Returns the text with its accents removed ("Khéops" gives "Kheops"); null stays null. */
	public static String normalize(String text) {
		if (text == null) {
			return null;
		}
		return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
	}
}
