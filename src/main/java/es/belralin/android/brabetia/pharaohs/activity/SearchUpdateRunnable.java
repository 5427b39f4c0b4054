package es.belralin.android.brabetia.pharaohs.activity;

import app.charmap.BrabetiaRepository;
import es.belralin.android.hieroglyphs.model.Cartouche;
import es.belralin.android.hieroglyphs.model.SearchBrabetia;

import java.util.List;

/**
 * Rebuilds both result lists for a typed query; the cartouches must be found first because glyph
 * matching is done against them.
 */
class SearchUpdateRunnable implements Runnable {

  final String query;
  final SearchCartoucheActivity activity;

  SearchUpdateRunnable(SearchCartoucheActivity activity, String query) {
    this.activity = activity;
    this.query = query;
  }

  @Override
  public void run() {
    // Sets the query before getGardinerCodes() is read, so the searches below use the new codes.
    activity.cartoucheView.setCartouche(null, null, query, null);
    BrabetiaRepository hgRepo = BrabetiaRepository.getInstance();
    List<Cartouche> cartouches = hgRepo.findCartouches(
            activity, activity.cartoucheView.getGardinerCodes(), activity.cartoucheFilter, null);
    activity.cartoucheList.setCartouches(cartouches);
    hgRepo = BrabetiaRepository.getInstance();
    List<SearchBrabetia> matches = hgRepo.findMatchingGlyphs(activity,
            cartouches, activity.cartoucheView.getGardinerCodes(), activity.brabetiaFilter);
    activity.brabetiaList.setHieroglyphs(matches);
    activity.cartoucheView.postInvalidate();
    // Refreshes the menu so its items reflect the new results.
    activity.supportInvalidateOptionsMenu();
  }
}
