/*
 * Applies finished search results on the UI thread. The cartouche list shows the results, and the
 * repository matches glyphs against those cartouches, the target's Gardiner codes and the kingdom
 * sort flag. The glyph list is then filled, the searching flag cleared and the options menu
 * rebuilt.
 */
package es.belralin.android.brabetia.pharaohs.activity;

import app.charmap.BrabetiaRepository;
import es.belralin.android.hieroglyphs.model.SearchBrabetia;

import java.util.List;

class ListUpdateRunnable implements Runnable {

  final ListUpdateCallback owner;
  final List results;

  ListUpdateRunnable(ListUpdateCallback owner, List results) {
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
    owner.activity.searching = false;
    owner.activity.supportInvalidateOptionsMenu();
  }
}
