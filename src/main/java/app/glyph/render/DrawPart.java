/*
 * Base type for renderable pieces. Each piece reports a point array and draws itself shifted by
 * left/top. Subclasses set vertical to choose their orientation.
 */
package app.glyph.render;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class DrawPart {

    protected boolean vertical;

    public abstract float[] getPoints();

    public abstract void draw(Canvas canvas, Paint paint, Resources resources,
                              int left, int top, float width, float height,
                              int color, int lineColor);

}
