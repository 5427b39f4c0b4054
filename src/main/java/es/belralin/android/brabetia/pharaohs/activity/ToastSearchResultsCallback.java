/*
 * Sends cartouche search results to the UI thread in a ToastSearchResultsRunnable, which reports
 * the result count before updating the lists.
 */
package es.belralin.android.brabetia.pharaohs.activity;

import es.belralin.android.hieroglyphs.model.Cartouche;

import java.util.List;

import app.lib.core.ui.util.search.SearchCallback;

class ToastSearchResultsCallback implements SearchCallback {

  final SearchCartoucheActivity activity;

  ToastSearchResultsCallback(SearchCartoucheActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResults(List<Cartouche> list) {
    activity.runOnUiThread(new ToastSearchResultsRunnable(this, list));
  }
}
