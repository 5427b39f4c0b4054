/*
 * Bundles rendering options with a marker that tags the kind of item. The constructor defaults to
 * size 100, horizontal, top-aligned, normal rotation and no label, leaving spacing, offset and
 * indent at 0.
 */
package app.brabetia.layout;

public class RenderSettings {
	public enum Alignment {
		TOP, BOTTOM, CENTER, JUSTIFIED
	}
	
	public enum Direction {
		VERTICAL, HORIZONTAL
	}
	
	public static enum Marker {
		NONE, RESET, GARDINER, OVER, BESIDE, GROUP_START, GROUP_END, LIGATURE, CARTOUCHE_START, CARTOUCHE_END, SPACE,
		SHADING_BEGIN, SHADING_END, SHADING_VERT, SHADING_HORIZ, SHADING_Q1, SHADING_Q2, SHADING_Q3,
		SHADING_Q4, SHADING_Q12, SHADING_Q13, SHADING_Q24, SHADING_Q34, SHADING_ALL, SEREKH_START, SEREKH_END,
		NEW_SECTION
	}
	
	/**
	 * BrabetiaNode.Orientation mirrors these names one for one, and its constructor converts from
	 * them.
	 */
	public enum Rotation {
		NORMAL, FLIP, R90, R180, R270
	}
	
	public Direction direction;
	public Alignment alignment;
	public Marker marker;
	public Rotation rotation;
	public String label;
	
	public int size;
	public int spacing;
	public int offset;
	public int indent;
	
	public RenderSettings(Marker marker) {
		this.size = 100;
		this.direction = Direction.HORIZONTAL;
		this.alignment = Alignment.TOP;
		this.marker = marker;
		this.rotation = Rotation.NORMAL;
		this.label = null;
	}
}
