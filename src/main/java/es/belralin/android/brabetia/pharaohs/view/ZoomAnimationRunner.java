/*
 * Animation step for a zoom view. Each run advances every spring particle to the current animation
 * time, posts itself again 50 ms later while any particle is still moving, and always redraws.
 */
package es.belralin.android.brabetia.pharaohs.view;

import android.view.animation.AnimationUtils;

import app.animation.SpringAnimator;

class ZoomAnimationRunner implements Runnable {

	final DynamicZoomView view;

	ZoomAnimationRunner(DynamicZoomView view) {
		this.view = view;
	}

    @Override
	public void run() {
		long currentTime = AnimationUtils.currentAnimationTimeMillis();
		boolean running = false;
		for (SpringAnimator particle : view.particles) {
			particle.update(currentTime);

			if (!particle.isAtRest()) {
				running = true;
			}
		}
		if (running) {
			view.postDelayed(this, 50);
		}
		// Invalidates even on the last step, so the particles' rest positions get drawn.
		view.invalidate();
	}

}
