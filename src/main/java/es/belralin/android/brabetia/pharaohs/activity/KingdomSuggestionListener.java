/*
 * Filters the kingdom tree by the pharaoh name of a suggestion that is highlighted or tapped.
 */
package es.belralin.android.brabetia.pharaohs.activity;

import android.database.Cursor;
import android.support.v7.widget.SearchView;

class KingdomSuggestionListener implements SearchView.OnSuggestionListener {

    final KingdomTreeActivity activity;

    KingdomSuggestionListener(KingdomTreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onSuggestionSelect(int i) {
        filterPharaoh(i);
        // Returning true marks the event as handled, so SearchView does not apply its own
        // suggestion action.
        return true;
    }

    @Override
    public boolean onSuggestionClick(int i) {
        filterPharaoh(i);
        return true;
    }

    private void filterPharaoh(int i) {
        // Position i indexes the suggestions adapter, whose item is a Cursor row with a
        // pharaohName column.
        Cursor cursor = (Cursor) activity.searchView.getSuggestionsAdapter().getItem(i);
        String component = cursor.getString(cursor.getColumnIndex("pharaohName"));
        activity.kingdomFragment.filterTree(component);
    }
}
