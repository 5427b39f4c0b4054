/*
 * Smoothly scrolls the list of the ListLoadCallback that posted it toward position 10000.
 */
package es.belralin.android.brabetia.pharaohs.activity;

class ScrollAfterLoadRunnable implements Runnable {

    final ListLoadCallback callback;

    ScrollAfterLoadRunnable(ListLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        //noinspection Range
        callback.listView.smoothScrollToPosition(10000);
    }
}
