package es.belralin.android.brabetia.pharaohs.activity;

/**
 * Callback used to hand over a started worker thread.
 */
interface ThreadCallback
{
    /**
     * Receives a {@link Thread} instance.
     */
    void onThreadAvailable(Thread thread);
}
