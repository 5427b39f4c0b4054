/*
 * Starts a drag of the glyph picked on the last touch-down. If the touch listener stored a glyph
 * on the target view, a long click shows the trashcan and hands that glyph to the drag highlight
 * manager.
 */
package es.belralin.android.brabetia.pharaohs.view;

import android.view.View;

import app.touch.highlight.DragHighlightManager;

class CartoucheLongClickListener implements View.OnLongClickListener {

    final SearchTargetCartoucheView targetView;
    
    CartoucheLongClickListener(SearchTargetCartoucheView targetView) {
        this.targetView = targetView;
    }
    
    @Override
    public boolean onLongClick(View view) {
        if (targetView.dragBrabetia != null) {
            targetView.showTrashcan();
            DragHighlightManager.getInstance().showBrabetiaDrag(view, targetView.dragBrabetia);
        }
        // Returning false leaves the long click unconsumed.
        return false;
    }

}
