package app.lib.core.ui.util.search;

import android.view.View;
import android.widget.ProgressBar;

import app.charmap.BrabetiaRepository;

import es.belralin.android.hieroglyphs.model.Cartouche;

import java.util.List;

/**
 * Shows a search's progress on a bar, which may be null, and hands its results on.
 */
public class SearchProgressTracker implements BrabetiaRepository.ProgressCallback {
	/**
	 * May be null. Every use of the bar checks for that, and results are still delivered without
	 * it.
	 */
	private final ProgressBar bar;
	private final SearchCallback callback;

	public SearchProgressTracker(ProgressBar bar, SearchCallback callback) {
		this.bar = bar;
		this.callback = callback;
	}

	/** Shows the empty bar for a search of total steps; on the UI thread. */
	void start(int total) {
		if (bar != null) {
			bar.setMax(total);
			// Reset to zero because onProgress only adds. A reused tracker would otherwise start
			// where the last search stopped.
			bar.setProgress(0);
			bar.setVisibility(View.VISIBLE);
		}
	}

	/** Called from the search's thread for each step done. */
	@Override
	public void onProgress(int value) {
		if (bar != null) {
			// value is added to the current progress, not set as a position. A caller that passes
			// a running total overshoots the max.
			bar.incrementProgressBy(value);
		}
	}

	/** Hides the bar and hands the results to the callback; on the UI thread. */
	void finish(List<Cartouche> results) {
		if (bar != null) {
			bar.setVisibility(View.GONE);
		}
		// Runs even when the bar is null. callback must not be null.
		callback.onResults(results);
	}
}
