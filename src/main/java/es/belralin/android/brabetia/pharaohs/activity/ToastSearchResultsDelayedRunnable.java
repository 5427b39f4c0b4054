/*
 * Reports search results and applies them on the UI thread. A toast gives the count or says
 * nothing was found, unless the tutorial is active. Both lists are then refreshed from the results
 * and the matching glyphs, and the search is marked finished.
 */
package es.belralin.android.brabetia.pharaohs.activity;


import app.charmap.BrabetiaRepository;
import app.ui.ToastHelper;
import es.belralin.android.brabetia.pharaohs.R;
import es.belralin.android.hieroglyphs.model.SearchBrabetia;

import java.util.List;

class ToastSearchResultsDelayedRunnable implements Runnable {

  final ToastSearchResultsDelayedCallback owner;
  final List results;

  ToastSearchResultsDelayedRunnable(ToastSearchResultsDelayedCallback owner, List list) {
    this.owner = owner;
    this.results = list;
  }

  @Override
  public void run() {
    // While the tutorial runs, no toast is shown but the results are still applied.
    if (!owner.activity.tutorialActive) {
      String text;
      // Null and empty lists share the nothing-found message. Otherwise the size is formatted into
      // search_found, so 3 results give that string filled with 3.
      if (results == null || results.isEmpty()) {
        text = owner.activity.getString(
                R.string.search_nothing_found);
      } else {
        text = owner.activity.getString(
                R.string.search_found, results.size());
      }
      ToastHelper.show(owner.activity, text);
    }
    // The lists are updated whether or not a toast was shown, including for null or empty results.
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
