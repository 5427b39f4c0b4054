package es.belralin.android.brabetia.pharaohs.activity;

import android.view.View;

/**
 * A one-shot listener that scrolls after the next layout pass, when the list has its real size.
 */
class LayoutChangeScrollListener implements View.OnLayoutChangeListener {

  final SearchCartoucheActivity activity;
  final int position;
  final boolean animate;

  LayoutChangeScrollListener(SearchCartoucheActivity activity, int position, boolean animate) {
    this.activity = activity;
    this.position = position;
    this.animate = animate;
  }

  @Override
  public void onLayoutChange(View v, int left, int top, int right, int bottom,
          int oldLeft, int oldTop, int oldRight, int oldBottom) {
    activity.setupTutorialItems(position, animate);
    // Removes itself after the first call, so later layout changes do not scroll the list again.
    activity.removeLayoutListener(activity.tutorialView,
            LayoutChangeScrollListener.this);
  }
}
