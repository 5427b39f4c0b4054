/*
 * Lays out the tabs in a row and draws a 3 dp bar, coloured from the theme's icon_color attribute,
 * under the tab at the selected index.
 */
package es.belralin.android.hieroglyphs.fragments.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import es.belralin.android.brabetia.pharaohs.R;

/**
 * The row of tab views of a SlidingTabLayout; it underlines the selected tab.
 */
public class SlidingTabStrip extends LinearLayout {
	private final Paint paint = new Paint();
	private final int underline;
	private int selected;

	SlidingTabStrip(Context context) {
		super(context);
		// A LinearLayout skips onDraw by default; without this the underline would never be drawn.
		setWillNotDraw(false);
		TypedValue typedValue = new TypedValue();
		context.getTheme().resolveAttribute(R.attr.icon_color, typedValue, true);
		paint.setColor(typedValue.data);
		underline = (int) (3 * context.getResources().getDisplayMetrics().density);
	}

	void setSelected(int position) {
		selected = position;
		for (int i = 0; i < getChildCount(); i++) {
			// Also sets each child's selected state, so only the tab at position is selected.
			getChildAt(i).setSelected(i == position);
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// An index past the last tab, as after the tabs are removed for a rebuild, draws no
		// underline.
		if (selected < getChildCount()) {
			View tab = getChildAt(selected);
			canvas.drawRect(tab.getLeft(), getHeight() - underline, tab.getRight(), getHeight(), paint);
		}
	}
}
