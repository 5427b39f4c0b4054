package es.belralin.android.brabetia.pharaohs.activity;

import android.view.View;

import es.belralin.android.brabetia.pharaohs.R;

/**
 * Posted to the UI thread because it changes view visibility, and it clears the moreInProgress
 * flag once the button shows again.
 */
class ShowMoreButtonRunnable implements Runnable {

  final SearchCartoucheActivity activity;

  ShowMoreButtonRunnable(SearchCartoucheActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.tutorialView.findViewById(R.id.btn_more).setVisibility(View.VISIBLE);
    activity.moreInProgress = false;
  }
}
