/*
 * A RelativeLayout that consumes every touch reaching its own onTouchEvent, so those events go no
 * further to views behind it.
 */
package es.belralin.android.brabetia.pharaohs.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class OverlayView extends RelativeLayout {

    public OverlayView(Context context) {
        super(context);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event, ACTION_DOWN included, claims the whole gesture.
        return true;
    }

}
