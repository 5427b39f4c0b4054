/*
 * Drives the kingdom tree filter from SearchView text and shows a toast when a filter matches
 * nothing.
 */
package es.belralin.android.brabetia.pharaohs.activity;

import android.support.v7.widget.SearchView;

class KingdomQueryListener implements SearchView.OnQueryTextListener {

    final KingdomTreeActivity activity;

    KingdomQueryListener(KingdomTreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // With suggestions on, typing only refreshes the suggestion list, and the tree is filtered
        // on submit.
        if (activity.suggestionsEnabled) {
            activity.updateSuggestions(s);
        } else {
            // filterTree returns true when nothing matched, and that triggers the toast.
            boolean empty = activity.kingdomFragment.filterTree(s);
            if (empty) {
                activity.showNothingFoundToast();
            }
        }
        // Returning false leaves SearchView's default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        boolean empty = activity.kingdomFragment.filterTree(s);
        if (empty) {
            activity.showNothingFoundToast();
        }
        return false;
    }
}
