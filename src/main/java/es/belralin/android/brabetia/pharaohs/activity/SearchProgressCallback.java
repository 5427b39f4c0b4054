/*
 * Drives a progress bar from a repository task. Progress values set the bar and cancelling resets
 * it to zero. Completion hides the bar and restores the activity's state from the bundle given at
 * construction.
 */
package es.belralin.android.brabetia.pharaohs.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import app.charmap.Callback;

class SearchProgressCallback implements Callback {

  final SearchCartoucheActivity activity;
  final ProgressBar progressBar;
  final Bundle bundle;

  SearchProgressCallback(
          SearchCartoucheActivity activity,
          ProgressBar progressBar,
          Bundle bundle) {
    this.activity = activity;
    this.progressBar = progressBar;
    this.bundle = bundle;
  }

  @Override
  public void onCancel() {
    progressBar.setProgress(0);
  }

  @Override
  public void onProgress(Integer progress) {
    progressBar.setProgress(progress.intValue());
  }

  @Override
  public void onComplete(Void v) {
    progressBar.setVisibility(View.GONE);
    // The bundle is restored only on completion, never on cancel.
    activity.restoreState(bundle);
  }
}
