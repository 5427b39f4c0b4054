/*
 * Leaf layout node for one glyph, holding its text, a count that LigatureNode reads as its level,
 * and an orientation.
 */
package app.brabetia.layout;

public class BrabetiaNode extends Node {
	public static enum Orientation {
		NORMAL, FLIP, R90, R180, R270
	}
	
	public String glyph;
	public int count;
	public Orientation orientation;
	
	public BrabetiaNode() {}
	
	public BrabetiaNode(String literal,
			RenderSettings.Rotation rotation, int count) {
		
		glyph = literal;
		this.count = count;
		
		// Copies the rotation into the orientation of the same name, and a null rotation throws
		// here.
		switch (rotation) {
		case NORMAL:
			orientation = Orientation.NORMAL;
			break;
		case FLIP:
			orientation = Orientation.FLIP;
			break;
		case R180:
			orientation = Orientation.R180;
			break;
		case R270:
			orientation = Orientation.R270;
			break;
		case R90:
			orientation = Orientation.R90;
			break;
		}
	}

	@Override
	public NodeType getType() {
		return NodeType.BRABETIA;
	}
}
