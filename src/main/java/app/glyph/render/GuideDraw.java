/*
 * Shades a guide rectangle with diagonal hatching in half-transparent black, clipped to the guide
 * after it is shifted by left/top. Nothing is drawn when the guide is null or the anchor is SPACE.
 * save/restore undoes the clip, while the paint's style, colour and width are saved and put back
 * by hand.
 */
package app.glyph.render;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.brabetia.layout.ShadingFrame;

public class GuideDraw extends DrawPart {

    private RectF guide;
    private ShadingFrame.Anchor anchor;
    private RectF scratch = new RectF();

    public GuideDraw(ShadingFrame.Anchor anchor, RectF guide) {
        this.anchor = anchor;
        // The constructor stores the guide by reference, while setGuide stores a copy.
        this.guide = guide;
    }

    @Override
    public float[] getPoints() {
        // Always a single 0,0 pair, so this part adds two entries to GridPart's joined points.
        return new float[] {
                0, 0,
        };
    }

    @Override
    public void draw(Canvas canvas, Paint paint, Resources resources, int left, int top, float width,
                     float height, int color, int lineColor) {
        if (guide != null && !ShadingFrame.Anchor.SPACE.equals(anchor)) {
            canvas.save();

            Paint.Style oldStyle = paint.getStyle();
            int oldColor = paint.getColor();
            float oldWidth = paint.getStrokeWidth();

            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setColor(0x7f000000);
            paint.setStrokeWidth(2);

            scratch.set(guide);
            scratch.offset(left, top);

            canvas.clipRect(scratch);

            // The range is widened by the guide's height on both sides so the 45-degree strokes
            // reach the clipped corners. Each stroke rises guide.height() over the same horizontal
            // run.
            float right = guide.right + left + guide.height();
            float bottom = guide.bottom + top;
            float leftStart = guide.left + left - guide.height();
            float topStart = guide.top + top;
            float gap = 11f;

            // diagonal hatching across the clipped guide area
            for (int i = 0; ; i++) {
                float lineLeft = leftStart + i * gap;
                if (lineLeft >= right) break;
                canvas.drawLine(right - i * gap, bottom, right - i * gap - guide.height(), topStart, paint);
            }

            paint.setStyle(oldStyle);
            paint.setColor(oldColor);
            paint.setStrokeWidth(oldWidth);

            canvas.restore();
        }
    }

    public void setGuide(RectF guide) {
        this.guide = new RectF(guide);
    }

    public ShadingFrame.Anchor getAnchor() {
        return anchor;
    }
}
