/*
 * Layout node stacking an upper node over a lower one, with a level.
 */
package app.brabetia.layout;

public class OverNode extends Node {
	public Node upper;
	public Node lower;
	public int level;
	
	public OverNode(int level) {
		this.level = level;
	}

	@Override
	public NodeType getType() {
		return NodeType.OVER;
	}
}
