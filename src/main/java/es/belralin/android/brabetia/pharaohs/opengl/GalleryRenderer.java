/*
 * Stand-in for the 3D gallery's renderer: it keeps the gallery's real state (the item shown,
 * rotation, lighting, the angle) and clears the surface in a colour of the current item; it draws
 * no models.
 */
package es.belralin.android.brabetia.pharaohs.opengl;

import android.content.res.Resources;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GalleryRenderer implements GLSurfaceView.Renderer {
	/** The gallery's items, one clear colour each (RGB). */
	private static final float[][] items = { { 0.8f, 0.6f, 0.3f }, { 0.3f, 0.5f, 0.7f }, { 0.4f, 0.6f, 0.3f } };
	/** Degrees turned per frame while rotating. */
	private static final float step = 1.0f;

	private boolean animating;
	private boolean rotating;
	private boolean lighting;
	/**
	 * Range 0 to items.length - 1, since onDrawFrame reads items[index]. nextItem and previousItem
	 * keep it there, and setIndex takes the value as given.
	 */
	private int index;
	private float angle;

	/**
	 * resources is not kept.
	 */
	public GalleryRenderer(Resources resources, boolean rotating, boolean lighting) {
		this.rotating = rotating;
		this.lighting = lighting;
	}

	public void setAnimating(boolean animating) {
		this.animating = animating;
	}

	public void nextItem() {
		index = (index + 1) % items.length;
	}

	public void previousItem() {
		// Adding items.length before the modulo keeps the result non-negative. From 0 with 3
		// items, (0 + 3 - 1) % 3 gives 2.
		index = (index + items.length - 1) % items.length;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public boolean isRotating() {
		return rotating;
	}

	public void setRotating(boolean rotating) {
		this.rotating = rotating;
	}

	public void toggleRotation() {
		rotating = !rotating;
	}

	public boolean isLighting() {
		return lighting;
	}

	public void setLighting(boolean lighting) {
		this.lighting = lighting;
	}

	public void toggleLighting() {
		lighting = !lighting;
	}

	/** The angle negated, as the gallery restores it with setAngle(-saved). */
	public float getAngle() {
		return -angle;
	}

	public void setAngle(float angle) {
		this.angle = angle;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Called again on every size change, for example a rotation, so the viewport always covers
		// the whole surface.
		GLES20.glViewport(0, 0, width, height);
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		if (rotating || animating) {
			// Wraps past 360, so 359.5 plus one step gives 0.5.
			angle = (angle + step) % 360;
		}
		// With lighting off, each channel is dimmed to 60%, so 0.8 becomes 0.48.
		float light = lighting ? 1.0f : 0.6f;
		float[] colour = items[index];
		GLES20.glClearColor(colour[0] * light, colour[1] * light, colour[2] * light, 1.0f);
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
	}
}
