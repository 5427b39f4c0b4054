/*
 * Key listener for a tutorial step's view that consumes the back key, so default back handling
 * never sees it. It passes the key release to the activity's tutorialGotIt with the stored view;
 * any other key returns false and is handled normally.
 */
package es.belralin.android.brabetia.pharaohs.tutorial;

import android.view.KeyEvent;
import android.view.View;

import es.belralin.android.brabetia.pharaohs.activity.base.BaseActivity;

final class BackKeyListener implements View.OnKeyListener {
    final View view;
    final BaseActivity activity;

    BackKeyListener(BaseActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Both the press and the release are consumed; the release dismisses the step.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                activity.tutorialGotIt(view);
            }
            return true;
        }
        return false;
    }
}
