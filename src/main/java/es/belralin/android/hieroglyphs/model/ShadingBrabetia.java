/*
 * Models a shaded region instead of a glyph. setShading picks the anchor, and setBounds cuts the
 * incoming rectangle down to the quarter or half that the anchor names. getBoundingBoxes then
 * returns a single copy of that piece. The anchor must be set before setBounds, because the switch
 * reads it and switching on a null enum throws NullPointerException.
 */
package es.belralin.android.hieroglyphs.model;

import android.graphics.RectF;

import app.brabetia.layout.ShadingFrame.Anchor;

/**
 * Brabetia that stands for a shaded area rather than a glyph. Its box is the part of the given
 * bounds that the anchor picks, and its text starts empty.
 */
public class ShadingBrabetia extends Brabetia {

    private static final long serialVersionUID = 4047268964700378890L;

    protected RectF bounds;

    protected Anchor shading;

    /**
     * Nothing in this class appends to it, so getText returns an empty builder, shared by
     * reference.
     */
    protected StringBuilder text;

    public ShadingBrabetia() {
        text = new StringBuilder();
    }

    @Override
    public RectF[] getBoundingBoxes(float fontSize, float scale, float maxWidth) {
        // Returns a copy, so callers that move the box leave the stored bounds as they were.
        RectF[] r = new RectF[] { new RectF(bounds) };
        return r;
    }

    public RectF getBounds() {
        return bounds;
    }

    public Anchor getShading() {
        return shading;
    }

    @Override
    public StringBuilder getText() {
        return text;
    }

    public void setBounds(RectF bounds) {
        // A null argument keeps whatever bounds were stored before.
        if (bounds == null) {
            return;
        }
        switch (shading) {
            // Q1 is the top-left quarter, Q2 top-right, Q3 bottom-left and Q4 bottom-right.
            // Two-digit anchors join two quarters into a half. For example, bounds (0,0,100,60)
            // with Q4 give (50,30,100,60), and with Q13 give (0,0,50,60).
            case Q1:
                this.bounds = new RectF(bounds.left, bounds.top, bounds.left + bounds.width() / 2, bounds.top + bounds.height() / 2);
                break;
            case Q12:
                this.bounds = new RectF(bounds.left, bounds.top, bounds.right, bounds.top + bounds.height() / 2);
                break;
            case Q2:
                this.bounds = new RectF(bounds.left + bounds.width() / 2, bounds.top, bounds.right, bounds.top + bounds.height() / 2);
                break;
            case Q24:
                this.bounds = new RectF(bounds.left + bounds.width() / 2, bounds.top, bounds.right, bounds.bottom);
                break;
            case Q4:
                this.bounds = new RectF(bounds.left + bounds.width() / 2, bounds.top + bounds.height() / 2, bounds.right, bounds.bottom);
                break;
            case Q34:
                this.bounds = new RectF(bounds.left, bounds.top + bounds.height() / 2, bounds.right, bounds.bottom);
                break;
            case Q3:
                this.bounds = new RectF(bounds.left, bounds.top + bounds.height() / 2, bounds.left + bounds.width() / 2, bounds.bottom);
                break;
            case Q13:
                this.bounds = new RectF(bounds.left, bounds.top, bounds.left + bounds.width() / 2, bounds.bottom);
                break;
            case ALL:
            case SPACE:
            case HORIZ:
            case VERT:
            case END:
                // Unlike the cut cases, the given rectangle is stored by reference, not copied.
                this.bounds = bounds;
                break;

        }
    }

    public void setShading(Anchor shading) {
        this.shading = shading;
    }

}
