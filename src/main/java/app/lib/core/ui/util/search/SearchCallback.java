package app.lib.core.ui.util.search;

import es.belralin.android.hieroglyphs.model.Cartouche;

import java.util.List;

/**
 * Receives the cartouches a search found.
 */
public interface SearchCallback {
	/**
	 * SearchTask calls this through SearchProgressTracker.finish from onPostExecute, so it runs on
	 * the UI thread.
	 */
	void onResults(List<Cartouche> results);
}
