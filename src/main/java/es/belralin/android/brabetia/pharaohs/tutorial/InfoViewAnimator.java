/*
 * Advances the tutorial view's animator to the current animation time on each run and reposts
 * itself every 50 ms while the animator is not at rest and the view's animating flag is false;
 * otherwise it recycles the moving bitmap, clears the bitmap and animator, and calls the dismiss
 * listener, redrawing the view either way.
 */
package es.belralin.android.brabetia.pharaohs.tutorial;

import android.view.animation.AnimationUtils;

class InfoViewAnimator implements Runnable {

    final TutorialInfoView infoView;

    InfoViewAnimator(TutorialInfoView infoView) {
        this.infoView = infoView;
    }

    @Override
	public void run() {
		long t = AnimationUtils.currentAnimationTimeMillis();
		infoView.animator.update(t);
		if (!infoView.animator.isAtRest() && !infoView.animating) {
			infoView.postDelayed(this, 50);
		} else {
	        // animation finished: release the bitmap and notify the listener
			infoView.movingBitmap.recycle();
			infoView.movingBitmap = null;
			infoView.animator = null;
			infoView.dismissListener.onDismiss();
		}
		infoView.invalidate();
	}
}
