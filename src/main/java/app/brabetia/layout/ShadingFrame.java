/*
 * A layout node of type SHADING that holds an anchor value and optional bounds. The anchor SPACE
 * makes GuideDraw skip its hatching. setBounds stores a copy, so later edits to the caller's RectF
 * don't reach this node.
 */
package app.brabetia.layout;

import android.graphics.RectF;

public class ShadingFrame extends Node {

    public enum Anchor {
        BEGIN,
        END,
        VERT,
        HORIZ,
        Q1,
        Q2,
        Q3,
        Q4,
        Q12,
        Q13,
        Q24,
        Q34,
        ALL,
        SPACE,
    }

    public Anchor anchor;
    public RectF bounds;

    public ShadingFrame() {}

    public ShadingFrame(Anchor anchor) {
        this.anchor = anchor;
    }

    @Override
    public NodeType getType() {
        return NodeType.SHADING;
    }

    public void setBounds(RectF bounds) {
        this.bounds = new RectF(bounds);
    }
}
