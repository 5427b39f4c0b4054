/*
 * Click handler that hides the tapped view and then finishes the start-screen activity it was
 * built with, with no pending callback to cancel.
 */
package es.belralin.android.brabetia.pharaohs.activity;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener
{
    final StartScreenActivity activity;

    FinishOnClickListener(StartScreenActivity startScreenActivity)
    {
        activity = startScreenActivity;
    }

    @Override
    public void onClick(View v)
    {
        v.setVisibility(View.INVISIBLE);
        activity.finish();
    }
}
