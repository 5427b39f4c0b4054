/*
 * Singleton that runs a drag-and-drop highlight, hit-testing registered views against each touch
 * while a bitmap popup follows the drag. attach stores the activity and clears registrations, and
 * register adds each view in state 0. showBrabetiaDrag or showDragView then builds the popup over
 * the source view and installs a DragWindowCallback built from this manager as the window
 * callback. handleTouch moves each view between state 0, pointer outside, and state 1, pointer
 * inside, firing enter, exit, move, drop and drop-outside events. Every registered listener hears
 * the events of every view, not only the listener registered with that view.
 */
package app.touch.highlight;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;

import app.bitmap.BrabetiaLoader;
import app.charmap.GlyphMetrics;

import es.belralin.android.hieroglyphs.model.DragSearchBrabetia;
import es.belralin.android.hieroglyphs.model.Brabetia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class DragHighlightManager {

	private static DragHighlightManager instance;
	
	/**
	 * Visited in registration order by handleTouch; registering one view twice puts it here twice,
	 * while its map entries are just replaced.
	 */
	private List<View> views = new ArrayList<View>();

	/**
	 * 0 when the pointer is outside the view, 1 when inside; register always starts a view at 0,
	 * and handleTouch relies on every view in views having an entry.
	 */
	private Map<View, Integer> viewStates = new HashMap<View, Integer>();

	private Map<View, DragHighlightListener> viewListeners = new HashMap<View, DragHighlightListener>();
	
	private HashSet<DragHighlightListener> listeners = new HashSet<DragHighlightListener>();

	/**
	 * Payload of the current drag, set by either show method and handed unchanged to every
	 * listener call.
	 */
	private Object dragData;
	
	PopupWindow popupWindow;
	Activity activity;
	Window.Callback originalCallback;
	
	public static interface DragHighlightListener {

		public void onExit(View v, Object data);

		public void onEnter(View v, Object data);
		
		public void onMove(View v, Object data, RectF dragRect);
		
		public void onDrop(View v, Object data, RectF dragRect);
		
		public void onDropOutside(View v, Object data, RectF dragRect);
		
	}
	
	/**
	 * Scratch objects reused for every event; listeners receive this same RectF, so its values
	 * change on the next touch and must be copied if kept.
	 */
	private Rect viewRect = new Rect();
	private RectF dragRect = new RectF();
	private int[] location=new int[2];
	
	/**
	 * Needs a show method to have run first, since popupWindow supplies the drag rect size. In
	 * state 0 an ACTION_UP over a view only fires onEnter and sets state 1, so a drop needs an
	 * earlier event to have entered the view. An ACTION_UP outside a view fires onDropOutside for
	 * that view, so one release can report it once for each view not under the pointer.
	 */
	void handleTouch(MotionEvent ev) {
		for(View v:views) {
			v.getLocationInWindow(location);
			v.getDrawingRect(viewRect);
			viewRect.offset(location[0], location[1]);
			boolean hit = viewRect.contains((int) ev.getRawX(), (int) ev.getRawY());

			// Update the drag rect
			dragRect.left = ev.getRawX() - (popupWindow.getWidth() / 2);
			// The rect is the popup centred on the pointer. For a 100x60 popup at (300, 200) it is
			// (250, 170)-(350, 230).
			dragRect.right = dragRect.left + popupWindow.getWidth();
			// Integer halving: a 101-pixel-high popup gives an offset of 50, so the rect starts 50
			// above the pointer and ends 51 below.
			dragRect.top = ev.getRawY() - (popupWindow.getHeight() / 2);
			dragRect.bottom = dragRect.top + popupWindow.getHeight();
			
			int vState = viewStates.get(v);
			switch (vState) {
			case 0:
				if (hit) {
					for(DragHighlightListener l : listeners) {
						l.onEnter(v, dragData);
					}
					viewStates.put(v, 1);
				} else {
					if (ev.getAction() == MotionEvent.ACTION_UP) {
						// Trigger drop outside
						for(DragHighlightListener l : listeners) {
							l.onDropOutside(v, dragData, dragRect);
						}
					}
				}
				break;
			case 1:
				// Leaving a view fires onExit before any onDropOutside, and the view returns to
				// state 0 either way.
				if (!hit) {
					for(DragHighlightListener l : listeners) {
						l.onExit(v, dragData);
					}

					if (ev.getAction() == MotionEvent.ACTION_UP) {
						// Trigger Drop outside
						for(DragHighlightListener l : listeners) {
							l.onDropOutside(v, dragData, dragRect);
						}
					}
					viewStates.put(v, 0);
				} else {
					if (hit) {
						// Only UP and MOVE fire here; any other action while inside, such as a
						// cancel, leaves state 1 unchanged.
						if (ev.getAction() == MotionEvent.ACTION_UP) {
							// Trigger Drop
							for(DragHighlightListener l : listeners) {
								l.onDrop(v, dragData, dragRect);
							}
							viewStates.put(v, 0);
						} else  if (ev.getAction() == MotionEvent.ACTION_MOVE) {
							// Trigger Move
							for(DragHighlightListener l : listeners) {
								l.onMove(v, dragData, dragRect);
							}
						}
					} 
				}
				break;
			}
			
		}
	}

	private DragHighlightManager() {
		
	}
	
	public static DragHighlightManager getInstance() {
		if (instance == null) {
			instance = new DragHighlightManager();
		}
		return instance;
	}

	/**
	 * Only registrations are dropped; dragData, popupWindow and the saved window callback stay as
	 * they are.
	 */
	public void clear() {
		views.clear();
		viewListeners.clear();
		viewStates.clear();
		listeners.clear();
	}
	
	/**
	 * Clears all registrations, so views must be registered after attaching to an activity.
	 */
	public void attach(Activity activity) {
		this.activity = activity;
		clear();
	}
	
	public void register(View v, DragHighlightListener l) {
		views.add(v);
		viewListeners.put(v, l);
		listeners.add(l);
		viewStates.put(v, 0);
	}
	
	/**
	 * Builds a popup showing the brabetia's glyph bitmap and routes window touch events to this
	 * manager.
	 */
	public void showBrabetiaDrag(View v, DragSearchBrabetia data) {
		dragData = data;
		Brabetia brabetia = data.getDrawBrabetia().getGlyph();
		// The brabetia text must be non-empty, since charAt(0) on an empty string throws
		// StringIndexOutOfBoundsException.
		ImageView view = new ImageView(activity);
		// Uses only the first character of the brabetia text to look up the glyph index.
		Bitmap glyphBitmap = BrabetiaLoader.getBitmap(GlyphMetrics.codeIndex.get(brabetia.getText().charAt(0)), v.getResources());
		view.measure(glyphBitmap.getWidth(), glyphBitmap.getHeight());
		// At 1.0 the bitmap keeps the glyph size, so 48x48 stays 48x48; at 1.5 it would be 72x72,
		// with the canvas matrix scaling the drawing to match.
		float zoomScale = 1.0f;
		int width = (int) (glyphBitmap.getWidth()*zoomScale);
		int height = (int) (glyphBitmap.getHeight()*zoomScale);
		Bitmap target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(target);
		Paint paint = new Paint();
		Matrix transform = new Matrix();
		transform.setScale(zoomScale, zoomScale);
		canvas.setMatrix(transform);
		canvas.drawBitmap(glyphBitmap, 0, 0, paint);
		
		view.setBackgroundDrawable(new BitmapDrawable(v.getResources(), target));
		popupWindow = new PopupWindow(view, width, height);
		popupWindow.setWindowLayoutMode(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		// Show it
		v.getLocationInWindow(location);
		// The popup opens with its top-left at the source view's window position.
		popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, location[0], location[1]);
		
		// Replace the window callback
		originalCallback = activity.getWindow().getCallback();
		// The previous callback is kept in originalCallback before the swap; from here on the
		// window's events go to windowCallback.
		activity.getWindow().setCallback(windowCallback);	
	}

	/**
	 * Same as showBrabetiaDrag, but the popup image is a snapshot of the view drawn into a
	 * bitmap.
	 */
	public void showDragView(View v, Object data) {
		dragData = data;
		ImageView view = new ImageView(activity);
		// The source view must already be laid out: a zero width or height makes
		// Bitmap.createBitmap throw IllegalArgumentException.
		view.measure(v.getWidth(), v.getHeight());
		float zoomScale = 1.0f;
		int width = (int) (v.getWidth()*zoomScale);
		int height = (int) (v.getHeight()*zoomScale);
		Bitmap target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(target);
		Matrix transform = new Matrix();
		transform.setScale(zoomScale, zoomScale);
		canvas.setMatrix(transform);
		// The popup shows a snapshot of the view as drawn now and does not follow later changes to
		// it.
		v.draw(canvas);
		
		
		view.setBackgroundDrawable(new BitmapDrawable(v.getResources(), target));
		popupWindow = new PopupWindow(view, width, height);
		popupWindow.setWindowLayoutMode(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		
		// Show it
		v.getLocationInWindow(location);
		popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, location[0], location[1]);
		
		// Replace the window callback
		originalCallback = activity.getWindow().getCallback();
		activity.getWindow().setCallback(windowCallback);	
	}
	
	/**
	 * Field initialisers run before the constructor body, so the single instance gets one
	 * callback, reused for every drag.
	 */
	private Window.Callback windowCallback = new DragWindowCallback(this);
	
}
