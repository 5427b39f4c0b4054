/*
 * Moves the tutorial's search list to a given selection and records the list's screen position,
 * shifted by 10 px on each axis, in a shared array. It then wakes a thread waiting on the
 * highlight object.
 */
package es.belralin.android.brabetia.pharaohs.activity;

import android.util.Log;

class ScrollToSelectionRunnable implements Runnable {

    final int selection;
    final TutorialHighlightRunnable highlight;
    final int[] location;

    ScrollToSelectionRunnable(TutorialHighlightRunnable highlight, int selection, int[] location) {
        this.highlight = highlight;
        this.selection = selection;
        this.location = location;
    }

    @Override
    public void run() {
        Log.d("Tutorial", "Scrolling to selection " + selection);
        highlight.activity.searchList.setSelection(selection);
        highlight.activity.searchList.postInvalidate();
        highlight.activity.searchList.getLocationOnScreen(location);
        // Example: a list at (0, 480) yields (10, 490), a point just inside it.
        location[0] += 10;
        location[1] += 10;
        // The array is filled before notify, so the woken thread reads finished coordinates.
        synchronized (highlight) {
            highlight.notify();
        }
    }
}
