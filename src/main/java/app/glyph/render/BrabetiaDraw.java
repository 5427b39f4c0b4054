/*
 * Draws a Brabetia glyph's text one character at a time as bitmaps. The constructor takes each
 * character's position and gets each character's bounding box from the glyph. For each character,
 * draw builds its box from those two values and maps the character through GlyphMetrics.codeIndex.
 * It then loads the bitmap from BrabetiaLoader, applies the glyph's rotation and draws the bitmap
 * into the box. One charBox and one matrix are reused across characters and calls, so getCharBox
 * holds the box of the last character reached.
 */
package app.glyph.render;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;

import app.bitmap.BrabetiaLoader;
import app.charmap.GlyphMetrics;

import es.belralin.android.hieroglyphs.model.Brabetia;

public class BrabetiaDraw extends DrawPart {

    private Brabetia glyph;
    /**
     * Flat x,y pairs with one pair per character of the glyph text; the y value is the character's
     * bottom edge.
     */
    private float[] positions;
    private RectF charBox;
    private RectF[] charBoxes;
    private Matrix matrix = new Matrix();

    public BrabetiaDraw(Brabetia glyph, float[] positions, boolean vertical,
                          float unitWidth, float unitHeight, float unitSize) {
        this.glyph = glyph;
        this.vertical = vertical;
        this.charBox = new RectF();
        this.charBoxes = glyph.getBoundingBoxes(unitWidth, unitHeight, unitSize);
        this.positions = positions;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, Resources resources,
                     int left, int top, float width, float height,
                     int color, int lineColor) {
        StringBuilder sb = glyph.getText();
        int pos = 0;

        for (int i = 0; i < sb.length(); i++) {
            // Entry pos is x and pos+1 is the bottom y, and pos/2 picks the matching bounding box.
            // For example, pos=4 reads the third character's pair and charBoxes[2]. Each position
            // is truncated to int before left or top is added.
            charBox.left = left + (int) positions[pos];
            charBox.top = top + (int) (positions[pos+1] - charBoxes[pos/2].height());
            charBox.right = left + (int) (positions[pos] + charBoxes[pos/2].width());
            charBox.bottom = top + (int) positions[pos+1];
            // This advances before the skip below, so a character with no code index doesn't shift
            // the positions of later characters.
            pos += 2;

            Integer index = GlyphMetrics.codeIndex.get(sb.charAt(i));
            // A character with no code index is skipped.
            if (index == null) continue;
            Bitmap bitmap = BrabetiaLoader.getBitmap(index, resources);

            // Each rotated case builds a new bitmap through the matrix with filtering on and
            // stretches it into the same charBox. A rotation that matches no case draws nothing.
            switch (glyph.getRotation()) {
                case NORMAL:
                    canvas.drawBitmap(bitmap, null, charBox, paint);
                    break;

                case FLIP:
                    // The reset clears the previous character's transform; preScale(-1,1) mirrors
                    // the bitmap horizontally.
                    matrix.reset();
                    matrix.preScale(-1f, 1f);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                            bitmap.getHeight(), matrix, true);
                    canvas.drawBitmap(bitmap, null, charBox, paint);
                    break;
                case R90:
                    matrix.reset();
                    matrix.preRotate(90f);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                            bitmap.getHeight(), matrix, true);
                    canvas.drawBitmap(bitmap, null, charBox, paint);
                    break;
                case R180:
                    matrix.reset();
                    matrix.preRotate(180f);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                            bitmap.getHeight(), matrix, true);
                    canvas.drawBitmap(bitmap, null, charBox, paint);
                    break;
                case R270:
                    matrix.reset();
                    matrix.preRotate(270f);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                            bitmap.getHeight(), matrix, true);
                    canvas.drawBitmap(bitmap, null, charBox, paint);
                    break;
            }
        }
    }

    /**
     * Returns the positions field itself, so a parent's concatenation sees its current values.
     */
    @Override
    public float[] getPoints() {
        return positions;
    }

    public RectF getCharBox() {
        return charBox;
    }

    public Brabetia getGlyph() {
        return glyph;
    }
}
