/*
 * Lays out one ligature, a glyph built from several others, held as a layout node. Its parts are
 * flattened depth first into leaf glyph nodes. Each leaf is matched by position to an entry of the
 * ligature's glyphMetrics list, whose percentage values size and place that leaf's box. The text
 * walks the tree in the same order, so the n-th character belongs to the n-th box. The text is
 * built once and cached, and the inherited scale percentage is applied after the per-leaf sizing.
 */
package es.belralin.android.hieroglyphs.model;

import android.graphics.RectF;

import app.charmap.GlyphMetrics;
import app.brabetia.layout.BesideNode;
import app.brabetia.layout.GlyphCodes;
import app.brabetia.layout.GlyphTable;
import app.brabetia.layout.GroupNode;
import app.brabetia.layout.BrabetiaNode;
import app.brabetia.layout.LigatureNode;
import app.brabetia.layout.Node;
import app.brabetia.layout.OverNode;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Root;

/**
 * Class that handles hieroglyphs composed with a number of other hieroglyphs
 * 
 * @see Brabetia
 */
@Root
public class LigatureBrabetia extends Brabetia {

    private static final long serialVersionUID = 7343389448853801087L;

    protected int gardinerPos;
    /**
     * Parts give the leaves. glyphMetrics gives their placements, read by leaf index.
     */
    protected LigatureNode ligature;
    /**
     * Text cache filled on the first getText call. Later calls return this same builder, so later
     * edits to the ligature do not show in it.
     */
    private StringBuilder sb;

    /**
     * Creates a brabetia for the given ligature
     */
    public LigatureBrabetia(LigatureNode ligature) {
        this.ligature = ligature;
    }

    /**
     * Flattens a layout subtree into its brabetia leaves, depth first, with the upper part of an
     * over node before the lower part. Node kinds other than the five listed add nothing.
     */
    private List<BrabetiaNode> getHieroglyphs(Node node) {
        List<BrabetiaNode> hieroglyphs = new ArrayList<BrabetiaNode>();
        if (node instanceof BrabetiaNode) {
            hieroglyphs.add((BrabetiaNode) node);
        } else if (node instanceof LigatureNode) {
            for (Node n : ((LigatureNode) node).parts) {
                hieroglyphs.addAll(getHieroglyphs(n));
            }
        } else if (node instanceof BesideNode) {
            for (Node n : ((BesideNode) node).children) {
                hieroglyphs.addAll(getHieroglyphs(n));
            }
        } else if (node instanceof OverNode) {
            hieroglyphs.addAll(getHieroglyphs(((OverNode) node).upper));
            hieroglyphs.addAll(getHieroglyphs(((OverNode) node).lower));
        } else if (node instanceof GroupNode) {
            for (Node n : ((GroupNode) node).children) {
                hieroglyphs.addAll(getHieroglyphs(n));
            }
        }
        return hieroglyphs;
    }

    /**
     * Walks the tree in exactly the same order as getHieroglyphs, appending each leaf's mapped
     * character. This keeps the text aligned with the box indices.
     */
    private StringBuilder getText(Node node) {
        StringBuilder builder = new StringBuilder();
        if (node instanceof BrabetiaNode) {
            builder.append(GlyphCodes.codeToChar.get(((BrabetiaNode) node).glyph));
        } else if (node instanceof LigatureNode) {
            for (Node n : ((LigatureNode) node).parts) {
                builder.append(getText(n));
            }
        } else if (node instanceof BesideNode) {
            for (Node n : ((BesideNode) node).children) {
                builder.append(getText(n));
            }
        } else if (node instanceof OverNode) {
            builder.append(getText(((OverNode) node).upper));
            builder.append(getText(((OverNode) node).lower));
        } else if (node instanceof GroupNode) {
            for (Node n : ((GroupNode) node).children) {
                builder.append(getText(n));
            }
        }
        return builder;
    }

    @Override
    public LigatureBrabetia clone() {
        // Only the ligature reference is passed on. The copy starts with an empty text cache and
        // its inherited fields as a new constructor leaves them.
        return new LigatureBrabetia(ligature);
    }

