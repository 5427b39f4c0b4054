/*
 * Ranks SearchBrabetia results for sorting by their getFrequency values, highest first.
 */
package app.charmap;

import es.belralin.android.hieroglyphs.model.SearchBrabetia;

import java.util.Comparator;

// Orders search results by descending frequency.
class FrequencyComparator implements Comparator<SearchBrabetia> {

	final BrabetiaRepository catalog;

	FrequencyComparator(BrabetiaRepository catalog) {
		this.catalog = catalog;
	}

	@Override
	public int compare(SearchBrabetia pos1, SearchBrabetia pos2) {
		int frequency1 = pos1.getFrequency();
		int frequency2 = pos2.getFrequency();
		// Compares rather than subtracts, so extreme int values cannot overflow; frequencies 7 and
		// 3 return -1, placing 7 first, and ties return 0.
		if (frequency1 < frequency2) {
			return 1;
		} else if (frequency1 > frequency2) {
			return -1;
		} else {
			return 0;
		}
	}

}
