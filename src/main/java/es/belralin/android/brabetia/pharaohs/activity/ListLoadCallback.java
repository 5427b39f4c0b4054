/*
 * Shows a background load's progress on a ProgressBar. On completion it hides the bar, fills the
 * CartoucheListView with the repository's cartouches and posts a ScrollAfterLoadRunnable.
 */
package es.belralin.android.brabetia.pharaohs.activity;

import android.view.View;
import android.widget.ProgressBar;

import app.charmap.Callback;
import app.charmap.BrabetiaRepository;
import es.belralin.android.brabetia.pharaohs.view.CartoucheListView;
import es.belralin.android.hieroglyphs.model.Cartouche;

import java.util.List;

class ListLoadCallback implements Callback {

    final ProgressBar progressBar;
    final CartoucheListView listView;
    final CartoucheListActivity activity;

    ListLoadCallback(CartoucheListActivity activity, ProgressBar progressBar, CartoucheListView listView) {
        this.activity = activity;
        this.progressBar = progressBar;
        this.listView = listView;
    }

    @Override
    public void onCancel() {
        // A cancel resets the bar to zero but leaves it visible.
        progressBar.setProgress(0);
    }

    @Override
    public void onProgress(Integer progress) {
        progressBar.setProgress(progress);
    }

    @Override
    public void onComplete(Void aVoid) {
        progressBar.setVisibility(View.GONE);
        List<Cartouche> cartouches = BrabetiaRepository.getInstance().getCartouches(activity);
        listView.setCartouches(cartouches);
        // Posting queues the scroll behind the current UI work, so it runs after setCartouches.
        listView.post(new ScrollAfterLoadRunnable(this));
    }
}
