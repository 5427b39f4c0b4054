/*
 * Animation listener that acts only when the animation ends: it hides the given zoom view and
 * finishes the start-screen activity, ignoring start and repeat events.
 */
package es.belralin.android.brabetia.pharaohs.activity;

import android.view.View;
import android.view.animation.Animation;

import es.belralin.android.brabetia.pharaohs.view.DynamicZoomView;

class HideOnAnimationEndListener
    implements Animation.AnimationListener
{
    final StartScreenActivity activity;
    final DynamicZoomView view;

    HideOnAnimationEndListener(StartScreenActivity activity, DynamicZoomView view)
    {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        // Hiding the view first keeps it from staying on screen while the activity is finishing.
        view.setVisibility(View.INVISIBLE);
        activity.finish();
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }
}
