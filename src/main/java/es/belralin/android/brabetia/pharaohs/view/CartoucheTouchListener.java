/*
 * Finds which glyph of the cartouche a touch landed on, so that a later long click knows what to
 * drag. On touch-down it scans the target view's draw parts and stores a drag object for the first
 * glyph whose box contains the touch point. On touch-up it clears that object and asks for a
 * redraw. Every event is then passed on to the view's own handling.
 */
package es.belralin.android.brabetia.pharaohs.view;

import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import app.glyph.render.DrawPart;
import app.glyph.render.BrabetiaDraw;

import es.belralin.android.hieroglyphs.model.DragSearchBrabetia;

class CartoucheTouchListener implements View.OnTouchListener {
    final SearchTargetCartoucheView targetView;

    CartoucheTouchListener(SearchTargetCartoucheView targetView) {
        this.targetView = targetView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (targetView.glyphs != null && !targetView.glyphs.isEmpty()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    targetView.dragBrabetia = null;
    
                    for (int ix = 0; ix < targetView.glyphs.size(); ++ix) {
                        DrawPart part = targetView.glyphs.get(ix);
                        if (part instanceof BrabetiaDraw) {
                            BrabetiaDraw glyphDraw = (BrabetiaDraw) part;
                            // The box is copied before scaling so the glyph's own box stays
                            // unchanged. Its edges are multiplied by the view's scale to match
                            // screen pixels: a box from 40 to 60 at scale 0.5 becomes 20 to 30.
                            RectF charBox = new RectF(glyphDraw.getCharBox());
                            charBox.left *= targetView.scale;
                            charBox.right *= targetView.scale;
                            charBox.top *= targetView.scale;
                            charBox.bottom *= targetView.scale;
                            if (charBox.contains(event.getX(), event.getY())) {
                                targetView.dragBrabetia = new DragSearchBrabetia(glyphDraw);
                                // This break leaves only the loop, so the first matching glyph
                                // wins; the break after the loop leaves the switch.
                                break;
                            }
                        }
                    }
                    break;
    
                case MotionEvent.ACTION_UP:
                    targetView.dragBrabetia = null;
                    targetView.postInvalidate();
                    break;
            }
        }
        // Handing the event to the view's own onTouchEvent keeps its normal click and long-press
        // detection, which the long-click listener relies on.
        return view.onTouchEvent(event);
    }

}
