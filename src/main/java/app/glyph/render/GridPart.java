/*
 * Draws a ruled grid made of an outer frame and an inner box, then draws child parts on top. When
 * shadowed, draw strokes the grid lines twice: a blurred, offset copy in lineColor under a sharp
 * copy in color. Otherwise it strokes the frame and box as rounded rectangles with a drop shadow.
 * It then leaves the caller's paint in lineColor, at stroke width 5 and with no shadow, and passes
 * that paint to each child in list order. The vertical flag chooses which set of lines drawLines
 * lays out, and getPoints joins the children's point arrays in the same list order.
 */
package app.glyph.render;

import android.content.res.Resources;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

public class GridPart extends DrawPart {

    /**
     * The children are drawn after the grid and joined by getPoints; the list is held by
     * reference.
     */
    private List<DrawPart> parts;
    private float lineWidth;
    private RectF frame;
    private RectF box;
    private boolean shadowed;
    private RectF offsetRect = new RectF();
    /**
     * This paint has a normal blur of radius 2 and is used only for the offset shadow pass of a
     * shadowed grid.
     */
    private Paint paint;

    public GridPart(List<DrawPart> parts, float lineWidth, RectF frame, RectF box,
                    boolean shadowed, boolean vertical) {
        this.parts = parts;
        this.lineWidth = lineWidth;
        this.frame = frame;
        this.box = box;
        this.shadowed = shadowed;
        this.vertical = vertical;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setMaskFilter(new BlurMaskFilter(2f, BlurMaskFilter.Blur.NORMAL));

    }

    /**
     * left and top are added to every coordinate, so frame and box stay in local units.
     */
    private void drawLines(Canvas canvas, Paint paint, float left, float top) {
        float w = box.width();
        float h = box.height();

        // Vertical layout draws full-height lines at the frame's left edge, the box's left edge
        // and the box's vertical midline. It draws horizontal rules at the frame's top and bottom,
        // the box's midline and the box's bottom, with short rules at h/4 and 3h/4 spanning only
        // the right half. For example, with a box 40 wide by 80 tall, the midline x is box.left+20
        // and the short rules sit at box.top+20 and box.top+60.
        if (vertical) {
            canvas.drawLine(frame.left + left, frame.top + top,
                    frame.left + left, frame.bottom + top, paint);

            canvas.drawLine(box.left + left, box.top + top,
                    box.left + left, box.bottom + top, paint);

            canvas.drawLine(box.left + left + w / 2, box.top + top,
                    box.left + left + w / 2, box.bottom + top, paint);

            // Starting half a stroke left of frame.left fills the corner where this rule meets the
            // frame's vertical edge.
            canvas.drawLine(frame.left - lineWidth / 2f + left, frame.top + top,
                    box.right + left, frame.top + top, paint);

            canvas.drawLine(frame.left - lineWidth / 2f + left, frame.bottom + top,
                    box.right + left, frame.bottom + top, paint);

            canvas.drawLine(box.left + left, box.top + top + h / 2,
                    box.right + left, box.top + top + h / 2, paint);

            canvas.drawLine(box.left + left + w / 2, box.top + top + h / 4,
                    box.right + left, box.top + top + h / 4, paint);

            canvas.drawLine(box.left + left + w / 2, box.top + top + h * 3f / 4,
                    box.right + left, box.top + top + h * 3f / 4, paint);

            canvas.drawLine(box.left + left, box.bottom + top,
                    box.right + left, box.bottom + top, paint);
        }
        else {
            // Horizontal layout draws the frame's top edge and its side edges down to box.bottom,
            // then the box's top and its two midlines. Short verticals at w/4 and 3w/4 fill only
            // the bottom half.
            canvas.drawLine(frame.left + left, frame.top + top,
                    frame.right + left, frame.top + top, paint);

            canvas.drawLine(frame.left + left, frame.top + top,
                    frame.left + left, box.bottom + top, paint);

            canvas.drawLine(frame.right + left, frame.top + top,
                    frame.right + left, box.bottom + top, paint);

            canvas.drawLine(box.left + left, box.top + top,
                    box.right + left, box.top + top, paint);

            canvas.drawLine(box.left + left, box.top + top + h / 2,
                    box.right + left, box.top + top + h / 2, paint);

            canvas.drawLine(box.left + left + w / 2, box.top + top,
                    box.left + left + w / 2, box.bottom + top, paint);

            canvas.drawLine(box.left + left + w / 4, box.top + top + h / 2,
                    box.left + left + w / 4, box.bottom + top, paint);

            canvas.drawLine(box.left + left + w * 3f / 4, box.top + top + h / 2,
                    box.left + left + w * 3f / 4, box.bottom + top, paint);
        }
    }

    @Override
    public void draw(Canvas canvas, Paint paint, Resources resources,
                     int left, int top, float width, float height,
                     int color, int lineColor) {
        // The caller's paint is changed here and isn't put back, so after draw it holds the state
        // set at the end of this method.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(lineWidth);
        paint.setColor(color);

        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(lineWidth);
        this.paint.setColor(lineColor);

        if (shadowed) {
            // The shadow pass runs first so the sharp lines land on top. Its offset is a fifth of
            // the line width, for example a 2px shift for a width of 10.
            drawLines(canvas, this.paint, left + lineWidth / 5f, top + lineWidth / 5f);
            drawLines(canvas, paint, left, top);
        } else {
            // The shadow has blur lineWidth/5 and is offset lineWidth/3 down and right. It stays
            // on the paint until clearShadowLayer below.
            paint.setShadowLayer(lineWidth / 5f, lineWidth / 3f,
                    lineWidth / 3f, lineColor);

            // The corner radius is a third of the frame's height when vertical and of its width
            // otherwise; for example, a horizontal frame 30 wide gets radius 10. offsetRect is
            // reused, so no RectF is allocated per draw.
            float radius = vertical ? frame.height() / 3f : frame.width() / 3f;
            offsetRect.set(frame);
            offsetRect.offset(left, top);
            canvas.drawRoundRect(offsetRect, radius, radius, paint);
            offsetRect.set(box);
            offsetRect.offset(left, top);
            canvas.drawRoundRect(offsetRect, lineWidth / 3f, lineWidth / 3f, paint);
        }

        // Children draw with this paint in lineColor, at width 5 and with no shadow; the style
        // stays STROKE from above.
        paint.setColor(lineColor);
        paint.setStrokeWidth(5);
        paint.clearShadowLayer();

        for (DrawPart part : parts) {
            part.draw(canvas, paint, resources, left, top, width, height, color, lineColor);
        }
    }

    @Override
    public float[] getPoints() {
        // The first pass sizes the result and the second copies each child's points in list order,
        // so every child's getPoints is called twice.
        int length = 0;

        for (DrawPart part : parts) {
            length += part.getPoints().length;
        }

        float[] points = new float[length];
        int ndx = 0;

        for (DrawPart part : parts) {
            float[] partPoints = part.getPoints();
            for (int i = 0; i < partPoints.length; i++) {
                points[ndx++] = partPoints[i];
            }
        }

        return points;
    }

    public List<DrawPart> getParts() {
        return parts;
    }
}
