/*
 * Relays a background load's progress to a progress bar. On completion it hides the bar and calls
 * buildTree with the bundle saved at creation and the fragment's container. onCancel only resets
 * the bar to 0 and leaves it visible.
 */
package app.tree.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import app.charmap.Callback;

/* package */class ProgressTaskCallback implements Callback {

	final TreeFragment fragment;
	final ProgressBar progressBar;
	final Bundle bundle;

	ProgressTaskCallback(TreeFragment fragment, ProgressBar progressBar,
			Bundle bundle) {
		this.fragment = fragment;
		this.progressBar = progressBar;
		this.bundle = bundle;
	}

	@Override
	public void onCancel() {
		progressBar.setProgress(0);
	}

	@Override
	public void onProgress(Integer progress) {
		progressBar.setProgress(progress.intValue());
	}

	@Override
	public void onComplete(Void result) {
		progressBar.setVisibility(View.GONE);
		fragment.buildTree(bundle, fragment.container);
	}

}
