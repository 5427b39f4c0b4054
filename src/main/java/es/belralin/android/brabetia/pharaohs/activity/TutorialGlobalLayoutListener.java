/*
 * Carries the mode and kingdom flag to SearchCartoucheActivity.setupTutorialItems, called from a
 * global layout pass once tutorialView has been laid out.
 */
package es.belralin.android.brabetia.pharaohs.activity;

import android.view.ViewTreeObserver;

/**
 * Sets up the tutorial targets once, after the next layout pass, then unregisters itself.
 */
class TutorialGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final SearchCartoucheActivity activity;
    final int mode;
    final boolean kingdomTutorial;

    TutorialGlobalLayoutListener(SearchCartoucheActivity activity, int mode, boolean kingdomTutorial) {
        this.activity = activity;
        this.mode = mode;
        this.kingdomTutorial = kingdomTutorial;
    }

    @Override
    public void onGlobalLayout() {
        activity.setupTutorialItems(mode, kingdomTutorial);
        // Removed from tutorialView's tree observer so later layout passes do not rebuild the
        // tutorial items.
        activity.removeGlobalLayoutListener(activity.tutorialView, this);
    }
}
