package es.belralin.android.brabetia.pharaohs.activity;

/**
 * Lets the activity's refresh be passed around as a Runnable, for example to post it to a handler.
 */
class ActivityActionRunnable implements Runnable {

  final SearchCartoucheActivity activity;

  ActivityActionRunnable(SearchCartoucheActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.startTutorial();
  }
}
