/*
 * Hands cartouche search results to the UI thread, wrapped in a ListUpdateRunnable that refreshes
 * the activity's lists and ends the search.
 */
package es.belralin.android.brabetia.pharaohs.activity;

import es.belralin.android.hieroglyphs.model.Cartouche;

import java.util.List;

import app.lib.core.ui.util.search.SearchCallback;

class ListUpdateCallback implements SearchCallback {

  final SearchCartoucheActivity activity;

  ListUpdateCallback(SearchCartoucheActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResults(List<Cartouche> results) {
    activity.runOnUiThread(new ListUpdateRunnable(this, results));
  }
}
