/*
 * Turns a text of layout markup into positioned draw parts for hieroglyph signs, cartouche frames
 * and shading guides. layout() parses the text once, records one box per distinct sign or
 * ligature, and splits the node list into lines at section markers. Each line is wrapped in
 * LayoutNode trees holding copies of those boxes, then positioned by measureExtent, aligned by
 * alignRow, and read out by fillPoints into a flat array with one point per leaf, in depth-first
 * order. collectHieroglyphs walks the same nodes in the same order, so emitGlyphs and
 * layoutCartouche can consume the points by index. The horizontal and shadingDepth fields carry
 * state between these private steps.
 */
package app.glyph.switchmap;

import android.graphics.RectF;

import app.charmap.GlyphMetrics;
import app.glyph.render.DrawPart;
import app.glyph.render.GridPart;
import app.glyph.render.GuideDraw;
import app.glyph.render.BrabetiaDraw;
import app.brabetia.layout.BesideNode;
import app.brabetia.layout.CartoucheNode;
import app.brabetia.layout.GlyphCodes;
import app.brabetia.layout.GroupNode;
import app.brabetia.layout.BrabetiaNode;
import app.brabetia.layout.LayoutParser;
import app.brabetia.layout.LigatureNode;
import app.brabetia.layout.Node;
import app.brabetia.layout.OverNode;
import app.brabetia.layout.RenderSettings;
import app.brabetia.layout.SectionNode;
import app.brabetia.layout.ShadingFrame;
import app.brabetia.layout.ShadingGroup;

import es.belralin.android.hieroglyphs.model.Brabetia;
import es.belralin.android.hieroglyphs.model.LigatureBrabetia;
import es.belralin.android.hieroglyphs.model.ShadingBrabetia;
import es.belralin.android.hieroglyphs.model.SimpleBrabetia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Lays out a hieroglyphic text, possibly made of several sections, into drawable parts.
 */
public class BrabetiaLayout {

    /**
     * Extra space added next to a cartouche frame: this wide gap applies when the cartouche is not
     * marked, the narrow gap below when it is. layoutCartouche, measureBounds and measureExtent
     * each pick between the two in the same way, so a change to this choice must be made in all
     * three.
     */
    private static int WIDE_GAP = 100;
    private static int NARROW_GAP = 5;

    /**
     * One parser instance is shared by every layout; layout() calls it once for each text.
     */
    private static final LayoutParser parser = new LayoutParser();

    /**
     * Output of the last layout() call: draw parts in emission order, with the parts of a
     * cartouche nested inside a single GridPart.
     */
    private List<DrawPart> items = new ArrayList<>();
    /**
     * Added after each leaf and group along a vertical column by measureExtent; horizontalSpacing
     * plays the same role along a row.
     */
    private float verticalSpacing;
    private float horizontalSpacing;
    /**
     * Direction of the line being laid out. layout() sets it before calling layoutRow, and
     * alignRow reads it from here because it takes no direction parameter.
     */
    private boolean horizontal;

    /**
     * Unit sizes passed unchanged to GlyphMetrics and to the glyph models; unitDepth is only used
     * when emitGlyphs builds draw parts and ligature component boxes.
     */
    private float unitSpacing;
    private float unitWidth;
    private float unitHeight;
    private float unitDepth;

    /**
     * Overall size of the union of all leaf boxes, computed at the end of layout().
     */
    private float width;
    private float height;
    /**
     * Both start at the default glyph width and make up the bands around cartouche content, for
     * example lineHeight / 2 + margin on each side in layoutCartouche.
     */
    private float lineHeight;
    private float margin;
    /**
     * Number of BEGIN shading frames met since collectRegions last reset it; collectRegion
     * compares it with the BEGIN guides already emitted to find the END guide it should fill.
     */
    private int shadingDepth;

    /**
     * Fills every field and then runs layout(text), so getItems, getWidth and getHeight have
     * results as soon as the object is built.
     */
    public BrabetiaLayout(String text, float horizontalSpacing, float verticalSpacing, float defaultGlyphWidth, float depth,
                            float unitWidth, float unitHeight, float unitSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        this.unitDepth = depth;
        this.unitSpacing = unitSpacing;
        this.unitWidth = unitWidth;
        this.unitHeight = unitHeight;

        // lineHeight and margin must be assigned before layout(text), because cartouche padding in
        // measureBounds, measureExtent and layoutCartouche reads them.
        this.lineHeight = defaultGlyphWidth;
        this.margin = defaultGlyphWidth;
        layout(text);
    }

    /**
     * Flat array of x,y pairs, one pair per leaf box, with leaf i at indices 2i and 2i+1; each
     * pair is the left and bottom edge of that leaf's box.
     */
    private static class Coordinates {
        float[] points;
    }

    /**
     * Mutable mirror of a parser node used only during layout. A leaf has bounds and null
     * children; a container has children and null bounds. For an OVER node, children holds the
     * upper part followed by the lower part, and splitIndex marks where the lower part begins.
     */
    private static class LayoutNode {
        Node element;
        List<LayoutNode> children;
        RectF bounds;
        int splitIndex;

        public LayoutNode(Node element, RectF bounds) {
            this.element = element;
            this.bounds = bounds;
        }

        public LayoutNode(Node element, List<LayoutNode> children) {
            this.element = element;
            this.children = children;
        }

        /**
         * Joins the upper list and then the lower list into one child list. For example, one upper
         * node and two lower nodes give three children and a splitIndex of 1.
         */
        public LayoutNode(Node element,
                          List<LayoutNode> upperChildren, List<LayoutNode> lowerChildren) {
            this.element = element;
            this.children = new ArrayList<>();
            children.addAll(upperChildren);
            children.addAll(lowerChildren);
            splitIndex = upperChildren.size();
        }

        /**
         * Counts every node without children, whether or not it has bounds. buildNodeList gives
         * each leaf a box, so this count matches the number of point pairs that fillPoints writes
         * for the same subtree, which is what the JUSTIFIED alignment in layout() relies on.
         */
        public int countLeaves() {
            if (children != null) {
                int result = 0;
                for (LayoutNode item : children) {
                    result += item.countLeaves();
                }
                return result;
            } else {
                return 1;
            }
        }
    }

