package app.charmap;

import es.belralin.android.hieroglyphs.model.SearchBrabetia;
import es.belralin.android.hieroglyphs.model.SimpleBrabetia;

import java.util.Comparator;

/*
 * Orders search results by the Gardiner code of their brabetia,
 * using plain string comparison.
 */
class GardinerComparator implements Comparator<SearchBrabetia> {

	final BrabetiaRepository catalog;

	GardinerComparator(BrabetiaRepository catalog) {
		this.catalog = catalog;
	}

	@Override
	public int compare(SearchBrabetia pos1, SearchBrabetia pos2) {
		// Both results must hold a SimpleBrabetia, or the cast throws ClassCastException. Codes
		// compare character by character, so "A12" sorts before "A2" and every "A" code with a
		// digit sorts before "Aa1".
		return ((SimpleBrabetia) pos1.getBrabetia()).getGardiner().compareTo(
				((SimpleBrabetia) pos2.getBrabetia()).getGardiner());
	}

}
