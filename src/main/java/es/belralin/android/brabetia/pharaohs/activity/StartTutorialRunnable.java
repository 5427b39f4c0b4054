package es.belralin.android.brabetia.pharaohs.activity;

/**
 * Lets the activity's tutorial start be passed around as a Runnable, for example to post it to a
 * handler.
 */
class StartTutorialRunnable implements Runnable {

  final SearchCartoucheActivity activity;

  /**
   * The activity stays reachable until the runnable has run or been removed from its handler.
   */
  StartTutorialRunnable(SearchCartoucheActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.startTutorial();
  }
}