    /**
     * Converts one level of parser nodes into LayoutNodes, recursing into groups, beside groups,
     * cartouches and both halves of an OVER. Leaves receive a copy of the box that recordBounds
     * stored under the same key, so moving a leaf never changes the shared map entry. Nodes of a
     * type the switch does not list, such as SECTION, produce no LayoutNode.
     */
    private List<LayoutNode> buildNodeList(List<Node> elements, Map<String, RectF> boxes,
                                           boolean horizontal) {
        List<LayoutNode> result = new ArrayList<>(elements.size());
        for (Node element : elements) {
            switch (element.getType()) {
                case GROUP:
                    GroupNode group = (GroupNode) element;
                    List<LayoutNode> children = buildNodeList(group.children, boxes,
                            true);
                    LayoutNode groupNode = new LayoutNode(element, children);
                    result.add(groupNode);
                    break;

                case SHADING_GROUP:
                    ShadingGroup shadingGroup = (ShadingGroup) element;
                    List<LayoutNode> shadingChildren = buildNodeList(shadingGroup.children, boxes,
                            true);
                    LayoutNode shadingGroupNode = new LayoutNode(element, shadingChildren);
                    result.add(shadingGroupNode);
                    break;

                case BESIDE:
                    BesideNode besideGroup = (BesideNode) element;
                    List<LayoutNode> besideChildren = buildNodeList(besideGroup.children, boxes, true);
                    LayoutNode besideNode = new LayoutNode(element, besideChildren);
                    result.add(besideNode);
                    break;

                case OVER:
                    OverNode overGroup = (OverNode) element;
                    // buildNodes wraps a single node in a list, so for every type handled here
                    // each half of an OVER yields exactly one LayoutNode and splitIndex is 1.
                    List<LayoutNode> overUpper = buildNodes(overGroup.upper, boxes, true);
                    List<LayoutNode> overLower = buildNodes(overGroup.lower, boxes, true);
                    LayoutNode overNode = new LayoutNode(element, overUpper, overLower);
                    result.add(overNode);
                    break;

                case SHADING:
                    ShadingFrame shading = (ShadingFrame) element;
                    RectF originalBounds;
                    LayoutNode shadingNode;
                    switch (shading.anchor) {
                        // Shading frames borrow the box of a fixed sign code for their shape. The
                        // frame stores its own copy, which stays at the origin until emitGlyphs
                        // moves it to the leaf's point.
                        case VERT:
                            originalBounds = GlyphMetrics.getBoundingBox
                                    (GlyphCodes.codeToChar.get("N17"), unitWidth, unitHeight, unitSpacing);
                            shadingNode = new LayoutNode(element, originalBounds);
                            result.add(shadingNode);
                            shading.setBounds(originalBounds);
                            break;

                        case ALL:
                        case SPACE:
                            originalBounds = GlyphMetrics.getBoundingBox
                                    (GlyphCodes.codeToChar.get("O10"), unitWidth, unitHeight, unitSpacing);
                            shadingNode = new LayoutNode(element, originalBounds);
                            result.add(shadingNode);
                            shading.setBounds(originalBounds);
                            break;

                        case HORIZ:
                            originalBounds = GlyphMetrics.getBoundingBox
                                    (GlyphCodes.codeToChar.get("O11"), unitWidth, unitHeight, unitSpacing);
                            shadingNode = new LayoutNode(element, originalBounds);
                            result.add(shadingNode);
                            shading.setBounds(originalBounds);
                            break;

                        // Any other anchor, including BEGIN and END, gets an empty box. Because
                        // its width and height are zero, justifyRow leaves it in place and
                        // measureExtent adds no spacing after it, so it takes up no room in the
                        // line.
                        default:
                            result.add(new LayoutNode(element, new RectF()));
                            break;
                    }
                    break;

                case CARTOUCHE:
                    CartoucheNode cartouche = (CartoucheNode) element;
                    // Cartouche content is built with the cartouche's own reversed flag rather
                    // than the flag passed in by the caller.
                    List<LayoutNode> cartoucheChildren = buildNodeList(cartouche.items, boxes,
                            cartouche.reversed);
                    LayoutNode cartoucheNode = new LayoutNode(element, cartoucheChildren);
                    result.add(cartoucheNode);
                    break;

                case LIGATURE:
                    LigatureNode ligature = (LigatureNode) element;
                    // Looks the box up by the ligature text, which is the key recordBounds uses
                    // for ligatures.
                    LayoutNode ligatureLayoutNode = new LayoutNode(element, new RectF(boxes.get(ligature.text)));
                    result.add(ligatureLayoutNode);
                    break;

                case BRABETIA:
                    BrabetiaNode brabetia = (BrabetiaNode) element;
                    // This key must be built exactly as in recordBounds: sign code, orientation
                    // ordinal and count joined by hyphens. A sign with orientation ordinal 2 and
                    // count 100 gives the key "<code>-2-100".
                    String brabetiaKey = brabetia.glyph + "-" + brabetia.orientation.ordinal() + "-" + brabetia.count;
                    originalBounds = new RectF(boxes.get(brabetiaKey));
                    LayoutNode brabetiaNode = new LayoutNode(element, originalBounds);
                    result.add(brabetiaNode);
                    break;
            }
        }
        return result;
    }

    /**
     * Wraps one node in a list so that buildNodeList can convert it, for use with the single upper
     * and lower nodes of an OVER.
     */
    private List<LayoutNode> buildNodes(Node element, Map<String, RectF> boxes, boolean horizontal) {
        List<Node> list = new ArrayList<>();
        list.add(element);
        return buildNodeList(list, boxes, horizontal);
    }


    /**
     * Grows the measured content bounds in place to include the frame's bands and the scaled start
     * and end lengths, and builds the strip that carries the frame mark. When the cartouche is not
     * reversed the strip lies below the content; when it is reversed the strip lies to the right.
     * The cartouche's glyphs are emitted into their own list, which becomes the content of a
     * single GridPart added to elements.
     */
    private void layoutCartouche(CartoucheNode cartouche, RectF bounds, Coordinates coordinates, int offset,
                                 List<Brabetia> glyphs, List<DrawPart> elements) {
        boolean unmarked = !cartouche.marked;
        // With lineHeight 30 and margin 30, a marked cartouche gets padding 10, smallMargin 6 and
        // extraMargin 5, so its strip is 11 deep. An unmarked one gets padding 0 and a strip of 6
        // + 100 = 106.
        float padding = unmarked ? 0 : lineHeight / 3;
        float extraMargin = unmarked ? WIDE_GAP : NARROW_GAP;
        float smallMargin = lineHeight / 5;
        float startWidth = Math.round(GlyphMetrics.scaleLength(cartouche.startIndex, true,
                unitWidth, unitHeight, unitSpacing));
        // Continuing the same example with a start length of 12, the left edge moves out by 15 +
        // 30 + 12 = 57. The right edge moves out in the same way, using the end length.
        bounds.left -= lineHeight / 2 + margin + startWidth;
        float endWidth = Math.round(GlyphMetrics.scaleLength(cartouche.endIndex, true,
                unitWidth, unitHeight, unitSpacing));
        bounds.right += lineHeight / 2 + margin + endWidth;
        bounds.top -= lineHeight / 2 + margin;
        bounds.bottom += lineHeight / 2 + margin;

        RectF cartoucheBox = new RectF();
        if (!cartouche.reversed) {
            cartoucheBox.left = bounds.left - padding;
            cartoucheBox.top = bounds.bottom;
            cartoucheBox.right = bounds.right + padding;
            cartoucheBox.bottom = bounds.bottom + (smallMargin + extraMargin);
        } else {
            cartoucheBox.left = bounds.right;
            cartoucheBox.top = bounds.top - padding;
            cartoucheBox.right = bounds.right + (smallMargin + extraMargin);
            cartoucheBox.bottom = bounds.bottom + padding;
        }

        List<DrawPart> list = new ArrayList<>();
        // offset is the index of this cartouche's first point in the line's point array, which is
        // the number of glyphs emitted before it in the same line.
        emitGlyphs(coordinates, offset, glyphs, list, cartouche.reversed);
        GridPart part = new GridPart(list, lineHeight,
                // Box with the content of the cartouche
                bounds,
                // Box with outer frame of the cartouche
                cartoucheBox, unmarked, cartouche.reversed);
        elements.add(part);
    }

