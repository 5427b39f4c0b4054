/*
 * Shows the cartouche list either once the repository's load finishes, through ListLoadCallback,
 * or at once when attachListener declines the listener.
 */
package es.belralin.android.brabetia.pharaohs.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import app.brabetia.core.ui.android.theme.ThemeHelper;
import app.charmap.BrabetiaRepository;

import es.belralin.android.brabetia.pharaohs.R;
import es.belralin.android.brabetia.pharaohs.activity.base.BaseActivity;
import es.belralin.android.brabetia.pharaohs.view.CartoucheListView;

/**
 * Every cartouche; a tap opens its pharaoh. While the data still loads, a bar shows the progress.
 */
public class CartoucheListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and the layout inflation so the views take
        // its styles.
        ThemeHelper.getThemeId(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cartouche_list);
        CartoucheListView listView = (CartoucheListView) findViewById(R.id.cartoucheListView);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        listView.setOnItemClickListener(new CartoucheItemClickListener(this));
        // On false the list is filled and the bar hidden here; on true that is left to
        // ListLoadCallback.
        if (!BrabetiaRepository.getInstance().attachListener(new ListLoadCallback(this, progressBar, listView))) {
            progressBar.setVisibility(View.GONE);
            listView.setCartouches(BrabetiaRepository.getInstance().getCartouches(this));
            // Posted so the scroll runs after the list has been laid out with its cartouches.
            listView.post(new ScrollRunnable(this, listView));
        }
    }

    @Override
    protected void applyPreferences(SharedPreferences prefs) {
    }
}
