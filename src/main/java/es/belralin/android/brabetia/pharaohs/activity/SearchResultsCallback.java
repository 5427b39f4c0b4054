/*
 * Passes cartouche search results to the UI thread through a SearchResultsRunnable, which also
 * scrolls both lists back to their first row.
 */
package es.belralin.android.brabetia.pharaohs.activity;

import es.belralin.android.hieroglyphs.model.Cartouche;

import java.util.List;

import app.lib.core.ui.util.search.SearchCallback;

class SearchResultsCallback implements SearchCallback {

  final SearchCartoucheActivity activity;

  SearchResultsCallback(SearchCartoucheActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResults(List<Cartouche> results) {
    activity.runOnUiThread(new SearchResultsRunnable(this, results));
  }
}
