/*
 * Shows finished search results on the UI thread. The cartouche list gets the results, and the
 * repository matches glyphs against them and the target's Gardiner codes. The search then ends and
 * the options menu is rebuilt.
 */
package es.belralin.android.brabetia.pharaohs.activity;

import app.charmap.BrabetiaRepository;
import es.belralin.android.hieroglyphs.model.SearchBrabetia;

import java.util.List;

class SearchResultsRunnable implements Runnable {

  final SearchResultsCallback owner;
  final List results;

  SearchResultsRunnable(SearchResultsCallback owner, List results) {
    this.owner = owner;
    this.results = results;
  }

  @Override
  public void run() {
    owner.activity.cartoucheList.setCartouches(results);
    BrabetiaRepository hgRepo = BrabetiaRepository.getInstance();
    List<SearchBrabetia> matches = hgRepo.findMatchingGlyphs(owner.activity,
            results, owner.activity.targetCartouche.getGardinerCodes(),
            owner.activity.sortByKingdom);
    owner.activity.searchList.setHieroglyphs(matches);
    // Both lists jump to row 0 after their contents change, so each new result set starts at the
    // top.
    owner.activity.cartoucheList.setSelection(0);
    owner.activity.searchList.setSelection(0);
    owner.activity.searching = false;
    owner.activity.supportInvalidateOptionsMenu();
  }
}