    /**
     * Adds up every leaf's measured size, weighted by two percentages. For example, a 40 by 60
     * leaf with right 50, bottom 200 and advance 100 adds 40*50*200/10000 = 40 to the width and
     * 60*50*100/10000 = 30 to the height. With no leaves the result is an empty box.
     */
    public RectF getBoundingBox(float fontSize, float scale, float maxWidth) {
        float width = 0;
        float height = 0;
        List<BrabetiaNode> hieroglyphs = new ArrayList<BrabetiaNode>();
        for (int j = 0; j < ligature.parts.size(); j++) {
            hieroglyphs.addAll(getHieroglyphs(ligature.parts.get(j)));
        }
        RectF b = new RectF();

        for (int i = 0; i < hieroglyphs.size(); i++) {
            // Placements are read by leaf index, so glyphMetrics needs at least as many entries as
            // the flattened leaves. Otherwise get throws.
            GlyphTable.GlyphMetrics g = ligature.glyphMetrics.get(i);
            BrabetiaNode brabetia = hieroglyphs.get(i);
            // b is replaced on each pass. After the loop its left and top come from the last
            // leaf's box; only right and bottom are overwritten below.
            b = GlyphMetrics.getBoundingBox(GlyphCodes.codeToChar.get(brabetia.glyph), fontSize, scale, maxWidth);
            width += b.width() * g.getRight() * g.getBottom() / 100 / 100;
            height += b.height() * g.getRight() * g.getAdvance() / 100 / 100;
        }
        b.right = width;
        b.bottom = height;

        // The brabetia's own scale is a percentage, so 100 leaves the size unchanged.
        if (this.scale != 100) {
            b.right *= this.scale / 100f;
            b.bottom *= this.scale / 100f;
        }
        return b;
    }

    @Override
    public RectF[] getBoundingBoxes(float fontSize, float scale, float maxWidth) {
        float left = 0;
        float top = 0;
        float minTop = 0;
        List<BrabetiaNode> hieroglyphs = new ArrayList<BrabetiaNode>();
        for (Node node : ligature.parts) {
            hieroglyphs.addAll(getHieroglyphs(node));
        }
        RectF[] boundingBoxes = new RectF[hieroglyphs.size()];
        for (int i = 0; i < hieroglyphs.size(); i++) {
            GlyphTable.GlyphMetrics g = ligature.glyphMetrics.get(i);
            BrabetiaNode brabetia = hieroglyphs.get(i);
            boundingBoxes[i] = GlyphMetrics.getBoundingBox(GlyphCodes.codeToChar.get(brabetia.glyph), fontSize, scale, maxWidth);
            // Only right and bottom are scaled, so the box shrinks or grows toward its left and
            // top. For example, 50 halves a box that starts at 0.
            if (g.getRight() != 100) {
                boundingBoxes[i].right *= g.getRight() / 100f;
                boundingBoxes[i].bottom *= g.getRight() / 100f;
            }
            if (this.scale != 100) {
                boundingBoxes[i].right *= this.scale / 100f;
                boundingBoxes[i].bottom *= this.scale / 100f;
            }
            // The shift is this leaf's left percentage of the offset accumulated so far. For
            // example, an accumulated offset of 30 with left 50 moves the box 15. The first leaf
            // never moves, because the offset starts at 0.
            if (g.getLeft() != 0) {
                boundingBoxes[i].left += g.getLeft() * left / 100f;
                boundingBoxes[i].right += g.getLeft() * left / 100f;
            }
            if (g.getTop() != 0) {
                boundingBoxes[i].top += g.getTop() * top / 100f;
                boundingBoxes[i].bottom += g.getTop() * top / 100f;
            }

            // The offsets are updated after the shift, from this box's final size, so only the
            // following leaves feel them.
            left += boundingBoxes[i].width() * g.getLeft() / 100f;
            top += boundingBoxes[i].height() * g.getTop() / 100f;
            // A negative top percentage adds a positive amount. For example, height 40 with top
            // -50 adds 20, which the loop below uses to push every box down.
            if (g.getTop() < 0) {
                minTop -= boundingBoxes[i].height() * g.getTop() / 100f;
            }
        }
        // shift all boxes down by the space taken by negative top offsets
        if (minTop != 0) {
            for (int i = 0; i < hieroglyphs.size(); i++) {
                boundingBoxes[i].top += minTop;
                boundingBoxes[i].bottom += minTop;
            }
        }
        return boundingBoxes;
    }

    public int getGardinerPos() {
        return gardinerPos;
    }

    @Override
    public StringBuilder getText() {
        // Built lazily, then reused.
        if (sb == null) {
            sb = new StringBuilder();
            for (Node node : ligature.parts) {
                sb.append(getText(node));
            }
        }
        return sb;
    }
}
