package es.belralin.android.brabetia.pharaohs.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The gallery's OpenGL surface.
 */
public class AnimationSurfaceView extends GLSurfaceView {
	/**
	 * Layout inflation calls the (Context, AttributeSet) constructor, so both are needed.
	 */
	public AnimationSurfaceView(Context context) {
		super(context);
	}

	public AnimationSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** The display density is the surface's to scale by; the stand-in renderer draws no models. */
	public void setRenderer(GalleryRenderer renderer, float density) {
		// GLSurfaceView allows setRenderer only once per view, and a second call throws. density
		// is not read here.
		super.setRenderer(renderer);
	}
}
