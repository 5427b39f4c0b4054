package es.belralin.android.brabetia.pharaohs.activity;

import android.view.ViewTreeObserver;

/**
 * Applies a selection once, after the next layout pass, then unregisters itself.
 */
class SelectionLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SearchCartoucheActivity activity;
    final int position;
    final boolean scroll;

    SelectionLayoutListener(SearchCartoucheActivity activity, int position, boolean scroll) {
        this.activity = activity;
        this.position = position;
        this.scroll = scroll;
    }

    @Override
    public void onGlobalLayout() {
        activity.setupTutorialItems(position, scroll);
        // Removed after the first call, since global layout fires repeatedly.
        activity.removeGlobalLayoutListener(activity.tutorialView, this);
    }
}
