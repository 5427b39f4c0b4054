package es.belralin.android.brabetia.pharaohs.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

/**
 * The gallery's OpenGL surface.
 */
public class AnimationSurfaceView extends GLSurfaceView {
	private float density = 1.0f;

	public AnimationSurfaceView(Context context) {
		super(context);
	}

	public AnimationSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRenderer(GalleryRenderer renderer, float density) {
		this.density = density;
		super.setRenderer(renderer);
	}
}
