package app.widget.align;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that can draw text aligned on its measured bounds.
 */
public class AlignedTextView extends TextView {
	public enum VerticalAlignment {
		TOP, CENTER, BOTTOM
	}

	public AlignedTextView(Context context) {
		super(context);
	}

	public AlignedTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AlignedTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Draws the text with its bounds' left at x and their top, middle or bottom at y; textBounds
	 * receives the measured bounds.
	 */
	public static void drawAligned(String text, Canvas c, Paint p, Rect textBounds, int x, int y, VerticalAlignment a) {
		// getTextBounds measures from the baseline origin, so textBounds.top is negative for ink
		// above the baseline and textBounds.left may be non-zero.
		p.getTextBounds(text, 0, text.length(), textBounds);
		int top = y;
		if (a == VerticalAlignment.CENTER) {
			top = y - textBounds.height() / 2;
		} else if (a == VerticalAlignment.BOTTOM) {
			top = y - textBounds.height();
		}
		// Shifting by left and top puts the bounds' left edge on x and their top on top. For
		// example, bounds top -20 and height 24, centred at y 100, give top 88 and baseline 108.
		c.drawText(text, x - textBounds.left, top - textBounds.top, p);
	}
}
