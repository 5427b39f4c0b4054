package es.belralin.android.brabetia.pharaohs.opengl;

/**
 * The app's native glyph library: the project ships none, so nothing can fail to load and the GL
 * ES version check decides.
 */
public class Glyphs {
	public static boolean foundLibrary() {
		// Always true, so callers decide on their other checks alone.
		return true;
	}
}
