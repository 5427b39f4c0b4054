package es.belralin.android.brabetia.pharaohs.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The splash screen's OpenGL surface; a tap on it ends the splash through its click listener.
 */
public class AnimationSurfaceStartView extends GLSurfaceView {
	/**
	 * Layout inflation calls the (Context, AttributeSet) constructor, so both are needed.
	 */
	public AnimationSurfaceStartView(Context context) {
		super(context);
	}

	public AnimationSurfaceStartView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
