/*
 * When run, smoothly scrolls a CartoucheListView toward position 10000, holding the list directly
 * rather than reaching it through a ListLoadCallback as ScrollAfterLoadRunnable does.
 */
package es.belralin.android.brabetia.pharaohs.activity;

import es.belralin.android.brabetia.pharaohs.view.CartoucheListView;

class ScrollRunnable implements Runnable {

    final CartoucheListView listView;
    final CartoucheListActivity activity;

    ScrollRunnable(CartoucheListActivity activity, CartoucheListView listView) {
        this.activity = activity;
        this.listView = listView;
    }

    @Override
    public void run() {
        //noinspection Range
        listView.smoothScrollToPosition(10000);
    }
}
