/*
 * Runnable that, when run, builds a glyph preloader from the activity's resources and the stored
 * delay, stores it in the activity's preloader field, and starts it on a new thread.
 */
package es.belralin.android.brabetia.pharaohs.activity;

class LoaderStartRunnable implements Runnable
{
    final StartScreenActivity activity;
    final int delay;

    LoaderStartRunnable(StartScreenActivity startScreenActivity, int delay)
    {
        activity = startScreenActivity;
        this.delay = delay;
    }

    @Override
    public void run()
    {
        activity.preloader = new StartScreenActivity.GlyphPreloadRunnable(activity.getResources(), delay);
        Thread thread = new Thread(activity.preloader);
        thread.start();
    }
}