    /**
     * Walks the whole parse tree and stores one box for each distinct ligature text and for each
     * distinct combination of sign code, orientation and count. Nodes that appear more than once
     * share a key and map to the same entry. Shading frames and section markers store nothing;
     * buildNodeList computes shading boxes itself.
     */
    private void recordBounds(List<Node> elements, Map<String, RectF> result) {

        for (Node element : elements) {
            List<Node> children;
            List<Node> upperLower;
            switch (element.getType()) {
                case GROUP:
                    GroupNode group = (GroupNode) element;
                    children = group.children;
                    recordBounds(children, result);
                    break;
                case SHADING_GROUP:
                    ShadingGroup shadingGroup = (ShadingGroup) element;
                    children = shadingGroup.children;
                    recordBounds(children, result);
                    break;
                case BESIDE:
                    BesideNode besideGroup = (BesideNode) element;
                    children = besideGroup.children;
                    recordBounds(children, result);
                    break;
                case OVER:
                    OverNode overGroup = (OverNode) element;
                    upperLower = new ArrayList<>();
                    upperLower.add(overGroup.upper);
                    upperLower.add(overGroup.lower);
                    recordBounds(upperLower, result);
                    break;
                case CARTOUCHE:
                    CartoucheNode cartouche = (CartoucheNode) element;
                    children = cartouche.items;
                    recordBounds(children, result);
                    break;
                case LIGATURE:
                    LigatureNode ligature = (LigatureNode) element;
                    LigatureBrabetia brabetia = new LigatureBrabetia(ligature);
                    RectF bounds = brabetia.getBoundingBox(unitWidth, unitHeight, unitSpacing);
                    int levelScale = ligature.level;
                    // A level of 100 leaves the box as it is. Scaling changes only right and
                    // bottom, so the box grows or shrinks away from its left and top edges; a
                    // level of 50 turns a right edge of 40 into 20.
                    if (levelScale != 100) {
                        bounds.right *= (float) levelScale / 100;
                        bounds.bottom *= (float) levelScale / 100;
                    }
                    result.put(ligature.text, bounds);
                    break;
                case BRABETIA:
                    BrabetiaNode glyphNode = (BrabetiaNode) element;
                    RectF glyphBounds = GlyphMetrics.getBoundingBox(GlyphCodes.codeToChar.get(glyphNode.glyph),
                            unitWidth, unitHeight, unitSpacing);
                    int glyphScale = glyphNode.count;
                    if (glyphScale != 100) {
                        glyphBounds.right *= (float) glyphScale / 100;
                        glyphBounds.bottom *= (float) glyphScale / 100;
                    }
                    // A quarter turn swaps the extents by setting right to the old height and
                    // bottom to the old width, leaving left and top where they were. A box 40 wide
                    // and 20 tall starting at 0 becomes 20 wide and 40 tall.
                    switch (glyphNode.orientation) {
                        case R90:
                        case R270:
                            float width = glyphBounds.width();
                            glyphBounds.right = glyphBounds.height();
                            glyphBounds.bottom = width;
                            break;
                    }

                    result.put(glyphNode.glyph + "-" + glyphNode.orientation.ordinal() + "-" + glyphNode.count, glyphBounds);
                    break;
                case SHADING:

                    break;
            }
        }
    }

    /**
     * Spreads the content of a row across a reference width. A leaf narrower than the reference is
     * centred: a width of 20 inside 50 moves it right by 15. A zero-width leaf, such as a BEGIN or
     * END marker, stays where it is. Groups and shading groups are justified against their own
     * measured width, while an OVER passes the same reference on to its parts.
     */
    private void justifyRow(List<LayoutNode> list, float reference) {
        for (LayoutNode element : list) {
            RectF[] boxes;
            switch (element.element.getType()) {
                case LIGATURE:
                case BRABETIA:
                case SHADING:
                    if (element.bounds.width() < reference && !(element.bounds.width() == 0)) {
                        float offset = (reference - element.bounds.width()) / 2;
                        element.bounds.left += offset;
                        element.bounds.right += offset;
                    }
                    break;
                case BESIDE:
                    boxes = new RectF[element.children.size()];
                    for (int i = 0; i < element.children.size(); i++) {
                        LayoutNode subElement = element.children.get(i);
                        if (subElement.children != null) {
                            boxes[i] = new RectF();
                            measureBounds(subElement.children, boxes[i], true,
                                    true);
                        } else {
                            boxes[i] = new RectF(subElement.bounds);
                        }
                    }

                    // The width runs from the left of the first child to the right of the last, so
                    // it assumes the children are already placed from left to right.
                    float width = boxes[element.children.size() - 1].right - boxes[0].left;
                    // The spare width is split into equal gaps. With a reference of 100, a width
                    // of 70 and four counted elements, gap is 10 and shiftRightByIndex moves the
                    // leaves by 0, 10, 20 and 30. A negative or zero gap leaves the row untouched.
                    float gap = (reference - width) / (countElements(element.children)
                            - 1);
                    if (gap > 0) {
                        int count = 0;
                        for (int i = 0; i < element.children.size(); i++) {
                            LayoutNode item = element.children.get(i);
                            count = shiftRightByIndex(item, count, gap);
                        }
                    }
                    break;
                case GROUP:
                case OVER:
                case SHADING_GROUP:
                    if (element.element.getType() == Node.NodeType.OVER) {
                        justifyRow(element.children, reference);
                    } else {
                        RectF box = new RectF();
                        measureBounds(element.children, box, true, true);
                        float w = box.width();
                        justifyRow(element.children, w);
                    }
                    break;
            }
        }
    }

    /**
     * Depth-first, moves the k-th leaf it reaches right by k times width, with k starting at the
     * index passed in, and returns the next index. A leaf without bounds still uses up one index.
     */
    private int shiftRightByIndex(LayoutNode element, int index, float width) {
        if (element.children != null) {
            for (LayoutNode item : element.children) {
                index = shiftRightByIndex(item, index, width);
            }
        } else {
            if (element.bounds != null) {
                element.bounds.left += index * width;
                element.bounds.right += index * width;
            }
            index++;
        }
        return index;
    }

    /**
     * Writes the left and bottom edges of each leaf that has bounds, in depth-first order,
     * starting at pair index current. It returns the next free pair index. The array must have
     * been sized by countShapes, which uses the same leaf test, and this order must match the
     * glyph order that collectHieroglyphs produces.
     */
    private int fillPoints(List<LayoutNode> elements, float coordinates[], int current) {
        int result = current;
        for (LayoutNode element : elements) {
            if (element.children != null) {
                result = fillPoints(element.children, coordinates, result);
            } else if (element.bounds != null) {
                coordinates[result * 2 + 0] = element.bounds.left;
                coordinates[result * 2 + 1] = element.bounds.bottom;
                result++;
            }
        }
        return result;
    }

    /**
     * Only the leaves under node are unioned into bounds. root is walked only to find shading
     * frames, and each frame found while walking root's subtree is given bounds after node's
     * leaves have been added. When node is null the method returns at once, so no frame is touched
     * and bounds keeps its starting values.
     */
    private void unionBounds(LayoutNode node, LayoutNode root, RectF bounds) {
        if (node == null) {
            return;
        }
        if (node.children != null) {
            for (LayoutNode item : node.children) {
                unionBounds(item, root, bounds);
            }
        } else {
            if (bounds.left > node.bounds.left) bounds.left = node.bounds.left;
            if (bounds.right < node.bounds.right) bounds.right = node.bounds.right;
            if (bounds.top > node.bounds.top) bounds.top = node.bounds.top;
            if (bounds.bottom < node.bounds.bottom) bounds.bottom = node.bounds.bottom;
        }
        if (root.children != null) {
            for (LayoutNode item : root.children) {
                unionBounds(node, item, bounds);
            }
        }

        if (root.element.getType() == Node.NodeType.SHADING) {
            ShadingFrame frame = (ShadingFrame) root.element;
            frame.setBounds(bounds);
        }

    }

