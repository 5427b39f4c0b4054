package es.belralin.android.brabetia.pharaohs.activity;

import android.view.View;

/**
 * A one-shot listener that sets up the tutorial targets after the next layout pass, when the
 * tutorial view has its real size.
 */
class TutorialLayoutChangeListener implements View.OnLayoutChangeListener {

  final SearchCartoucheActivity activity;
  final int mode;
  final boolean kingdomTutorial;

  /**
   * Add it to activity.tutorialView only. It removes itself from that view, so on any other view
   * it would keep firing and set the targets up again.
   */
  TutorialLayoutChangeListener(SearchCartoucheActivity activity, int mode, boolean kingdomTutorial) {
    this.activity = activity;
    this.mode = mode;
    this.kingdomTutorial = kingdomTutorial;
  }

  @Override
  public void onLayoutChange(View v, int left, int top, int right, int bottom,
          int oldLeft, int oldTop, int oldRight, int oldBottom) {
    activity.setupTutorialItems(mode, kingdomTutorial);
    // Removes itself after the first call, so later layout changes do not set the targets up again.
    activity.removeLayoutListener(activity.tutorialView, this);
  }
}
