/*
 * Reports search results and applies them on the UI thread. While the tutorial is inactive, a
 * toast states how many cartouches were found or that none were. The cartouche and glyph lists are
 * then refreshed, the searching flag cleared and the menu rebuilt.
 */
package es.belralin.android.brabetia.pharaohs.activity;


import app.charmap.BrabetiaRepository;
import app.ui.ToastHelper;
import es.belralin.android.brabetia.pharaohs.R;
import es.belralin.android.hieroglyphs.model.SearchBrabetia;

import java.util.List;

class ToastSearchResultsRunnable implements Runnable {

  final ToastSearchResultsCallback owner;
  final List results;

  ToastSearchResultsRunnable(ToastSearchResultsCallback owner, List list) {
    this.owner = owner;
    this.results = list;
  }

  @Override
  public void run() {
    // The toast is skipped during the tutorial, but the list updates below still run.
    if (!owner.activity.tutorialActive) {
      String text;
      if (results == null || results.isEmpty()) {
        text = owner.activity.getString(
                R.string.search_nothing_found);
      } else {
        // The count comes from results.size(), so 5 cartouches put 5 into the search_found text.
        text = owner.activity.getString(
                R.string.search_found, results.size());
      }
      ToastHelper.show(owner.activity, text);
    }
    owner.activity.cartoucheList.setCartouches(results);
    BrabetiaRepository hgRepo = BrabetiaRepository.getInstance();
    List<SearchBrabetia> matches = hgRepo.findMatchingGlyphs(owner.activity,
            results, owner.activity.targetCartouche.getGardinerCodes(),
            owner.activity.sortByKingdom);
    owner.activity.searchList.setHieroglyphs(matches);
    owner.activity.searching = false;
    owner.activity.supportInvalidateOptionsMenu();
  }
}