    /**
     * Consumes points from the line's array starting at pair index offset, one glyph at a time. A
     * ligature uses one point, and each component is placed at that point moved by the component's
     * left and raised by its top. A shading frame also uses one point. Any other glyph uses one
     * point for each character of its text.
     */
    private void emitGlyphs(Coordinates coordinates, int offset, List<Brabetia> glyphs,
                            List<DrawPart> elements, boolean reversed) {
        int count = offset;
        for (int i = 0; i < glyphs.size(); i++) {
            Brabetia glyph = glyphs.get(i);
            String text = glyph.getText().toString();
            float[] xy = new float[text.length() * 2];
            DrawPart part;

            if (glyph instanceof LigatureBrabetia) {
                RectF[] boxes = ((LigatureBrabetia) glyph).getBoundingBoxes(unitWidth, unitHeight, unitDepth);
                for (int k = 0; k < boxes.length; k++) {
                    xy[k * 2 + 0] = coordinates.points[count * 2 + 0] + boxes[k].left;
                    xy[k * 2 + 1] = coordinates.points[count * 2 + 1] - boxes[k].top;
                }
                // Ligature components are positioned through their own boxes, so the whole
                // ligature is drawn without rotation.
                glyph.setRotation(BrabetiaNode.Orientation.NORMAL);
                part = new BrabetiaDraw(glyph, xy, reversed, unitWidth, unitHeight, unitDepth);
                count += 1;
                elements.add(part);
            } else if (glyph instanceof ShadingBrabetia) {
                ShadingBrabetia shading = (ShadingBrabetia) glyph;
                ShadingFrame.Anchor anchor = shading.getShading();
                RectF bounds = shading.getBounds();
                if (bounds != null && (anchor.equals(ShadingFrame.Anchor.ALL)
                        || anchor.equals(ShadingFrame.Anchor.SPACE)
                        || anchor.equals(ShadingFrame.Anchor.VERT)
                        || anchor.equals(ShadingFrame.Anchor.HORIZ))) {
                    // Moves the frame's stored box so that its left edge meets the point's x and
                    // its top sits one box height above the point's y. A box of height 40 starting
                    // at top 0, with the point (200, 150), ends up with top 110 and bottom 150.
                    // The offset changes the same RectF that the model holds.
                    bounds.offset(coordinates.points[count * 2 + 0], coordinates.points[count * 2 + 1] - bounds.height());
                }
                part = new GuideDraw(shading.getShading(), bounds);
                count += 1;
                elements.add(part);
            } else {
                for (int k = 0; k < text.length(); k++) {
                    xy[k * 2 + 0] = coordinates.points[count * 2 + 0];
                    xy[k * 2 + 1] = coordinates.points[count * 2 + 1];
                    count++;
                }
                part = new BrabetiaDraw(glyph, xy, reversed, unitWidth, unitHeight, unitDepth);
                elements.add(part);
            }
        }
    }

    /**
     * Runs collectRegion over the line's top-level nodes, carrying one shared box and one tracking
     * flag from node to node, so a region opened in one node can be closed in a later node of the
     * same line.
     */
    private void collectRegions(List<LayoutNode> elements, List<DrawPart> result) {
        shadingDepth = 0;
        RectF box = new RectF();
        boolean track = false;
        for (LayoutNode element : elements) {
            track = collectRegion(element, box, track, result);
        }


    }

    /**
     * Counts the units that a BESIDE justification spreads over: an OVER, ligature, sign or
     * shading frame counts as one, and groups, beside groups and shading groups are flattened. A
     * cartouche adds nothing. For example, a BESIDE holding a sign, an OVER of two signs and
     * another sign counts 3.
     */
    private int countElements(List<LayoutNode> items) {
        int result = 0;
        for (LayoutNode element : items) {
            switch (element.element.getType()) {
                case OVER:
                case LIGATURE:
                case BRABETIA:
                case SHADING:
                    result++;
                    break;
                case GROUP:
                case BESIDE:
                case SHADING_GROUP:
                    result += countElements(element.children);
                    break;
            }
        }
        return result;
    }

    /**
     * Unions leaf boxes into target. When clear is set, target starts at extreme sentinels so the
     * first leaf sets all four edges, or at an empty box at the origin when the list is empty. A
     * cartouche is measured on its own and, if pad is set, grown by its frame bands before being
     * merged in. Nested containers always recurse with pad set, so pad only affects cartouches at
     * the level given.
     */
    private void measureBounds(List<LayoutNode> elements, RectF target, boolean clear, boolean pad) {
        if (clear) {
            if (elements.isEmpty()) {
                target.left = 0;
                target.right = 0;
                target.top = 0;
                target.bottom = 0;
            } else {
                target.left = Integer.MAX_VALUE;
                target.right = Integer.MIN_VALUE;
                target.top = Integer.MAX_VALUE;
                target.bottom = Integer.MIN_VALUE;
            }
        }


        for (LayoutNode element : elements) {
            if (Node.NodeType.CARTOUCHE.equals(element.element.getType())) {
                CartoucheNode cartouche = (CartoucheNode) element.element;
                RectF bounds = new RectF();
                measureBounds(element.children, bounds, true, false);
                if (pad) {
                    // A reversed cartouche grows on all four sides. With lineHeight = margin = 30,
                    // a start and end length of 12 and a marked frame, the top and bottom each
                    // move out by 60, the left by 72 and the right by 72 + 5.
                    if (cartouche.reversed) {

                        bounds.top -= lineHeight + margin;

                        bounds.bottom += lineHeight + margin;

                        bounds.left -= (Math.round(GlyphMetrics.scaleLength(cartouche.startIndex, true,
                                unitWidth, unitHeight, unitSpacing)) + lineHeight + margin);

                        bounds.right += (Math.round(GlyphMetrics.scaleLength(cartouche.endIndex, true,
                                unitWidth, unitHeight, unitSpacing)) + lineHeight + margin);

                        bounds.right += cartouche.marked ? NARROW_GAP : WIDE_GAP;

                    } else {
                        // A cartouche that is not reversed grows only down and to the right. With
                        // the same numbers, bottom grows by 2 * 60 + 5 = 125 and right grows by 12
                        // + 12 + 120 = 144.
                        bounds.bottom += 2 * (lineHeight + margin) + (cartouche.marked ? NARROW_GAP : WIDE_GAP);
                        bounds.right += (Math.round(GlyphMetrics.scaleLength(cartouche.startIndex, true,
                                unitWidth, unitHeight, unitSpacing)) + Math.round(GlyphMetrics.scaleLength(cartouche.endIndex, true,
                                unitWidth, unitHeight, unitSpacing)) + 2 * (lineHeight + margin));
                    }
                }
                if (bounds.top < target.top) target.top = bounds.top;
                if (bounds.bottom > target.bottom) target.bottom = bounds.bottom;
                if (bounds.left < target.left) target.left = bounds.left;
                if (bounds.right > target.right) target.right = bounds.right;
            } else if (element.children != null) {
                measureBounds(element.children, target, false, true);
            } else {
                if (element.bounds == null) continue;
                if (element.bounds.top < target.top) target.top = element.bounds.top;
                if (element.bounds.bottom > target.bottom) target.bottom = element.bounds.bottom;
                if (element.bounds.left < target.left) target.left = element.bounds.left;
                if (element.bounds.right > target.right) target.right = element.bounds.right;
            }
        }
    }

