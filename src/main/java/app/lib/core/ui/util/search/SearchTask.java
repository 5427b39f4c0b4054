package app.lib.core.ui.util.search;

import android.content.Context;
import android.os.AsyncTask;

import app.charmap.BrabetiaRepository;

import es.belralin.android.hieroglyphs.model.Cartouche;

import java.util.List;

/**
 * Finds the cartouches holding the searched glyphs in the background; locked, a cartouche must
 * hold exactly as many glyphs as searched.
 */
public class SearchTask extends AsyncTask<Void, Void, List<Cartouche>> {
	private final Context context;
	private final List<Character> searches;
	private final boolean locked;
	private final SearchProgressTracker tracker;

	public SearchTask(Context context, List<Character> searches, boolean locked, SearchProgressTracker tracker) {
		this.context = context;
		this.searches = searches;
		this.locked = locked;
		this.tracker = tracker;
	}

	@Override
	protected void onPreExecute() {
		// one step per cartouche
		tracker.start(BrabetiaRepository.getInstance().getCartouches(context).size());
	}

	@Override
	protected List<Cartouche> doInBackground(Void... params) {
		// The tracker is passed as the repository's ProgressCallback, so its onProgress runs on
		// this background thread.
		return BrabetiaRepository.getInstance().findCartouches(context, searches, locked, tracker);
	}

	@Override
	protected void onPostExecute(List<Cartouche> results) {
		// AsyncTask calls this only for a task that was not cancelled. A cancelled task never
		// reaches finish.
		tracker.finish(results);
	}
}
