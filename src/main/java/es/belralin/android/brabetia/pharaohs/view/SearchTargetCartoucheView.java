/*
 * Keeps a search query as a dash-separated string of glyph codes in the inherited hieroglyphs
 * field and keeps the inherited glyphs list of draw parts in step with it. Dropping a search
 * result appends its code, while dropping or ending a drag of an existing glyph removes that
 * glyph's code. Each change reruns layoutHieroglyphs, which rebuilds the draw parts and picks a
 * scale, then redraws. The touch and long-click listeners installed at init pick a glyph and show
 * the trashcan, and dropDragBrabetia and finishDrag clear the drag and hide it again.
 */
package es.belralin.android.brabetia.pharaohs.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.brabetia.layout.GlyphCodes;
import app.glyph.switchmap.BrabetiaLayout;
import app.glyph.render.DrawPart;

import es.belralin.android.brabetia.pharaohs.R;
import es.belralin.android.hieroglyphs.model.Cartouche;
import es.belralin.android.hieroglyphs.model.DragSearchBrabetia;
import es.belralin.android.hieroglyphs.model.Pharaoh;
import es.belralin.android.hieroglyphs.model.SearchBrabetia;
import es.belralin.android.hieroglyphs.model.SimpleBrabetia;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop target that builds a query from brabetia codes joined by '-'. A code dragged onto the
 * trashcan is removed.
 */