    /**
     * Places leaves by advancing a running rectangle. layoutRow starts it empty at the origin, so
     * width() and height() are the distance covered so far. Each leaf is moved by the current
     * width and height, and then the rectangle advances along the direction by the leaf's size
     * plus spacing. A leaf with zero size in that direction adds no spacing. Groups, cartouches
     * and OVER nodes recurse, and each adjusts the rectangle afterwards.
     */
    private void measureExtent(List<LayoutNode> elements, boolean horizontal, RectF target) {
        for (LayoutNode element : elements) {
            switch (element.element.getType()) {

                case GROUP:
                case SHADING_GROUP:
                case BESIDE:
                case CARTOUCHE:
                    boolean isCartouche = element.element.getType() == Node.NodeType.CARTOUCHE;
                    // A cartouche follows its own direction, other groups the direction of the row
                    boolean sideways = isCartouche ? ((CartoucheNode) element.element).reversed : horizontal;
                    if (sideways) {
                        switch (element.element.getType()) {
                            case CARTOUCHE:
                                CartoucheNode c = (CartoucheNode) element.element;

                                // The content is pushed below the top band of the frame, and after
                                // the content the bottom edge is restored by the same amount, so
                                // the row's height is not changed by the band.
                                target.bottom += lineHeight + margin;

                                float length = Math.round(GlyphMetrics.scaleLength(c.startIndex, true,
                                        unitWidth, unitHeight, unitSpacing));
                                target.right += length + lineHeight + margin;


                                measureExtent(element.children, true, target);

                                float length1 = Math.round(GlyphMetrics.scaleLength(c.endIndex, true,
                                        unitWidth, unitHeight, unitSpacing));
                                // The closing side adds the end length, the line height, three
                                // margins and the marking gap. With lineHeight = margin = 30, an
                                // end length of 12 and a marked frame, right grows by 12 + 30 + 90
                                // + 5 = 137.
                                target.right += length1 + lineHeight + 3 * margin;
                                target.right += (c.marked ? NARROW_GAP : WIDE_GAP);

                                target.bottom = target.bottom - (lineHeight + margin);
                                break;
                            default:
                                measureExtent(element.children, true, target);
                                break;
                        }
                    } else {
                        // In a vertical layout, each group is laid out as a horizontal run and
                        // then the rectangle moves down by the run's height plus verticalSpacing.
                        // right is then reset to start, which is 0 except for a beside group,
                        // where it is the right edge recorded before the run.
                        RectF bounds = new RectF();
                        float start = 0;

                        switch (element.element.getType()) {
                            case CARTOUCHE:
                                CartoucheNode c = (CartoucheNode) element.element;
                                float width1 = Math.round(GlyphMetrics.scaleLength(c.startIndex, true,
                                        unitWidth, unitHeight, unitSpacing));

                                float width2 = Math.round(GlyphMetrics.scaleLength(c.endIndex, true,
                                        unitWidth, unitHeight, unitSpacing));

                                target.bottom += (lineHeight + margin);
                                target.right += width1 + lineHeight + margin;

                                measureExtent(element.children, false, target);
                                target.right += width2 + lineHeight + 3 * margin;
                                // Advances past the content and the closing frame and adds the
                                // marking gap below the cartouche.
                                target.bottom = target.bottom + (lineHeight + margin + (c.marked ? NARROW_GAP : WIDE_GAP));

                                // Skips the common step after the switch, because the cartouche
                                // has already advanced bottom itself.
                                continue;
                            case BESIDE:
                                start = target.right;
                                // The bounds are measured before the children are moved, so the
                                // height used is that of their boxes as recorded, not their placed
                                // positions.
                                measureBounds(element.children, bounds, true, true);
                                measureExtent(element.children, true, target);
                                break;
                            default:
                                measureExtent(element.children, true, target);
                                measureBounds(element.children, bounds, true, true);
                                break;
                        }
                        target.bottom += bounds.height() + verticalSpacing;
                        target.right = start;
                    }

                    break;
                // The upper part is laid out vertically in a copy of the rectangle. The copy is
                // then moved down so that its top is at its old bottom while it keeps its measured
                // height, and the lower part is laid out into it. For example, with right 50,
                // bottom 0, an upper sign 30 tall and verticalSpacing 5, the copy becomes (0, 35,
                // 50, 70), and the lower leaves are moved by 50 across and 35 down, which puts
                // them below the upper sign.
                case OVER:
                    RectF upper = new RectF(target);
                    List<LayoutNode> part = new ArrayList<>(1);
                    for (int i = 0; i < element.splitIndex; i++) {
                        part.add(element.children.get(i));
                    }
                    measureExtent(part, false, upper);
                    float height = upper.height();
                    upper.top = upper.bottom;
                    upper.bottom = upper.top + height;
                    upper.left = target.left;
                    upper.right = target.right;

                    int levelScale = ((OverNode) element.element).level;
                    // A level of 0 means no overlap. Otherwise the scaled level shortens the copy
                    // and raises the first lower node's leaves. shiftTop has no null check, so
                    // every leaf under that node must have bounds.
                    if (levelScale != 0) {
                        int h = Math.round(GlyphMetrics.scaleLength(levelScale, false,
                                unitWidth, unitHeight, unitSpacing));
                        upper.bottom -= h;

                        shiftTop(element.children.get(1), h);
                    }

                    part.clear();
                    for (int i = element.splitIndex; i < element.children.size(); i++) {
                        part.add(element.children.get(i));
                    }

                    measureExtent(part, false, upper);

                    // After both parts are placed, the running rectangle jumps past the OVER's
                    // whole union: to its right edge in a row, or to its bottom edge in a column,
                    // plus spacing.
                    RectF lower = new RectF();
                    measureBounds(element.children, lower, true, true);
                    if (horizontal) {
                        target.right = lower.right + horizontalSpacing;
                    } else {
                        target.bottom = lower.bottom + verticalSpacing;
                    }
                    break;
                case LIGATURE:
                case BRABETIA:
                case SHADING:
                    // In a row, bottom stays the same for sibling leaves, so this mostly shifts
                    // them along x. Leaves nested under a vertical group also pick up the group's
                    // current height as a downward offset.
                    element.bounds.left += target.width();
                    element.bounds.right += target.width();
                    element.bounds.top += target.height();
                    element.bounds.bottom += target.height();
                    if (horizontal) {
                        if (element.bounds.width() > 0) {
                            target.right += element.bounds.width() + horizontalSpacing;
                        }
                    } else {
                        if (element.bounds.height() > 0) {
                            target.bottom += element.bounds.height() + verticalSpacing;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Moves every leaf under node up by distance. Leaves are assumed to have bounds.
     */
    private void shiftTop(LayoutNode node, int distance) {
        if (node.children != null) {
            for (LayoutNode child : node.children) {
                shiftTop(child, distance);
            }
        } else {
            node.bounds.top -= distance;
            node.bounds.bottom -= distance;
        }
    }

    /**
     * Walks the tree depth-first and, while tracking, unions each leaf box into box. A BEGIN frame
     * resets box to sentinels, where the first leaf sets the edges as long as coordinates stay
     * below 9999, and it starts tracking and raises shadingDepth. An END frame flattens the
     * output, including parts inside GridParts, and counts BEGIN guides. The first END guide found
     * stops tracking, and it receives box only when the BEGIN count at that point equals
     * shadingDepth. A leaf's box is unioned before its own frame test, so the BEGIN marker's box
     * is dropped by the reset.
     */
    private boolean collectRegion(LayoutNode element, RectF box, boolean track, List<DrawPart> result) {
        if (element.children != null) {
            for (LayoutNode child : element.children) {
                track = collectRegion(child, box, track, result);
            }
        } else {
            if (track) {
                if (box.left > element.bounds.left) box.left = element.bounds.left;
                if (box.right < element.bounds.right) box.right = element.bounds.right;
                if (box.top > element.bounds.top) box.top = element.bounds.top;
                if (box.bottom < element.bounds.bottom) box.bottom = element.bounds.bottom;
            }
        }
        if (element.element.getType() == Node.NodeType.SHADING) {
            ShadingFrame frame = (ShadingFrame) element.element;
            if (frame.anchor == ShadingFrame.Anchor.BEGIN) {
                track = true;
                box.top = 9999;
                box.left = 9999;
                box.bottom = 0;
                box.right = 0;
                shadingDepth++;
            } else if (frame.anchor == ShadingFrame.Anchor.END) {
                int depth = 0;
                List<DrawPart> list = new ArrayList<>();
                for (DrawPart part : result) {
                    if (part instanceof GridPart) {
                        list.addAll(((GridPart) part).getParts());
                    } else {
                        list.add(part);
                    }
                }
                for (DrawPart part : list) {
                    if (part instanceof GuideDraw) {
                        GuideDraw data = (GuideDraw) part;
                        if (data.getAnchor().equals(ShadingFrame.Anchor.BEGIN)) {
                            depth++;
                        }
                        if (data.getAnchor().equals(ShadingFrame.Anchor.END)) {
                            if (depth == shadingDepth) {
                                data.setGuide(box);
                                track = false;
                            } else {
                                track = false;
                            }
                        }
                    }
                }
            }
        }
        return track;
    }

    /**
     * The order matters: measureExtent places the leaves, alignRow centres and justifies them, and
     * only then does fillPoints read their final edges. The point array has one pair for each leaf
     * that countShapes finds.
     */
    private Coordinates layoutRow(List<LayoutNode> items, boolean horizontal) {
        Coordinates result = new Coordinates();
        result.points = new float[countShapes(items) * 2];
        RectF bounds = new RectF();
        measureExtent(items, horizontal, bounds);
        alignRow(items);
        fillPoints(items, result.points, 0);
        measureBounds(items, new RectF(), true, true);
        return result;
    }

    /**
     * rowBounds is measured before anything moves and serves as the reference for every element in
     * the row. OVER and GROUP nodes are justified to their own width. A cartouche aligns its
     * content recursively and, in a horizontal row, moves down by half the difference in height: a
     * row 120 tall and a cartouche 80 tall give 20. Other elements in a horizontal row are centred
     * vertically. In a vertical row, every element is centred horizontally after the loop.
     */
    private void alignRow(List<LayoutNode> items) {
        RectF rowBounds = new RectF();
        RectF box = new RectF();
        measureBounds(items, rowBounds, true, true);
        for (LayoutNode element : items) {
            if (element.children != null && (element.element.getType() == Node.NodeType.OVER
                    || element.element.getType() == Node.NodeType.GROUP)) {
                measureBounds(element.children, box, true, true);
                justifyRow(element.children, box.width());
            }
            if (Node.NodeType.CARTOUCHE.equals(element.element.getType())) {
                List<LayoutNode> single = new ArrayList<>();
                single.add(element);
                measureBounds(single, box, true, true);
                alignRow(element.children);
                if (horizontal) {
                    // Center the cartouche vertically within the row
                    shiftDown(element, (rowBounds.height() - box.height()) / 2);
                }
                continue;
            }
            if (horizontal) {
                alignGroups(element);
                alignVertically(element, rowBounds.height());
            }
        }
        if (!horizontal) {
            for (LayoutNode element : items) {
                centerHorizontally(element, rowBounds.width());
            }
        }
    }

    /**
     * Gathers the node itself if it is a beside group, or otherwise only its direct children that
     * are beside groups, one level deep. Each one has its leaves centred vertically within the
     * unpadded height of its own content.
     */
    private void alignGroups(LayoutNode node) {
        List<LayoutNode> besideElements = new ArrayList<>();
        if (Node.NodeType.BESIDE.equals(node.element.getType())) {
            besideElements.add(node);
        } else if (node.children != null) {
            for (LayoutNode child : node.children) {
                if (Node.NodeType.BESIDE.equals(child.element.getType())) {
                    besideElements.add(child);
                }
            }
        }
        for (LayoutNode element : besideElements) {
            RectF bounds = new RectF();
            measureBounds(element.children, bounds, true, false);
            centerVerticallyIn(element, bounds.height());
        }

    }

    /**
     * A leaf shorter than height moves down by half the difference; a height of 40 and a leaf 30
     * tall give 5. A child container is handled by recursing into each of its own children, and
     * taller leaves are not moved.
     */
    private void centerVerticallyIn(LayoutNode besideElement, float height) {
        if (besideElement.children != null) {
            for (LayoutNode element : besideElement.children) {
                if (element.children != null) {
                    for (LayoutNode inner : element.children) {
                        centerVerticallyIn(inner, height);
                    }
                } else {
                    float gap = height - element.bounds.height();
                    if (gap > 0) element.bounds.offset(0, gap / 2);
                }
            }
        } else {
            float gap = height - besideElement.bounds.height();
            if (gap > 0) besideElement.bounds.offset(0, gap / 2);
        }
    }

    /**
     * Returns the live list itself; the next layout() call replaces it with a new list.
     */
    public List<DrawPart> getItems() {
        return items;
    }

    /**
     * Can be called again on the same instance; it replaces the items list, the size and the
     * direction. Nodes are split into lines at section markers, and each marker's settings apply
     * to the nodes that follow it. Nodes before the first marker use the starting values: visible,
     * horizontal and aligned to the top. For example, a sign, then a vertical section, then two
     * signs gives a horizontal line of one sign and a vertical line of two.
     */
    public void layout(String text) {
        List<Node> elements = parser.parse(text);
        Map<String, RectF> boxes = new HashMap<>();
        recordBounds(elements, boxes);

        boolean visible = true;
        boolean horizontalLine = true;
        RenderSettings.Alignment alignment = RenderSettings.Alignment.TOP;
        List<List<Node>> lines = new ArrayList<>();
        List<Node> currentLine = new ArrayList<>();
        List<Boolean> visibleFlags = new ArrayList<>();
        List<Boolean> horizontalFlags = new ArrayList<>();
        List<RenderSettings.Alignment> modes = new ArrayList<>();

        for (Node element : elements) {
            if (element.getType() == Node.NodeType.SECTION) {
                // A section marker closes the current line when it has content. It also closes an
                // empty line when the direction changes, so a direction change is recorded
                // even without glyphs between the markers.
                if (!currentLine.isEmpty() || (!horizontalFlags.isEmpty() && horizontalFlags.get(horizontalFlags.size() - 1) != horizontalLine)) {
                    lines.add(currentLine);
                    visibleFlags.add(visible);
                    horizontalFlags.add(horizontalLine);
                    modes.add(alignment);
                    currentLine = new ArrayList<>();
                }
                SectionNode section = (SectionNode) element;
                visible = section.visible;
                horizontalLine = section.horizontal;
                alignment = section.alignment;
            } else {
                currentLine.add(element);
            }
        }
        // Closes the last line. A trailing line with no nodes is not recorded.
        if (!currentLine.isEmpty()) {
            lines.add(currentLine);
            visibleFlags.add(visible);
            horizontalFlags.add(horizontalLine);
            modes.add(alignment);
        }
        // All lines share these offsets. offsetX and offsetY hold where the next line starts, and
        // width tracks the widest right edge of the horizontal lines so far.
        this.items = new ArrayList<>();
        float offsetY = 0;
        float offsetX = 0;
        float width = 0;
        List<List<LayoutNode>> lineNodes = new ArrayList<>();
        List<LayoutNode> allItems = new ArrayList<>();
        List<Coordinates> lineCoordinates = new ArrayList<>();
        List<RectF> lineBounds = new ArrayList<>();

        for (int i = 0; i < lines.size(); i++) {
            // Lay out this line
            List<LayoutNode> nodes = buildNodeList(lines.get(i), boxes, this.horizontal);
            allItems.addAll(nodes);
            lineNodes.add(nodes);
            // The direction for laying out this line is taken from its section's flag.
            this.horizontal = horizontalFlags.get(i);
            Coordinates coordinates = layoutRow(nodes, this.horizontal);

            // Move coordinates
            if (i != 0) {
                if (offsetY != 0) {
                    for (int j = 1; j < coordinates.points.length; j += 2)
                        coordinates.points[j] += offsetY;
                    for (LayoutNode node : nodes) {
                        shiftDown(node, offsetY);
                    }
                }
                if (offsetX != 0) {
                    for (int j = 0; j < coordinates.points.length; j += 2)
                        coordinates.points[j] += offsetX;
                    for (LayoutNode node : nodes) {
                        shiftRight(node, offsetX);
                    }
                }
            }

            RectF size = new RectF();
            measureBounds(nodes, size, true, true);
            lineBounds.add(size);

            if (this.horizontal) {
                width = Math.max(width, size.right + 15);
                if (i < lines.size() - 1) {
                    if (horizontalFlags.get(i + 1)) {
                        offsetY += size.height() + 15;
                    } else {
                        offsetX = width;
                        offsetY = 0;
                    }
                }
            } else {
                offsetX += size.width() + 15;
            }
            lineCoordinates.add(coordinates);
        }

        // The height of the union of all lines is the reference for each line's alignment mode.
        // Only the points move in this pass; the node boxes keep their earlier positions.
        RectF globalBox = new RectF();
        measureBounds(allItems, globalBox, true, true);

        for (int i = 0; i < lines.size(); i++) {
            float gap = globalBox.height() - lineBounds.get(i).height();
            if (gap != 0) {
                float[] points = lineCoordinates.get(i).points;
                switch (modes.get(i)) {
                    case TOP:
                        // Do nothing
                        break;

                    case BOTTOM:
                        for (int j = 0; j < points.length; j += 2) {
                            points[j + 1] += gap;
                        }
                        break;

                    case CENTER:
                        for (int j = 0; j < points.length; j += 2) {
                            points[j + 1] += gap / 2;
                        }
                        break;

                    // Spreads the gap over the line's top-level items: item j moves down by j *
                    // gap / (n - 1), so three items with a gap of 50 move by 0, 25 and 50. The
                    // points of each item are found by adding up the leaf counts of the items
                    // before it.
                    case JUSTIFIED:
                        List<LayoutNode> currentItems = lineNodes.get(i);
                        float offsetItem = gap / (currentItems.size() - 1);
                        int offset = currentItems.get(0).countLeaves();
                        for (int j = 1; j < currentItems.size(); j++) {
                            LayoutNode subject = currentItems.get(j);
                            for (int k = 0; k < subject.countLeaves(); k++) {
                                points[(offset + k) * 2 + 1] += j * offsetItem;
                            }
                            offset += subject.countLeaves();
                        }
                        break;

                }
            }
        }

        // Collect items again
        for (int i = 0; i < lines.size(); i++) {
            Coordinates coordinates = lineCoordinates.get(i);
            List<LayoutNode> nodes = lineNodes.get(i);
            // Each line has its own point array, so glyph indices restart at 0 and advance by the
            // number of glyphs taken from each top-level node.
            int globalIndex = 0;

            LayoutNode previousItem = null;
            boolean handleRegion = false;
            for (LayoutNode node : nodes) {
                List<Brabetia> glyphs = collectHieroglyphs(node.element);
                boolean handleBegin = false;
                boolean handleEnd = false;
                boolean hasShading = false;
                RectF explicitBounds = null;
                // BEGIN and END markers are left to collectRegions. A frame with one of the
                // fixed-shape anchors brings its own box. Any other shading frame needs a box
                // built from the previous item.
                for (Brabetia glyph : glyphs) {
                    if (glyph instanceof ShadingBrabetia) {
                        ShadingBrabetia shading = (ShadingBrabetia) glyph;
                        ShadingFrame.Anchor anchor = shading.getShading();
                        handleBegin = handleBegin || anchor == ShadingFrame.Anchor.BEGIN;
                        handleEnd = handleEnd || anchor == ShadingFrame.Anchor.END;
                        if (anchor.equals(ShadingFrame.Anchor.ALL)
                                || anchor.equals(ShadingFrame.Anchor.SPACE)
                                || anchor.equals(ShadingFrame.Anchor.VERT)
                                || anchor.equals(ShadingFrame.Anchor.HORIZ)) {
                            explicitBounds = shading.getBounds();
                        }
                        hasShading = true;
                    }
                }
                handleRegion = handleRegion || handleBegin || handleEnd;
                if (hasShading && !handleBegin && !handleEnd) {
                    // Starts as a sentinel box, so the union with the previous item's leaves sets
                    // its edges. With no previous item, unionBounds returns at once and the
                    // sentinel values remain.
                    RectF shadingBounds = new RectF(9999, 9999, 0, 0);
                    if (explicitBounds == null) unionBounds(previousItem, node, shadingBounds);
                    else shadingBounds = explicitBounds;
                    for (Brabetia glyph : glyphs) {
                        if (glyph instanceof ShadingBrabetia) {
                            ShadingBrabetia shading = (ShadingBrabetia) glyph;
                            ShadingFrame.Anchor anchor = shading.getShading();

                            if (!anchor.equals(ShadingFrame.Anchor.ALL)
                                    && !anchor.equals(ShadingFrame.Anchor.SPACE)
                                    && !anchor.equals(ShadingFrame.Anchor.VERT)
                                    && !anchor.equals(ShadingFrame.Anchor.HORIZ)) {
                                shading.setBounds(shadingBounds);
                            }
                        }
                    }
                }
                // A cartouche's content is measured first and then handed to layoutCartouche,
                // which adds the frame bands around it. Other nodes are emitted directly, with the
                // line's direction flag passed as the reversed argument.
                if (Node.NodeType.CARTOUCHE.equals(node.element.getType())) {
                    RectF cartoucheBounds = new RectF();
                    measureBounds(node.children, cartoucheBounds, true, true);
                    CartoucheNode cartouche = (CartoucheNode) node.element;

                    layoutCartouche(cartouche, cartoucheBounds, coordinates, globalIndex, glyphs, items);
                } else {
                    emitGlyphs(coordinates, globalIndex, glyphs, items, horizontalFlags.get(i));
                }

                globalIndex += glyphs.size();
                previousItem = node;
            }
            // Runs only for lines that contain a BEGIN or END marker, and only after all of the
            // line's parts have been emitted, because END guides are looked up in the items list.
            if (handleRegion) {
                collectRegions(nodes, items);
            }
        }

        // The final size comes from the node boxes after the line offsets; the alignment pass
        // above moved only points, so its shifts are not part of this size.
        globalBox.set(0, 0, 0, 0);
        measureBounds(allItems, globalBox, true, true);
        this.width = globalBox.width();
        this.height = globalBox.height();

    }

    public float getHeight() {
        return height;
    }

    public float getWidth() {
        return width;
    }

    /**
     * Counts leaves that have bounds, using the same test as fillPoints, so that every slot of the
     * point array is filled.
     */
    private int countShapes(List<LayoutNode> elements) {
        int count = 0;
        for (LayoutNode element : elements) {
            if (element.children != null) {
                count += countShapes(element.children);
            } else if (element.bounds != null) {
                count++;
            }
        }
        return count;
    }

    /**
     * Flattens a node into glyph models in the same depth-first order that buildNodeList and
     * fillPoints use, with the upper part of an OVER before the lower part. Each ligature, sign or
     * shading frame yields exactly one model, and other leaf types yield none. A sign's code is
     * turned into its character through GlyphCodes, and a shading model receives the frame's
     * anchor and whatever box the frame holds at this point.
     */
    private List<Brabetia> collectHieroglyphs(Node element) {
        List<Brabetia> result = new ArrayList<>();
        if (element instanceof GroupNode) {
            GroupNode group = (GroupNode) element;
            for (Node node : group.children) {
                result.addAll(collectHieroglyphs(node));
            }
        } else if (element instanceof ShadingGroup) {
            ShadingGroup shadingGroup = (ShadingGroup) element;
            for (Node node : shadingGroup.children) {
                result.addAll(collectHieroglyphs(node));
            }
        } else if (element instanceof CartoucheNode) {
            CartoucheNode cartouche = (CartoucheNode) element;
            for (Node node : cartouche.items) {
                result.addAll(collectHieroglyphs(node));
            }
        } else if (element instanceof OverNode) {
            OverNode overNode = (OverNode) element;
            result.addAll(collectHieroglyphs(overNode.upper));
            result.addAll(collectHieroglyphs(overNode.lower));
        } else if (element instanceof BesideNode) {
            for (Node node : ((BesideNode) element).children) {
                result.addAll(collectHieroglyphs(node));
            }
        } else {
            Brabetia glyph;
            if (element instanceof LigatureNode) {
                LigatureNode ligature = (LigatureNode) element;
                glyph = new LigatureBrabetia(ligature);
                glyph.setScale(ligature.level);
                result.add(glyph);
            } else if (element instanceof BrabetiaNode) {
                BrabetiaNode brabetia = (BrabetiaNode) element;
                glyph = new SimpleBrabetia();
                ((SimpleBrabetia) glyph).setGardiner(GlyphCodes.codeToChar.get(brabetia.glyph));
                glyph.setRotation(brabetia.orientation);
                glyph.setScale(brabetia.count);
                result.add(glyph);
            } else if (element instanceof ShadingFrame) {
                glyph = new ShadingBrabetia();
                ShadingFrame shading = (ShadingFrame) element;
                ((ShadingBrabetia)glyph).setShading(shading.anchor);
                ((ShadingBrabetia)glyph).setBounds(shading.bounds);
                result.add(glyph);
            }
        }
        return result;
    }

    /**
     * Moves the node right by half the space left over: a row 100 wide and an element 60 wide give
     * 20. For a leaf, the box is the leaf's own bounds object, and the offset is computed before
     * shiftRight changes it.
     */
    private void centerHorizontally(LayoutNode node, float width) {
        RectF box = new RectF();
        if (node.children == null) {
            if (node.bounds == null) return;
            box = node.bounds;
        } else {
            measureBounds(node.children, box, true, true);
        }
        float offset = (width - box.width()) / 2;
        shiftRight(node, offset);
    }

    /**
     * A leaf is measured only by its height, and a container by the unpadded union of its content.
     * A cartouche first aligns its children within its content height, then centres the content
     * inside height minus the top and bottom frame bands; with lineHeight = margin = 30, a height
     * of 200 and content 80 tall give (200 - 80 - 120) / 2 = 0, so nothing moves. Anything else
     * shorter than height moves down by half the difference: a row 100 tall and content 60 tall
     * give 20.
     */
    private void alignVertically(LayoutNode node, float height) {
        RectF box = new RectF();
        if (node.children == null) {
            if (node.bounds != null) {
                box.bottom = node.bounds.height();
            }
        } else {
            measureBounds(node.children, box, true, false);
        }

        if (Node.NodeType.CARTOUCHE.equals(node.element.getType())) {
            for (LayoutNode element: node.children) {
                alignVertically(element, box.height());
            }
            float offset = (height - box.height() - 2 * (lineHeight + margin)) / 2;
            if (offset > 0) {
                for (LayoutNode element : node.children) {
                    shiftDownLeaves(element, offset);
                }
            }
        } else {
            float offset = height - box.height();
            if (offset > 0) {
                if (Node.NodeType.BESIDE.equals(node.element.getType())) {
                    shiftDownLeaves(node, offset / 2);
                } else if (node.children != null) {
                    float half = offset / 2;
                    for (LayoutNode element : node.children) {
                        if (element.bounds != null) {
                            element.bounds.top += half;
                            element.bounds.bottom += half;
                        } else {
                            shiftDownLeaves(element, half);
                        }
                    }
                } else {
                    float half = offset / 2;
                    node.bounds.top += half;
                    node.bounds.bottom += half;
                }
            }
        }
    }

    /**
     * Moves every leaf box under node right by offset. Containers have no box of their own, so
     * only leaves move.
     */
    private void shiftRight(LayoutNode node, float offset) {
        if (node.children != null) {
            for (LayoutNode element : node.children) {
                shiftRight(element, offset);
            }
        } else if (node.bounds != null) {
            node.bounds.left += offset;
            node.bounds.right += offset;
        }
    }


    /**
     * Moves every leaf box under node down by offset, which keeps boxes in step with the point
     * shifts applied to each line.
     */
    private void shiftDown(LayoutNode node, float offset) {
        if (node.children != null) {
            for (LayoutNode element : node.children) {
                shiftDown(element, offset);
            }
        } else if (node.bounds != null) {
            node.bounds.top += offset;
            node.bounds.bottom += offset;
        }
    }

    /**
     * Moves every leaf box under node down by offset, skipping leaves that have no bounds.
     */
    private void shiftDownLeaves(LayoutNode node, float offset) {
        if (node.children != null) {
            for (LayoutNode element : node.children) {
                shiftDownLeaves(element, offset);
            }
        } else if (node.bounds != null) {
            node.bounds.top += offset;
            node.bounds.bottom += offset;
        }
    }

}
