/*
 * Clears the kingdom tree filter when the SearchView closes; returning false keeps SearchView's
 * own close handling.
 */
package es.belralin.android.brabetia.pharaohs.activity;

import android.support.v7.widget.SearchView;

class KingdomCloseListener implements SearchView.OnCloseListener {

    final KingdomTreeActivity activity;

    KingdomCloseListener(KingdomTreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClose() {
        activity.kingdomFragment.filterTree("");
        return false;
    }
}
