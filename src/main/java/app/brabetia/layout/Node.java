package app.brabetia.layout;

/**
 * Base class of the brabetia layout tree; each subclass reports its kind through getType.
 */
public abstract class Node {
	public abstract NodeType getType();
	
	public static enum NodeType {
		BRABETIA, GROUP, OVER, BESIDE, CARTOUCHE, LIGATURE, SECTION, SHADING, SHADING_GROUP
	}
}
