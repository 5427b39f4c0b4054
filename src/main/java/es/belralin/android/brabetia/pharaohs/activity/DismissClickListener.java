/*
 * Click handler that hides the tapped view, cancels the runnable still pending on the given
 * handler so it cannot fire after the dismissal, and then finishes the start-screen activity.
 */
package es.belralin.android.brabetia.pharaohs.activity;

import android.os.Handler;
import android.view.View;

class DismissClickListener implements View.OnClickListener
{
    final Handler handler;
    final Runnable hideRunnable;
    final StartScreenActivity activity;

    DismissClickListener(StartScreenActivity startScreenActivity, Handler handler, Runnable callback)
    {
        activity = startScreenActivity;
        this.handler = handler;
        hideRunnable = callback;
    }

    @Override
    public void onClick(View v)
    {
        v.setVisibility(View.INVISIBLE);
        handler.removeCallbacks(hideRunnable);
        activity.finish();
    }
}
