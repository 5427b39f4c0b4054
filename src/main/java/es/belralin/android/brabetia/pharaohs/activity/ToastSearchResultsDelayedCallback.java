/*
 * Sends cartouche search results to the UI thread in a ToastSearchResultsDelayedRunnable, which
 * toasts the count and then updates both lists.
 */
package es.belralin.android.brabetia.pharaohs.activity;

import es.belralin.android.hieroglyphs.model.Cartouche;

import java.util.List;

import app.lib.core.ui.util.search.SearchCallback;

class ToastSearchResultsDelayedCallback implements SearchCallback {

  final SearchCartoucheActivity activity;

  ToastSearchResultsDelayedCallback(SearchCartoucheActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResults(List<Cartouche> list) {
    activity.runOnUiThread(new ToastSearchResultsDelayedRunnable(this, list));
  }
}
