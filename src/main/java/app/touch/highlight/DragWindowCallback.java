/*
 * Installed as the activity window's callback while a drag runs, it reads the manager's
 * popupWindow, activity and originalCallback fields directly on each call. A touch first moves the
 * popup, then reaches handleTouch, and an up or cancel then dismisses the popup and puts
 * originalCallback back, so the manager must hold originalCallback before this is installed. Every
 * other method forwards its arguments and result unchanged, so keys, menus, focus and action modes
 * behave as they did before the drag.
 */
package app.touch.highlight;

import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.KeyboardShortcutGroup;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SearchEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import java.util.List;

/**
 * The window's callback while a drag runs: the floating view follows the finger and every touch
 * goes to the manager; up or cancel ends the drag. Every other call goes to the window's original
 * callback.
 */
class DragWindowCallback implements Window.Callback {
	private final DragHighlightManager manager;

	/**
	 * Keeps only the manager; the popup, the activity and the saved callback are read from it on
	 * each call, so changes there take effect at once.
	 */
	DragWindowCallback(DragHighlightManager manager) {
		this.manager = manager;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Centres the popup on the finger in screen coordinates: a raw x of 500 with a popup 100
		// px wide puts its left edge at 450, and the -1 width and height keep its size.
		manager.popupWindow.update((int) event.getRawX() - manager.popupWindow.getWidth() / 2,
				(int) event.getRawY() - manager.popupWindow.getHeight() / 2, -1, -1);
		// The manager also gets the final up or cancel, while this callback is still installed.
		manager.handleTouch(event);
		int action = event.getActionMasked();
		// Moves and other actions keep the drag running.
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			manager.popupWindow.dismiss();
			// From here on the window sends touches and every other call to the original callback
			// again.
			manager.activity.getWindow().setCallback(manager.originalCallback);
		}
		// Every touch is consumed, so the views below never see touches during the drag.
		return true;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Keys are not part of the drag and go straight through.
		return manager.originalCallback.dispatchKeyEvent(event);
	}

	@Override
	public boolean dispatchKeyShortcutEvent(KeyEvent event) {
		return manager.originalCallback.dispatchKeyShortcutEvent(event);
	}

	@Override
	public boolean dispatchTrackballEvent(MotionEvent event) {
		return manager.originalCallback.dispatchTrackballEvent(event);
	}

	@Override
	public boolean dispatchGenericMotionEvent(MotionEvent event) {
		return manager.originalCallback.dispatchGenericMotionEvent(event);
	}

	@Override
	public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
		return manager.originalCallback.dispatchPopulateAccessibilityEvent(event);
	}

	@Override
	public View onCreatePanelView(int featureId) {
		return manager.originalCallback.onCreatePanelView(featureId);
	}

	@Override
	public boolean onCreatePanelMenu(int featureId, Menu menu) {
		return manager.originalCallback.onCreatePanelMenu(featureId, menu);
	}

	@Override
	public boolean onPreparePanel(int featureId, View view, Menu menu) {
		return manager.originalCallback.onPreparePanel(featureId, view, menu);
	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		return manager.originalCallback.onMenuOpened(featureId, menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		return manager.originalCallback.onMenuItemSelected(featureId, item);
	}

	@Override
	public void onWindowAttributesChanged(WindowManager.LayoutParams attrs) {
		manager.originalCallback.onWindowAttributesChanged(attrs);
	}

	@Override
	public void onContentChanged() {
		manager.originalCallback.onContentChanged();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		manager.originalCallback.onWindowFocusChanged(hasFocus);
	}

	@Override
	public void onAttachedToWindow() {
		manager.originalCallback.onAttachedToWindow();
	}

	@Override
	public void onDetachedFromWindow() {
		manager.originalCallback.onDetachedFromWindow();
	}

	@Override
	public void onPanelClosed(int featureId, Menu menu) {
		manager.originalCallback.onPanelClosed(featureId, menu);
	}

	@Override
	public boolean onSearchRequested() {
		return manager.originalCallback.onSearchRequested();
	}

	@Override
	public boolean onSearchRequested(SearchEvent searchEvent) {
		return manager.originalCallback.onSearchRequested(searchEvent);
	}

	/**
	 * Action modes started during a drag are still created by the original callback.
	 */
	@Override
	public ActionMode onWindowStartingActionMode(ActionMode.Callback callback) {
		return manager.originalCallback.onWindowStartingActionMode(callback);
	}

	@Override
	public ActionMode onWindowStartingActionMode(ActionMode.Callback callback, int type) {
		return manager.originalCallback.onWindowStartingActionMode(callback, type);
	}

	@Override
	public void onActionModeStarted(ActionMode mode) {
		manager.originalCallback.onActionModeStarted(mode);
	}

	@Override
	public void onActionModeFinished(ActionMode mode) {
		manager.originalCallback.onActionModeFinished(mode);
	}

	@Override
	public void onProvideKeyboardShortcuts(List<KeyboardShortcutGroup> data, Menu menu, int deviceId) {
		manager.originalCallback.onProvideKeyboardShortcuts(data, menu, deviceId);
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {
		manager.originalCallback.onPointerCaptureChanged(hasCapture);
	}
}
