/*
 * A SHADING_GROUP layout node that holds the given child list by reference.
 */
package app.brabetia.layout;

import java.util.List;

public class ShadingGroup extends Node {

    public List<Node> children;

    public ShadingGroup(List<Node> children) {
        this.children = children;
    }

    @Override
    public NodeType getType() {
        return NodeType.SHADING_GROUP;
    }
}
