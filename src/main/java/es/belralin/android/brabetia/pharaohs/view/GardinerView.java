/*
 * A list row that draws a hieroglyph bitmap in the left half and its Gardiner code label in the
 * right half. setGardiner stores the display text and the glyph character, then requests layout.
 * onMeasure sizes the height to the taller of the glyph and the label, plus padding. onDraw scales
 * the glyph down to fit its half and centers both the glyph and the label in their halves.
 */
package es.belralin.android.brabetia.pharaohs.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import app.bitmap.BrabetiaLoader;
import app.brabetia.layout.GlyphCodes;
import app.charmap.GlyphMetrics;
import app.widget.align.AlignedTextView;

import es.belralin.android.brabetia.pharaohs.R;

public class GardinerView extends AlignedTextView {

    protected int color;
    protected float dpiX, dpiY;
    protected Paint paint;
    protected DisplayMetrics dm;
    /**
     * Size in points: the glyph uses it in full, and the label uses textSize / 4, which is 18 by
     * integer division.
     */
    protected int textSize = 72;
    protected Rect textBounds = new Rect();
    protected RectF bitmapBounds = new RectF();
    protected String gardinerText;
    protected char gardinerCode;
    /**
     * Used three times across the width: at the left edge, between the two halves, and at the
     * right edge.
     */
    protected int padding = 10;

    public GardinerView(Context context) {
        super(context);
        initView();
    }

    public GardinerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GardinerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.list_selector_no_sel_attr, typedValue, true);
        setBackgroundResource(typedValue.resourceId);
        setFocusable(false);
        dm = getContext().getResources().getDisplayMetrics();
        paint = new Paint();
        // Replaced by the quarter size before any text is measured or drawn.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, textSize, dm));
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        getContext().getTheme().resolveAttribute(R.attr.text_color, typedValue, true);
        color = typedValue.data;
        dpiX = dm.xdpi;
        dpiY = dm.ydpi;
    }

    public char getGardinerCode() {
        return gardinerCode;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a width of 500 with padding 10 gives (500 - 30) / 2 = 235.
        int halfWidth = (getWidth() - (padding * 3)) / 2;
        paint.setColor(color);
        // The bitmap is drawn only when the character has an index; the label is drawn regardless.
        if (GlyphMetrics.codeIndex.get(gardinerCode) != null) {
            RectF bounds = GlyphMetrics.getBoundingBox(gardinerCode, dpiX, dpiY, textSize);
            float w = bounds.width();
            float h = bounds.height();
            // Shrinks the glyph proportionally: 300x200 with a half width of 235 becomes 235x
            // about 156.7.
            if (w > halfWidth) {
                h *= halfWidth / w;
                w = halfWidth;
            }
            bitmapBounds.left = padding + (halfWidth - w) / 2.0f;
            bitmapBounds.top = (getHeight() - h) / 2.0f;
            bitmapBounds.right = bitmapBounds.left + w;
            bitmapBounds.bottom = bitmapBounds.top + h;
            Bitmap bitmap = BrabetiaLoader.getBitmap(GlyphMetrics.codeIndex.get(gardinerCode), getContext()
                    .getResources());
            canvas.drawBitmap(bitmap, null, bitmapBounds, paint);
        }
        paint.setColor(color);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, textSize / 4, dm));
        // gardinerText must be set by setGardiner before the first draw, or length() throws.
        paint.getTextBounds(gardinerText, 0, gardinerText.length(), textBounds);
        // The label is centered in the right half: with a half width of 235 and a text width of
        // 60, x = 20 + 235 + 87 = 342.
        AlignedTextView.drawAligned(gardinerText, canvas, paint, textBounds, padding * 2 + halfWidth + (halfWidth - textBounds.width()) / 2,
                (getHeight() - textBounds.height()) / 2, VerticalAlignment.TOP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (gardinerText != null) {
            int glyphHeight = (int) Math.ceil(GlyphMetrics.getBoundingBox(gardinerCode, dpiX, dpiY, textSize).height());
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, textSize / 4, dm));
            paint.getTextBounds(gardinerText, 0, gardinerText.length(), textBounds);
            // Example: a glyph 150 high and a label 40 high give 150 + 20 = 170.
            height = Math.max(glyphHeight, textBounds.height()) + padding + padding;
            super.setHeight(height);
            super.setMinHeight(height);
        }
        // Without text, the sizes from the measure spec are used unchanged.
        setMeasuredDimension(width, height);
    }

    public void setGardiner(String gardinerCode) {
        // Codes starting with "J" are shown with "Aa" in its place, so "J12" is shown as "Aa12";
        // the lookup below uses the original code.
        gardinerText = gardinerCode.startsWith("J") ? "Aa" + gardinerCode.substring(1) : gardinerCode;
        // The code must be a key of codeToChar; a missing key unboxes null and throws
        // NullPointerException.
        this.gardinerCode = GlyphCodes.codeToChar.get(gardinerCode);
        // Re-measures the row so its height follows the new glyph and label.
        requestLayout();
    }
}
