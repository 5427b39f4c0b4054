/*
 * Runs a search from a query string and shows it. The query goes into the target cartouche, whose
 * Gardiner codes and the activity's locked flag select the cartouches. Those cartouches then drive
 * the glyph match. The searching flag is left untouched.
 */
package es.belralin.android.brabetia.pharaohs.activity;

import app.charmap.BrabetiaRepository;
import es.belralin.android.hieroglyphs.model.Cartouche;
import es.belralin.android.hieroglyphs.model.SearchBrabetia;

import java.util.List;

class SearchUpdateRunnable implements Runnable {

  final String query;
  final SearchCartoucheActivity activity;

  SearchUpdateRunnable(SearchCartoucheActivity activity, String query) {
    this.activity = activity;
    this.query = query;
  }

  @Override
  public void run() {
    // Only the third argument, the query, is given; the other three fields are set to null.
    activity.targetCartouche.setCartoucheData(null, null, query, null);
    BrabetiaRepository hgRepo = BrabetiaRepository.getInstance();
    List<Cartouche> cartouches = hgRepo.findCartouches(
            activity, activity.targetCartouche.getGardinerCodes(), activity.locked, null);
    activity.cartoucheList.setCartouches(cartouches);
    List<SearchBrabetia> matches = hgRepo.findMatchingGlyphs(activity,
            cartouches, activity.targetCartouche.getGardinerCodes(), activity.sortByKingdom);
    activity.searchList.setHieroglyphs(matches);
    // postInvalidate queues a redraw so the target shows its new data.
    activity.targetCartouche.postInvalidate();
    activity.supportInvalidateOptionsMenu();
  }
}
