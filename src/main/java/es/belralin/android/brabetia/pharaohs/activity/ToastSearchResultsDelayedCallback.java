package es.belralin.android.brabetia.pharaohs.activity;

import es.belralin.android.hieroglyphs.model.Cartouche;

import java.util.List;

import lib.hieroglyphs.android.ui.common.search.CartoucheResultsCallback;

/**
 * Callback that hands delayed search results to ToastSearchResultsDelayedRunnable on the UI
 * thread.
 */
class ToastSearchResultsDelayedCallback implements CartoucheResultsCallback {

  final SearchCartoucheActivity activity;

  ToastSearchResultsDelayedCallback(SearchCartoucheActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResults(List<Cartouche> list) {
    activity.runOnUiThread(new ToastSearchResultsDelayedRunnable(ToastSearchResultsDelayedCallback.this, list));
  }
}
