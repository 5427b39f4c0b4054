/*
 * Implemented by a caller to be told when the tutorial ends.
 */
package es.belralin.android.brabetia.pharaohs.tutorial;

public interface TutorialCallback {
    void onTutorialFinished();
}