public class SearchTargetCartoucheView extends
BrabetiaView {

	/**
	 * Glyph picked by the touch listener on touch-down; the show and hide trashcan gates test it
	 * for non-null.
	 */
	protected DragSearchBrabetia dragBrabetia;
	/**
	 * Controls only whether onDraw paints the trashcan.
	 */
	protected boolean dragging = false;
	/**
	 * Built on the first showTrashcan and reused afterwards.
	 */
	private Bitmap trashcanBitmap;
	/**
	 * Square in the bottom-right corner in view coordinates, recomputed on each showTrashcan; a
	 * drop that intersects it deletes the dragged glyph.
	 */
	private RectF trashBounds = new RectF();
	private Toast toast;

	public SearchTargetCartoucheView(Context context) {
		super(context);
	}

	public SearchTargetCartoucheView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SearchTargetCartoucheView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Finds the dragged glyph's position by identity in glyphs, then rebuilds the code string
	 * without the code at that position, so draw parts must be in the same order as codes. For
	 * example, "A-B-C" with the second part dragged gives index 1 and "A-C". With no match the
	 * string is unchanged, but the layout still reruns.
	 */
	private void removeBrabetia(DragSearchBrabetia dragBrabetia) {
		if (glyphs != null) {
			int index = 0;
			boolean found = false;
			for (DrawPart part : glyphs) {
				if (part == dragBrabetia.getDrawBrabetia()) {
					found = true;
					break;
				}
				++index;
			}

			if (found) {
				// split takes a regular expression, so the dash is escaped.
				String[] brabetiaCodes = hieroglyphs.split("\\-");
				hieroglyphs = "";
				int codePos = 0;
				for (String code : brabetiaCodes) {
					if (codePos != index) {
						// A dash is added only between kept codes, so dropping the first code
						// leaves no leading dash.
						if (hieroglyphs.length() > 0) {
							hieroglyphs += "-";
						}
						hieroglyphs += code;
					}
					++codePos;
				}
			}

			layoutHieroglyphs();

			postInvalidate();
		}
	}

	/**
	 * Needs glyphs and hieroglyphs to be non-null. With two or fewer parts it only shrinks to fit
	 * the width. With more parts it compares two grid shapes, keeps the one allowing the larger
	 * scale, and wraps parts into rows by shifting their points.
	 */
	private void layoutHieroglyphs() {
		glyphs.clear();
		if (hieroglyphs.length() > 0) {
			float width;
			BrabetiaLayout layout = new BrabetiaLayout(hieroglyphs,
					10.f, 15.f, 15.f, textSize, xDpi, yDpi, textSize);
			List<DrawPart> draws = layout.getItems();
			if (draws.size() <= 2) {
				// For example, a 400-wide layout in a 220-wide view gives (220 - 20) / 400 = 0.5,
				// capped at 1.
				scale = Math.min(1.f, (getWidth() - 20.f) / layout.getWidth());
			} else {
				/*
				 * Arrange the glyphs in a grid of roughly square proportions
				 */
				int columns = (int) Math.ceil(Math.sqrt(draws.size()));
				// For 5 parts, columns = ceil(sqrt 5) = 3 and rows = ceil(5 / 3) = 2.
				int rows = (int) Math.ceil(draws.size() / (float) columns);
				float minWidth = 0.f;
				// Visits the first part of each row of columns parts. A row's width is the x
				// distance to the next row's first part, or to the layout's end for the last row,
				// and minWidth keeps the widest.
				for (int ix = 0; ix < draws.size();) {
					width = draws.get(ix).getPoints()[0];
					ix += columns;
					if (ix >= draws.size()) {
						minWidth = Math.max(minWidth, layout.getWidth()
								- width);
					} else {
						minWidth = Math.max(minWidth, draws.get(ix)
								.getPoints()[0] - width);
					}
				}
				// Scale that fits the widest row plus 20 into the view width and fits rows lines
				// of glyph height plus a 15 gap, plus 30, into the view height, never above 1.
				float scaleA = Math.min(1.f,
						Math.min(getWidth() / (minWidth + 20.f),
								getHeight() / (rows * (layout.getHeight() + 15) + 30.f)));

				// The second candidate steps by rows instead, giving lines of rows parts and
				// columns lines: for 5 parts, lines of 2 in 3 lines.
				columns = (int) Math.ceil(Math.sqrt(draws.size()));
				rows = (int) Math.ceil(draws.size() / (float) columns);
				minWidth = 0.f;
				for (int ix = 0; ix < draws.size();) {
					width = draws.get(ix).getPoints()[0];
					ix += rows;
					if (ix >= draws.size()) {
						minWidth = Math.max(minWidth, layout.getWidth()
								- width);
					} else {
						minWidth = Math.max(minWidth, draws.get(ix)
								.getPoints()[0] - width);
					}
				}

				float scaleB = Math.min(1.f,
						Math.min(getWidth() / (minWidth + 20.f),
								getHeight() / (columns * (layout.getHeight() + 15) + 30.f)));

				// When the second shape scales larger, the counts swap; for 5 parts, columns
				// becomes ceil(5 / 3) = 2.
				if (scaleB > scaleA) {
					rows = (int) Math.ceil(Math.sqrt(draws.size()));
					columns = (int) Math.ceil(draws.size() / (float) rows);
				}

				// At the start of each row after the first, that part and every later part move
				// left by its x and down one line, so the row starts at x 0. Shifts add up, so the
				// third row ends two lines down.
				for (int glyphIndex = 0; glyphIndex < draws.size(); ++glyphIndex) {
					int row = glyphIndex / columns;
					int rowPos = glyphIndex - row * columns;
					if ((rowPos % columns) == 0 && row != 0) {
						width = draws.get(glyphIndex).getPoints()[0];
						for (int ix = glyphIndex; ix < draws.size(); ++ix) {
							DrawPart drawPart = draws.get(ix);
							drawPart.getPoints()[0] -= width;
							drawPart.getPoints()[1] += layout.getHeight() + 15;
						}
					}
				}

				// The larger scale matches the shape chosen above.
				scale = Math.min(1.f, Math.max(scaleA, scaleB));
			}
			glyphs.addAll(draws);
		} else {
			// An empty query leaves no parts and resets scale to 1.
			scale = 1.f;
		}
	}

	private void hideTrashcan() {
		dragging = false;

		postInvalidate();
	}

	final void showTrashcan() {
		dragging = true;
		// The trashcan side is half of textSize converted from points to pixels, set 10 pixels in
		// from the bottom-right corner.
		float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT,
		        textSize, getContext().getResources().getDisplayMetrics());
		
		trashBounds.left = getWidth() - size / 2 - 10;
		trashBounds.right = getWidth() - 10;
		trashBounds.top = getHeight() - size / 2 - 10;
		trashBounds.bottom = getHeight() - 10;

		if (trashcanBitmap == null) {
			TypedValue typedValue = new TypedValue();
		    getContext().getTheme().resolveAttribute(R.attr.icon_color, typedValue, true);
		    
			Drawable d = ContextCompat.getDrawable(getContext(), R.drawable.trashcan);
		    // The drawable is tinted with the theme's icon color and rendered once at its
		    // intrinsic size; onDraw stretches the bitmap into trashBounds.
		    d.setColorFilter(typedValue.data, PorterDuff.Mode.SRC_ATOP);
			
			trashcanBitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), 
	        		d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(trashcanBitmap);
			d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			d.draw(canvas);
		}
		postInvalidate();
	}

	public void clearCartouche() {
		// Scale resets even when the query is already empty.
		scale = 1.0f;
		if (hieroglyphs != null && !"".equals(hieroglyphs)) {
			hieroglyphs = "";
			layoutHieroglyphs();
		}
		postInvalidate();
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	protected void initAttributes(Context context, AttributeSet attrs) {
		// Set before the base initialization, and both listeners are attached after it.
		setCenterHieroglyphs(false);
		super.initAttributes(context, attrs);
		setOnTouchListener(new CartoucheTouchListener(this));
		setOnLongClickListener(new CartoucheLongClickListener(this));
	}

	@Override
	public void setCartoucheData(Cartouche cartouche, Pharaoh pharaoh,
			String mdc, String notes) {
		super.setCartoucheData(cartouche, pharaoh, mdc, notes);
		// Layout reruns only when the base call left a non-empty code string.
		if (hieroglyphs.length() > 0) {
			layoutHieroglyphs();
		}
		postInvalidate();
	}

	public void dropDragBrabetia(DragSearchBrabetia dragBrabetia,
			RectF dropBounds) {
		// Convert the drop bounds from window to view coordinates
		int[] viewportLocation = { 0, 0 };
		// Subtracting the view's window position moves the drop rectangle, which is changed in
		// place, into view coordinates: a view at y 300 turns a drop at y 900 into y 600.
		getLocationInWindow(viewportLocation);
		dropBounds.offset(-viewportLocation[0], -viewportLocation[1]);

		// A drop on the trashcan deletes the glyph; anywhere else only a toast appears.
		if (RectF.intersects(trashBounds, dropBounds)) {
			removeBrabetia(dragBrabetia);
		} else {
		    Context context = getContext();
		    
		    TypedValue typedValue = new TypedValue();
		    context.getTheme().resolveAttribute(R.attr.text_color, typedValue, true);
		    // A black text color selects a standard toast; any other color inflates the custom
		    // toast layout.
		    boolean isDark = typedValue.data == Color.BLACK;
		    
		    if (!isDark) {
    		    LayoutInflater inflater = (LayoutInflater) context
    					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    			View layout = inflater.inflate(R.layout.toast,
    					(ViewGroup) findViewById(R.id.toast_layout));
    
    			TextView text = (TextView) layout.findViewById(R.id.toast_text);
    			text.setText(R.string.drop_position_ignored);
    
    			toast = new Toast(getContext());
    			toast.setDuration(Toast.LENGTH_SHORT);
    			toast.setView(layout);
		    } else {
		        toast = Toast.makeText(getContext(), R.string.drop_position_ignored, Toast.LENGTH_SHORT);
		    }
			// Centered and raised 100 pixels.
			toast.setGravity(Gravity.CENTER, 0, -100);
			toast.show();
		}
		// In either case the drag ends and the trashcan hides.
		this.dragBrabetia = null;
		hideTrashcan();
	}

	/**
	 * Always appends the code at the end, whatever the drop position. Only SimpleBrabetia
	 * objects add a code.
	 */
	public void dropBrabetia(SearchBrabetia brabetia, RectF dropBounds) {
		Log.d("Hieroglyphs", "dropBrabetia");
		this.dragBrabetia = null;

		if (glyphs == null) {
			glyphs = new ArrayList<>();
		}
		if (hieroglyphs == null) {
			hieroglyphs = "";
		}
		// Parts are cleared and then rebuilt by layoutHieroglyphs from the whole string.
		glyphs.clear();

		Object hireroglyphObj = brabetia.getBrabetia();
		if (hireroglyphObj instanceof SimpleBrabetia) {
			Character gardiner = ((SimpleBrabetia) hireroglyphObj)
					.getGardiner();
			String code = GlyphCodes.charToCode.get(gardiner);
			if (hieroglyphs.length() > 0) {
				hieroglyphs += "-";
			}
			hieroglyphs += code;
		}

		layoutHieroglyphs();

		postInvalidate();
	}

	public boolean acceptsDrop(RectF boundaries) {
		// Accepts a drop anywhere.
		return true;
	}

	public void showTrashcanIfDragging() {
		if (dragBrabetia != null) {
			showTrashcan();
		}
	}

	public void finishDrag(DragSearchBrabetia dragBrabetia, RectF bounds) {
		// Removes the dragged glyph wherever the drag ended, then clears the drag state and hides
		// the trashcan.
		removeBrabetia(dragBrabetia);
		this.dragBrabetia = null;
		hideTrashcan();
	}

	public void hideTrashcanIfDragging() {
		if (dragBrabetia != null) {
			hideTrashcan();
		}
	}

	/**
	 * Reverses the append in dropBrabetia: it splits on dashes and maps each code back through
	 * codeToChar; a null or empty query gives an empty list.
	 */
	public List<Character> getGardinerCodes() {
		List<Character> codes = new ArrayList<>();
		if (hieroglyphs != null && !"".equals(hieroglyphs)) {
			String[] hieroCodes = hieroglyphs.split("\\-");
			for (String hieroCode : hieroCodes) {
				codes.add(GlyphCodes.codeToChar.get(hieroCode));
			}
		}
		return codes;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Margins are divided by scale, so they grow as scale shrinks: at 0.5, offsetY is 20 and
		// offsetX is 30.
		offsetY = (int) (10.f / scale);
		offsetX = (int) (15.f / scale);
		
		// The paint color is saved and restored around the base draw, so the trashcan is drawn
		// with the color the paint had before.
		int paintColor = paint.getColor();
		
		canvas.save();
		super.onDraw(canvas);
		paint.setColor(paintColor);
		canvas.restore();

		if (dragging && trashcanBitmap != null) {
			canvas.drawBitmap(trashcanBitmap, null, trashBounds, paint);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the sizes from both specs whatever their mode, so the view fills the space
		// offered.
		int desiredWidth = MeasureSpec.getSize(widthMeasureSpec);
		int desiredHeight = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(desiredWidth, desiredHeight);
	}

}
