/*
 * Converts text between three transliteration conventions using parallel tables, where the same
 * index means the same sign in each. transliterate picks the source and target tables, then swaps
 * each character for the target entry at the index of the first matching source entry. Characters
 * with no match are copied unchanged.
 */
package app.charmap;

public class Transliterator {
	public static enum Convention{
		COMPUTER, EUROPEAN, BRITISH
	}
	
	public final static String[] britishTable = { "\ua722", "\u1f30", "y", "\ua724", "w", "b", "p", "f", "m",
		"n", "r", "h", "\u1e25", "\u1e2b", "\u1e96", "s", "s", "\u0161", "\u1e33", "k", "g", "t", "\u1e6f", "d", "\u1e0f" };

	public final static String[] europeanTable = { "\ua722", "j", "y", "\ua724", "w", "b", "p", "f", "m",
		"n", "r", "h", "\u1e25", "\u1e2b", "\u1e96", "z", "s", "\u0161", "q", "k", "g", "t", "\u1e6f", "d", "\u1e0f" };
	
	public final static String[] computerTable = { "A", "i", "y", "a", "w", "b", "p", "f", "m", 
		"n", "r", "h", "H", "x", "X", "z", "s", "S", "q", "k", "g", "t", "T", "d", "D" };
	
	public static String transliterate(Convention from, Convention to, String source) {
		if (from.equals(to))	// Both transliterations are equivalent.
			return source;
		
		String dest = "";
		String[] table = null;
		String[] destTable = null;
		int destOffset = 0;
		
		switch (from) {
		case COMPUTER:
			table = computerTable;
			break;
		case EUROPEAN:
			table = europeanTable;
			break;
		case BRITISH:
			table = britishTable;
			break;
		}
		
		switch(to) {
		case COMPUTER:
			destTable = computerTable;
			break;
		case EUROPEAN:
			destTable = europeanTable;
			break;
		case BRITISH:
			destTable = britishTable;
			break;
		}
		
		for (int i = 0; i < source.length(); i++) {
			char c = source.charAt(i);
			boolean transliterated = false;
			
			for (int j = 0; j < table.length; j++) {
				// destOffset stays 0, so each entry is compared by its first character, and the
				// first match wins: British 's', listed twice, always maps to index 15, giving
				// European "z".
				if (table[j].charAt(destOffset) == c) {
					dest += destTable[j];
					transliterated = true;
					break;
				}
			}
			
			if (!transliterated)
				dest += c;
		}
		
		return dest;
	}
}
