package es.belralin.android.hieroglyphs.model;

import app.charmap.BrabetiaTable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Phonetic values of the Manuel de Codage ("n", "ra", "Htp") and the Gardiner codes that stand
 * for them, built from the app's own sign tables.
 */
public class Transliteration {
	/** Phonetic value to Gardiner code; the first table row with a value wins. */
	public static final Map<String, String> transliterationReverseMap = new HashMap<String, String>();

	static {
		// Sign set 1 first: its tables give the standard values (ib F34, st Q1), then 2 and 0.
		for (int mode : new int[] { 1, 2, 0 }) {
			add(BrabetiaTable.getAlphabetSigns(mode));
			add(BrabetiaTable.getBiliteralSigns(mode));
			add(BrabetiaTable.getTriliteralSigns(mode));
			add(BrabetiaTable.getMultiliteralSigns(mode));
		}
	}

	private static void add(List<Literal> signs) {
		for (Literal literal : signs) {
			// An entry already present is never overwritten, so the order of modes and tables
			// decides. Within a mode, alphabet signs come first, then biliterals, triliterals and
			// multiliterals.
			if (!transliterationReverseMap.containsKey(literal.getTransliteration())) {
				transliterationReverseMap.put(literal.getTransliteration(), literal.getGardiner());
			}
		}
	}
}
