/*
 * Layout node for a cartouche of items, with marked, reversed and index fields, where the items
 * list is kept by reference.
 */
package app.brabetia.layout;

import java.util.List;

public class CartoucheNode extends Node {
	public List<Node> items;
	public boolean marked;
	public boolean reversed;
	
	public int startIndex;
	public int endIndex;
	
	public CartoucheNode(List<Node> items) {
		this.items = items;
	}

	@Override
	public NodeType getType() {
		return NodeType.CARTOUCHE;
	}
}
