/*
 * Animates one glyph from the search list into the target cartouche for the tutorial. It finds the
 * glyph's row and scrolls it into view if needed. It then snapshots the row into a bitmap and
 * hands it to the TutorialInfoView transition, flying it from the row to the target's centre. The
 * thread blocks in wait and sleep while UI-thread work goes on, so it must not run on the UI
 * thread. It returns only after transitionFinished becomes true.
 */
package es.belralin.android.brabetia.pharaohs.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;

import es.belralin.android.brabetia.pharaohs.R;
import es.belralin.android.brabetia.pharaohs.tutorial.TutorialInfoView;
import es.belralin.android.brabetia.pharaohs.view.SearchBrabetiaView;
import es.belralin.android.hieroglyphs.model.SearchBrabetia;

class TutorialHighlightRunnable implements Runnable {

  final SearchCartoucheActivity activity;
  final Character character;

  TutorialHighlightRunnable(SearchCartoucheActivity activity, Character character) {
    this.activity = activity;
    this.character = character;
  }

  @Override
  public void run() {
    // location is the snapshot's on-screen start point; flyTo becomes the target cartouche's
    // centre.
    int[] location = new int[] { 0, 0 };
    int[] flyTo = new int[] { 0, 0 };
    activity.targetCartouche.getLocationOnScreen(flyTo);
    // For example, a target at (100, 400) sized 200x80 gives flyTo (200, 440).
    flyTo[0] += (activity.targetCartouche.getWidth() / 2);
    flyTo[1] += (activity.targetCartouche.getHeight() / 2);

    int startVisible = activity.searchList.getFirstVisiblePosition();
    int endVisible = activity.searchList.getLastVisiblePosition();
    int position = activity.searchList.indexOfGardiner(character);

    SearchBrabetiaView view;
    // The row is read in place only if its position is at least the first visible one and below
    // the last visible one.
    if (position >= startVisible && position < endVisible) {
      activity.searchList.getLocationOnScreen(location);
      // The start point is offset 10 px right of the list's left edge and 10 px below the row's
      // top.
      location[0] += 10;
      // getChildAt indexes attached rows only, so the adapter position is offset by the first
      // visible position.
      view = (SearchBrabetiaView) activity.searchList.getChildAt(
              position - startVisible);
      location[1] += view.getTop() + 10;
    } else {
      // ScrollToSelectionRunnable fills location on the UI thread and wakes this thread, and the
      // 500 ms sleep gives the scroll time to settle before the child is read again.
      synchronized (this) {
        activity.runOnUiThread(new ScrollToSelectionRunnable(this, position, location));
        try {
          wait();
        } catch (InterruptedException e) {
          // Do nothing
        }
      }
      try {
        Thread.sleep(500);
      } catch (InterruptedException e) {
        // Do nothing
      }
      // The scroll changed which rows are attached, so the first visible position is read again
      // before picking the child.
      startVisible = activity.searchList.getFirstVisiblePosition();
      view = (SearchBrabetiaView) activity.searchList.getChildAt(
              position - startVisible);
    }

    // The row is drawn into a bitmap of its own size, and that snapshot is what flies across.
    final Bitmap drawingCache = Bitmap.createBitmap(
            view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(drawingCache));
    // Cleared before the transition starts, so the wait loop below ends only once it is set true
    // again.
    activity.transitionFinished = false;

    SearchBrabetia glyph = view.getSearchHieroglyph();
    SearchDismissListener dismissListener = new SearchDismissListener(this, glyph, flyTo);
    final TutorialInfoView tutorialInfoView = (TutorialInfoView) activity.tutorialView.findViewById(
            R.id.tutorialInfoView);
    // The end point is the target centre minus half the bitmap, so the snapshot's centre lands on
    // the target's centre.
    tutorialInfoView.startTransition(dismissListener, drawingCache,
            new PointF(location[0], location[1]), new PointF(
                    flyTo[0] - drawingCache.getWidth() / 2,
                    flyTo[1] - drawingCache.getHeight() / 2));

    // Wait until the transition has finished, clearing the view if the tutorial is cancelled
    for (;;) {
      if (activity.gotItPressed) {
        tutorialInfoView.clear();
      }
      if (activity.transitionFinished) {
        break;
      }
      try {
        // The loop polls every 100 ms until the flag is set.
        Thread.sleep(100);
      } catch (InterruptedException e) {
      }
    }
  }
}
