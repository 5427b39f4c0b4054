package es.belralin.android.brabetia.pharaohs.activity.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.view.menu.ActionMenuItemView;
import android.view.View;
import android.view.ViewGroup;

import app.brabetia.core.ui.android.theme.ThemeHelper;
import app.screens.BasePrefsActivity;

import es.belralin.android.brabetia.pharaohs.R;
import es.belralin.android.brabetia.pharaohs.tutorial.TutorialHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of every screen: its theme, the action bar's item views and the tutorial buttons.
 */
public abstract class BaseActivity extends BasePrefsActivity {

	/** The action bar's item views, in menu order. */
	public List<ActionMenuItemView> getMenuItemViews() {
		List<ActionMenuItemView> views = new ArrayList<ActionMenuItemView>();
		// Walks the whole window from the decor view. Before the action bar's menu is inflated and
		// laid out, the list is empty.
		collectMenuItemViews(getWindow().getDecorView(), views);
		return views;
	}

	private static void collectMenuItemViews(View view, List<ActionMenuItemView> views) {
		// The children of an item view are not searched.
		if (view instanceof ActionMenuItemView) {
			views.add((ActionMenuItemView) view);
		} else if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collectMenuItemViews(group.getChildAt(i), views);
			}
		}
	}

	/**
	 * Restarts the screen cls, with the same extras, when the theme chosen in the preferences is
	 * no longer themeId, the one it was built with.
	 */
	public void applyTheme(int themeId, SharedPreferences prefs, Class<?> cls) {
		// Compares the theme the preferences give now with the one the screen was built with. When
		// they are equal, nothing happens.
		if (ThemeHelper.getThemeId(this) != themeId) {
			Intent intent = new Intent(this, cls);
			if (getIntent().getExtras() != null) {
				// With no extras, the new screen is started bare.
				intent.putExtras(getIntent().getExtras());
			}
			// The current screen is closed and a fresh one started, so it is rebuilt under the new
			// theme.
			finish();
			startActivity(intent);
		}
	}

	/**
	 * The View parameter lets a layout name this method in android:onClick, and it is not read.
	 * The same holds for tutorialMore and tutorialRun.
	 */
	public void tutorialGotIt(View view) {
		TutorialHelper.hideTutorial(findViewById(R.id.tutorialView));
	}

	/** Shows the next bubble; runs at once on the UI thread, else it is posted there. */
	public void tutorialMore(View view) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				TutorialHelper.nextTutorialItem(findViewById(R.id.tutorialView));
			}
		});
	}

	public void tutorialRun(View view) {
	}
}
