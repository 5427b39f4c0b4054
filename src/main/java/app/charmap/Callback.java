/*
 * Receives completion, cancellation and integer progress reports from a task.
 */
package app.charmap;

public interface Callback {
	public void onComplete(Void result);
	public void onCancel();
	public void onProgress(Integer value);
}
