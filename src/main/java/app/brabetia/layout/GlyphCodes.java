/*
 * Builds the code-to-character map from GlyphMap once at class load, along with its inverse, and
 * if two codes share a character the one iterated last wins.
 */
package app.brabetia.layout;

import java.util.HashMap;
import java.util.Map;

public class GlyphCodes {
	public static final Map<String, Character> codeToChar;
	public static final Map<Character, String> charToCode;

	static {
		codeToChar = new GlyphMap();
		
		charToCode = new HashMap<Character, String>();
		for (Map.Entry<String, Character> entry : codeToChar.entrySet())
			charToCode.put(entry.getValue(), entry.getKey());
	}
}
