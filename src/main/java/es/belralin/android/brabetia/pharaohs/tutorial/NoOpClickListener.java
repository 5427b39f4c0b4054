/*
 * Empty click handler; attaching one makes a view clickable yet inert.
 */
package es.belralin.android.brabetia.pharaohs.tutorial;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
    }
}
