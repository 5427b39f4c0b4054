/*
 * Finishes a tutorial search step when its info view is dismissed. Unless "got it" was pressed, it
 * drops the tutorial glyph into the target cartouche at the highlighted point, reruns the
 * cartouche and glyph searches and fills both result lists. Every field it changes belongs to the
 * activity reached through the highlight runnable.
 */
package es.belralin.android.brabetia.pharaohs.activity;

import android.graphics.RectF;
import android.view.View;

import app.charmap.BrabetiaRepository;
import es.belralin.android.brabetia.pharaohs.tutorial.TutorialInfoView;
import es.belralin.android.hieroglyphs.model.Cartouche;
import es.belralin.android.hieroglyphs.model.SearchBrabetia;

import java.util.List;

class SearchDismissListener implements TutorialInfoView.OnDismissListener {

    final TutorialHighlightRunnable highlight;
    final SearchBrabetia brabetia;
    final int[] bounds;

    SearchDismissListener(TutorialHighlightRunnable highlight, SearchBrabetia brabetia, int[] bounds) {
        this.highlight = highlight;
        this.brabetia = brabetia;
        this.bounds = bounds;
    }

    @Override
    public void onDismiss() {
        // searching is set on both paths, including the early return.
        highlight.activity.searching = true;

        // If cancelled, hide the overlay and show the search results.
        if (highlight.activity.gotItPressed) {
            highlight.activity.overlay.setVisibility(View.INVISIBLE);
            highlight.activity.resetSearch();
            highlight.activity.transitionFinished = true;
            return;
        }

        // A 20 px square around the point where the glyph lands.
        highlight.activity.targetCartouche.dropBrabetia(brabetia, new RectF(bounds[0] - 10, bounds[1] - 10, bounds[0] + 10, bounds[1] + 10));

        // Find the matching cartouches
        List<Cartouche> results = BrabetiaRepository.getInstance().findCartouches(highlight.activity.targetCartouche.getContext(), highlight.activity.targetCartouche.getGardinerCodes(), highlight.activity.locked, null);
        // findMatchingGlyphs below takes these results, so the cartouche search must run first;
        // both queries read the Gardiner codes after the drop above. Example: bounds (200, 300)
        // gave the drop a RectF(190, 290, 210, 310).
        highlight.activity.cartoucheList.setCartouches(results);

        // Find the actual glyph matches and show them in the list
        List<SearchBrabetia> selectResults = BrabetiaRepository.getInstance().findMatchingGlyphs(highlight.activity.targetCartouche.getContext(), results, highlight.activity.targetCartouche.getGardinerCodes(), highlight.activity.sortByKingdom);
        highlight.activity.searchList.setHieroglyphs(selectResults);
        // Redraws the target cartouche so the dropped glyph shows.
        highlight.activity.targetCartouche.invalidate();
        highlight.activity.transitionFinished = true;

        try {
            // The 500 ms pause blocks whichever thread called onDismiss; an interrupt just ends it
            // early.
            Thread.sleep(500);
        } catch (InterruptedException e) {
            // Drop through and proceed
        }
    }
}
