/*
 * Group layout node that copies the given children list, so later changes to the caller's list
 * don't reach it.
 */
package app.brabetia.layout;

import java.util.ArrayList;
import java.util.List;

public class GroupNode extends Node {
	public List<Node> children;
	
	public GroupNode(List<Node> children) {
		this.children = new ArrayList<Node>(children);
	}

	@Override
	public NodeType getType() {
		return NodeType.GROUP;
	}
}
