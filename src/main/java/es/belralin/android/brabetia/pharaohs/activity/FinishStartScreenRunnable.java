package es.belralin.android.brabetia.pharaohs.activity;

/**
 * Ends the splash screen; its finish() opens the kingdom tree.
 */
class FinishStartScreenRunnable implements Runnable {
    final StartScreenActivity activity;

    /**
     * The activity stays reachable until the runnable has run or been removed from its queue.
     */
    FinishStartScreenRunnable(StartScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
