/*
 * Lazily created singleton that holds up to five bitmaps decoded from resources, plus the GL
 * texture names made from them. registerBitmap decodes a resource into the next free slot.
 * getTexture uploads a slot's bitmap on the first request and reuses the name afterwards.
 * invalidate drops every name, so the next getTexture uploads again from the kept bitmap. Slots
 * are never freed, and the three arrays share one index.
 */
package es.belralin.android.brabetia.pharaohs.opengl;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

public class TextureManager {

	private int count = 0;
	
	private Bitmap[] bitmaps = new Bitmap[MAX_COUNT];
	private int[] registeredIds = new int[MAX_COUNT];
	/**
	 * -1 marks a slot whose bitmap has no uploaded texture yet.
	 */
	private int[] textureIds = new int[MAX_COUNT];

	private BitmapFactory.Options decodeOptions = new BitmapFactory.Options();

	private static TextureManager instance;

	private TextureManager() {
		for (int i = 0; i < MAX_COUNT; i++) {
			bitmaps[i] = null;
			textureIds[i] = -1;
		}
	}
	
	public static TextureManager getInstance() {
		if (instance == null) instance = new TextureManager();
		return instance;
	}
	
	/**
	 * Needs a current GLES 2 context on the calling thread; the new name gets linear filtering and
	 * repeat wrapping on both axes.
	 */
	private int uploadTexture(Bitmap bitmap) {
		int[] tmp = new int[1]; 
		GLES20.glGenTextures(1, tmp, 0);
		int texId = tmp[0];
		
		GLES20.glBindTexture(GL10.GL_TEXTURE_2D, texId);
		GLES20.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		GLES20.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLES20.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		GLES20.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		
		return texId;
	}
	
	public int getTexture(int bitmapId) {
		for (int i = 0; i < count; i++) {
			if (registeredIds[i] == bitmapId) {
				if (textureIds[i] == -1) {
					// A failed decode leaves the slot null, and it is reported the same way as an
					// unknown id.
					if (bitmaps[i] == null) {
						throw new IllegalArgumentException("TextureManager: unregistered bitmap " + Integer.toHexString(bitmapId));
					}
					textureIds[i] = uploadTexture(bitmaps[i]);
				}
				return textureIds[i];
			}
		}
		throw new IllegalArgumentException("TextureManager: unregistered bitmap " + Integer.toHexString(bitmapId));
	}
	
	public boolean registerBitmap(Resources res, int bitmapId) {
		for (int i = 0; i < count; i++) {
			if (registeredIds[i] == bitmapId) {
				return true;
			}
		}

		// A duplicate id already returned true above without decoding again; once all five slots
		// are used, new ids return false.
		if (count >= MAX_COUNT) {
			return false;
		}
		
		int idx = count;
		
		registeredIds[idx] = bitmapId;
		// The shared options keep the resource's pixel size regardless of screen density and
		// decode to ARGB_8888.
		decodeOptions.inSampleSize = 1;
		decodeOptions.inScaled = false;
		decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
		bitmaps[idx] = BitmapFactory.decodeResource(res, bitmapId, decodeOptions);
		count++;
		
		return true;
	}
	
	public void invalidate() {
		for (int i = 0; i < count; i++) {
			textureIds[i] = -1;
		}
	}
	
	private static final int MAX_COUNT = 5;

}
