/*
 * Layout node holding children placed side by side, reported as BESIDE.
 */
package app.brabetia.layout;

import java.util.List;

public class BesideNode extends Node {
	public List<Node> children;
	
	@Override
	public NodeType getType() {
		return NodeType.BESIDE;
	}
}
