/*
 * Starts dragging a search result from the result list. On long click it takes the result held by
 * the clicked row and passes the view and that result to the drag highlight manager.
 */
package es.belralin.android.brabetia.pharaohs.view;

import android.view.View;

import app.touch.highlight.DragHighlightManager;

import es.belralin.android.hieroglyphs.model.SearchBrabetia;

class SearchBrabetiaLongClickListener implements View.OnLongClickListener {

    final SearchBrabetiaListView listView;

    SearchBrabetiaLongClickListener(SearchBrabetiaListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onLongClick(View view) {
        // The cast holds because the list adapter attaches this listener only to
        // SearchBrabetiaView rows.
        SearchBrabetiaView hv = (SearchBrabetiaView) view;
        SearchBrabetia searchBrabetia = hv.getSearchHieroglyph();
        DragHighlightManager.getInstance().showDragView(view, searchBrabetia);
        // False leaves the long click unconsumed.
        return false;
    }

}
