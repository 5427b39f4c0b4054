/*
 * Draws a cartouche's hieroglyphs, laid out by BrabetiaLayout into DrawPart items, and in list
 * mode also draws a transliteration to the right of or below the glyphs. setCartoucheData computes
 * the glyph extents and items and requests a layout. onMeasure then picks a scale, wraps long
 * transliterations into lines and stores the height, baseline and vertical offset. onDraw reads
 * those fields, so it depends on a measure pass that ran after the last data change. Attributes
 * read at construction choose list mode, text gravity and the largest share of the width the text
 * may take.
 */
package es.belralin.android.brabetia.pharaohs.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;

import app.brabetia.core.android.text.util.TransliterationUtil;
import app.bitmap.BrabetiaLoader;
import app.charmap.BrabetiaRepository;
import app.charmap.Transliterator;
import app.text.layout.TextLineWrapper;
import app.glyph.render.DrawPart;
import app.glyph.switchmap.BrabetiaLayout;
import app.widget.align.AlignedTextView;

import es.belralin.android.brabetia.pharaohs.R;
import es.belralin.android.hieroglyphs.model.Cartouche;
import es.belralin.android.hieroglyphs.model.Pharaoh;

import java.util.List;

public class BrabetiaView extends AlignedTextView {

	protected Cartouche cartouche;
	protected Pharaoh pharaoh;
	/**
	 * Drawable items produced by BrabetiaLayout in setCartoucheData; they stay null until that
	 * call, and onDraw draws nothing while they are null.
	 */
	protected List<DrawPart> glyphs;
	protected Paint paint;

	/**
	 * Read from the CartoucheListView attribute; it selects the branch that handles the
	 * transliteration in both onMeasure and onDraw.
	 */
	protected boolean listMode = false;

	protected String hieroglyphs;
	protected String transliteration;

	/**
	 * Line ranges of the wrapped transliteration, rebuilt on every list-mode measure; null means
	 * the text fits on one line and is drawn with a single call.
	 */
	protected TextLineWrapper lines;

	/**
	 * Reusable rectangle filled by every getTextBounds call, so its contents hold only for the
	 * text measured last.
	 */
	protected Rect textBounds;
	protected int textColor;
	/**
	 * Passed to BrabetiaLayout as its text size (72), separately from the paint size set in
	 * initAttributes.
	 */
	protected float textSize = 60 * 1.2f;
	/**
	 * Paint text size; initAttributes converts the value 24 with COMPLEX_UNIT_PT, so it is taken
	 * as points.
	 */
	protected float textSizeDp = 20 * 1.2f;
	/**
	 * Glyph scale that onMeasure recomputes on every pass and onDraw reads; 1.0 means no
	 * shrinking.
	 */
	protected float scale = 1.0f;
	/**
	 * Pixel gap kept on each side of the transliteration, both when measuring and when drawing.
	 */
	protected int padding = 10;

	protected float xDpi;
	protected float yDpi;

	/**
	 * Glyph extents in pixels set by setCartoucheData: width holds the padded layout height and
	 * height holds the padded layout width, and the rest of the class compares height against the
	 * view's horizontal space.
	 */
	protected int width;
	protected int height;

	/**
	 * Baseline of the last transliteration line when the text sits below the glyphs; onMeasure
	 * sets it, and leaves it at 0 otherwise.
	 */
	protected float baselineY;
	/**
	 * Downward shift that centers the glyphs against a taller text block beside them.
	 */
	protected float verticalOffset;

	/**
	 * Glyph offsets handed to each DrawPart.draw; setCartoucheData sets them to 15 and 10.
	 */
	protected int offsetX;
	protected int offsetY;

	private boolean scaleEnabled;
	private boolean forceScale;
	private boolean centerText;
	/**
	 * Largest share of the available width, in percent, that the transliteration may take beside
	 * the glyphs before it is wrapped.
	 */
	private int maxWidthPercent;

	/**
	 * Only BOTTOM, RIGHT or NO_GRAVITY are ever assigned; with NO_GRAVITY no transliteration is
	 * measured or drawn.
	 */
	private int gravity;

	/**
	 * Height chosen by the last onMeasure; it is also pushed to TextView's height and minimum
	 * height.
	 */
	private int measuredHeight;

	public BrabetiaView(Context context) {
		super(context);
		this.textBounds = new Rect();
		// These defaults are set before initAttributes because it overwrites gravity and
		// maxWidthPercent only when attrs is not null.
		this.maxWidthPercent = 40;
		this.gravity = Gravity.NO_GRAVITY;
		initAttributes(context, null);
	}

	public BrabetiaView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.textBounds = new Rect();
		this.maxWidthPercent = 40;
		this.gravity = Gravity.NO_GRAVITY;
		initAttributes(context, attrs);
	}

	public BrabetiaView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.textBounds = new Rect();
		this.maxWidthPercent = 40;
		this.gravity = Gravity.NO_GRAVITY;
		initAttributes(context, attrs);
	}

	@SuppressLint("RtlHardcoded")
	protected void initAttributes(Context context, AttributeSet attrs) {
		if (attrs != null) {

			// List mode and the cartouche attributes come from two styleables; each is read by
			// index and recycled right after use, as a TypedArray must be.
			TypedArray levelListTypedArray =
					context.obtainStyledAttributes(attrs, R.styleable.CartoucheListView);

			this.listMode = levelListTypedArray.getBoolean(0, false);
			levelListTypedArray.recycle();

			TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CartoucheView);
			String gravityStr = typedArray.getString(0);
			// Any string other than BOTTOM or RIGHT leaves gravity at NO_GRAVITY.
			if (gravityStr != null) {
				if ("BOTTOM".equals(gravityStr)) {
					gravity = Gravity.BOTTOM;
				}
				if ("RIGHT".equals(gravityStr)) {
					gravity = Gravity.RIGHT;
				}
			}
			// Falls back to 40 percent when the attribute is not set.
			maxWidthPercent = typedArray.getInt(1, 40);
			typedArray.recycle();
		}
		this.paint = new Paint();
		// The same paint is handed to each DrawPart and used for the transliteration, so its
		// typeface and size affect both.
		this.paint.setTypeface(BrabetiaRepository.getInstance().getGardinerTypeface(getContext()));
		float paintTextSize =
				TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, this.textSizeDp, getContext().getResources().getDisplayMetrics());

		this.paint.setTextSize(paintTextSize);
		this.paint.setAntiAlias(true);
		this.paint.setFilterBitmap(true);
		TypedValue typedValue = new TypedValue();
		// The theme's text_color attribute is resolved with references followed, and its data
		// field is taken as the transliteration color.
		getContext().getTheme().resolveAttribute(R.attr.text_color, typedValue, true);
		this.textColor = typedValue.data;

		DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();

		// The screen densities are kept for BrabetiaLayout in setCartoucheData.
		xDpi = metrics.xdpi;
		yDpi = metrics.ydpi;

	}

	public void setCartoucheData(Cartouche data, Pharaoh pharaoh, String hieroglyphs, String transliteration) {
		this.cartouche = data;
		this.pharaoh = pharaoh;

		this.hieroglyphs = hieroglyphs;
		this.transliteration = transliteration;

		// Margins of 10 and 15 pixels go to the layout and are added again below, so the stored
		// extents include them; for example, a layout 100 wide and 40 high gives height 120 and
		// width 70.
		BrabetiaLayout brabetiaLayout = new BrabetiaLayout(hieroglyphs, 10.0f, 15.0f, 15.0f,
				this.textSize, xDpi, yDpi, this.textSize);

		float textHeight = brabetiaLayout.getHeight() + 15.0f + 15.0f;
		float textWidth = brabetiaLayout.getWidth() + 10.0f + 10.0f;

		this.width = (int) Math.ceil(textHeight);
		this.height = (int) Math.ceil(textWidth);

		float offsetX = 15;
		float offsetY = 10;

		this.offsetX = (int) Math.ceil(offsetX);
		this.offsetY = (int) Math.ceil(offsetY);

		this.glyphs = brabetiaLayout.getItems();
		// A relayout is needed because the scale and measured height depend on the new glyph
		// extents.
		requestLayout();
	}

	public Cartouche getCartouche() {
		return this.cartouche;
	}

	/**
	 * Returns the hieroglyph string exactly as it was given to setCartoucheData.
	 */
	public String getHieroglyphsMDC() {
		return this.hieroglyphs;
	}

	public Pharaoh getPharaoh() {
		return this.pharaoh;
	}

	@SuppressLint("RtlHardcoded")
	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing is drawn until setCartoucheData has supplied both the string and the laid-out
		// items.
		if (this.hieroglyphs != null && this.glyphs != null) {

			if (this.listMode) {

				// The save/restore pair keeps the translate and scale from reaching the
				// transliteration, which is drawn at full size.
				canvas.save();

				float translateX;
				// Only an unscaled BOTTOM layout centers the glyphs horizontally, using integer
				// division; for example, a view 400 wide with glyphs 300 wide shifts them by 50.
				if (this.gravity == Gravity.BOTTOM && this.scale == 1.0f) {
					translateX = (getWidth() - this.height) / 2;
				} else {
					translateX = 0;
				}
				canvas.translate(translateX, this.verticalOffset);

				canvas.scale(this.scale, this.scale);
				for (DrawPart glyph : this.glyphs) {
					// Each part gets the fixed offsets and the two colors; the canvas scale
					// already shrinks the parts, so the part scale stays 1.
					glyph.draw(canvas, paint, getResources(), offsetY, offsetX, 1.0f, 1.0f,
							ContextCompat.getColor(getContext(), R.color.cartouche),
							ContextCompat.getColor(getContext(), R.color.cartouche_bk)
					);
				}
				canvas.restore();

				this.paint.setColor(textColor);
				// Text is drawn only for RIGHT or BOTTOM and only when the transliteration is not
				// empty.
				if (this.gravity != Gravity.NO_GRAVITY && this.transliteration != null
						&& !"".equals(this.transliteration)) {
					this.paint.setStyle(Paint.Style.FILL);
					// The transliteration is converted again on every draw.
					String transliterated = TransliterationUtil.transliterate(Transliterator.Convention.COMPUTER, this.transliteration, this.getContext());
					float x = 0;
					float y = 0;
					if (this.gravity == Gravity.RIGHT) {
						if (this.lines != null) {
							// Wrapped RIGHT text starts one ascent below the top padding (ascent
							// is negative) and moves down one ascent-to-descent height per line,
							// with each line right-aligned on its own bounds.
							int yy = (int) (getPaddingTop() - paint.ascent() + 0.5);
							for (Point range : this.lines.getLineRanges()) {
								// Each range is drawn from range.x to range.y + 1, so range.y is
								// treated as the inclusive last index.
								paint.getTextBounds(transliterated, range.x, range.y + 1, textBounds);

								x = getWidth() - padding - textBounds.width();
								canvas.drawText(transliterated,
										range.x,
										range.y + 1,
										x, yy, paint);
								yy += (-paint.ascent() + paint.descent());
							}
							// Returning here skips the single drawText at the end, which serves
							// only the unwrapped cases.
							return;
						} else {
							this.paint.getTextBounds(transliterated, 0, transliterated.length(), textBounds);
							x = getWidth() - padding - textBounds.width();
							// Centers the single line vertically, and subtracting top (negative
							// above the baseline) turns the box position into a baseline; for
							// example, height 100, bounds height 20 and top -16 give y = 56.
							y = (getHeight() - textBounds.height()) / 2 - textBounds.top;
						}
					} else if (this.gravity == Gravity.BOTTOM) {
						if (this.lines != null) {
							// The first baseline is placed so that the last of n lines lands on
							// baselineY: baselineY minus (n - 1) line heights.
							int yy = (int) (this.baselineY - ((this.lines.getLineRanges().size() - 1) * (-paint.ascent() + paint.descent())));
							for (Point range : this.lines.getLineRanges()) {

								paint.getTextBounds(transliterated, range.x, range.y + 1, textBounds);

								// Each line is centered between the two side paddings, using
								// integer division.
								canvas.drawText(transliterated,
										range.x,
										range.y + 1,
										padding + (getWidth() - padding - textBounds.width() - padding) / 2, yy, paint);
								yy += (-paint.ascent() + paint.descent());
							}
							return;
						} else {
							this.paint.getTextBounds(transliterated, 0, transliterated.length(), textBounds);
							x = padding + (getWidth() - padding - textBounds.width() - padding) / 2;
							y = this.baselineY;
						}
					} else {
						// Any other gravity draws no text.
						return;
					}
					canvas.drawText(transliterated, x, y, paint);
				}

			} else {
				// Outside list mode only the glyphs are drawn, at the scale chosen in onMeasure.
				canvas.scale(scale, scale);

				if (this.centerText) {
					// Centering overwrites the offsetY field on every draw with half the width
					// left over after the scaled glyph extent minus 10; for example, width 400,
					// scale 0.5 and height 300 give (400 - 145) / 2 = 127.
					offsetY = (getWidth() - (int) (scale * (((float) height) - 10.0f))) / 2;
				}

				// A failure in any part is logged with the hieroglyph string, and the remaining
				// parts of this frame are skipped.
				try {
					for (DrawPart glyph : glyphs) {
						glyph.draw(canvas, paint, getResources(), offsetY, offsetX, 1.0f, 1.0f,
								ContextCompat.getColor(getContext(), R.color.cartouche),
								ContextCompat.getColor(getContext(), R.color.cartouche_bk)
						);
					}
				} catch (Exception ex) {
					Log.e("Hieroglyphs", "ERROR drawing: " + this.hieroglyphs);
				}
			}
		}
	}

	@SuppressLint("RtlHardcoded")
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Sizes are taken from the specs whatever their mode, then reduced by the view's padding.
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		width -= (getPaddingLeft() + getPaddingRight());
		height -= (getPaddingTop() + getPaddingBottom());

		// Reset so that a scale from an earlier pass never carries over.
		scale = 1.0f;

		int newHeight = height;
		if (this.hieroglyphs != null) {

			if (this.listMode) {

				// Wrapping is recomputed from scratch; lines stays null unless the text needs more
				// than one line.
				this.lines = null;
				int glyphsHeight = this.height;
				int textHeight = 0;
				// true when the transliteration is placed below the glyphs
				boolean rotated = false;
				if (this.gravity != Gravity.NO_GRAVITY && this.transliteration != null && !"".equals(this.transliteration)) {
					String transliterated = Transliterator.transliterate(Transliterator.Convention.COMPUTER, Transliterator.Convention.BRITISH, this.transliteration);
					this.paint.getTextBounds(transliterated, 0, transliterated.length(), textBounds);
					// Single-line height is the bounds height plus the descent rounded to an int.
					textHeight = textBounds.height() + (int) (this.paint.descent() + 0.5f);
					if (this.gravity == Gravity.RIGHT) {
						// RIGHT shrinks the glyphs only when the text, its two paddings and the
						// glyphs together exceed the width.
						if (padding + textBounds.width() + padding + glyphsHeight > width) {
							int textWidth = padding + textBounds.width() + padding;

							// Text wider than maxWidthPercent of the width is wrapped to that
							// share minus both paddings; for example, width 500 at 40 percent
							// wraps at 180.
							if (textWidth > maxWidthPercent * width / 100) {
								this.lines = new TextLineWrapper();
								this.lines.wrapText(transliterated,
										3,
										(maxWidthPercent * width / 100) - padding - padding, paint);
								// Wrapped height is the line count times the line height plus 0.5,
								// truncated; the widest wrapped line then sets the text width.
								textHeight = (int) (this.lines.getLineRanges().size() * (-this.paint.ascent() + this.paint.descent() + 0.5f));
								textWidth = 0;
								for (Point range : this.lines.getLineRanges()) {
									paint.getTextBounds(transliterated,
											range.x, range.y + 1, textBounds);
									if (textWidth < textBounds.width()) {
										textWidth = textBounds.width();
									}
								}
								textWidth += padding + padding;
							}
							// The glyphs get what is left of the width; for example, width 500,
							// text width 190 and glyphs 400 give a scale of 0.775.
							this.scale = ((float) (width - textWidth)) / ((float) glyphsHeight);
						}
					} else if (this.gravity == Gravity.BOTTOM) {
						rotated = true;
						int maximum = textBounds.width();

						// BOTTOM wraps to the full width minus both paddings when a single line
						// does not fit.
						if (padding + textBounds.width() + padding > width) {
							this.lines = new TextLineWrapper();
							this.lines.wrapText(transliterated,
									3,
									width - padding - padding, paint);
							textHeight = (int) (this.lines.getLineRanges().size() * (-this.paint.ascent() + this.paint.descent() + 0.5f));
							maximum = 0;
							for (Point range : this.lines.getLineRanges()) {
								paint.getTextBounds(transliterated,
										range.x, range.y + 1, textBounds);
								if (maximum < textBounds.width()) {
									maximum = textBounds.width();
								}
							}
						}
						maximum = padding + maximum + padding;
						// The wider of the glyphs and the padded text decides the shrink; for
						// example, width 300 against glyphs 400 gives 0.75, which applies only to
						// the glyphs because the text is drawn unscaled.
						maximum = Math.max(glyphsHeight, maximum);
						if (maximum > width) {
							this.scale = ((float) width) / ((float) maximum);
						}
					}

				} else {
					// Without text, the glyphs shrink only when they are wider than the view, and
					// they never grow.
					if (glyphsHeight > width) {
						this.scale = ((float) width) / ((float) glyphsHeight);
					}
				}

				// Scaled vertical extent of the glyphs, taken from the width field.
				int glyphsWidth = (int) ((this.width + 0.5f) * this.scale);

				if (rotated) {
					// With the text below, the glyphs, the text block and two paddings stack, and
					// the last baseline sits one descent above the bottom of glyphs plus text.
					newHeight = glyphsWidth + textHeight + padding + padding;
					this.verticalOffset = 0;
					this.baselineY = textHeight + glyphsWidth - this.paint.descent();
				} else {
					// With the text beside, the taller of text and glyphs sets the height, and the
					// glyphs are centered only when the text is taller; for example, text 80 and
					// glyphs 50 give an offset of 15.
					newHeight = Math.max(textHeight, glyphsWidth);
					this.verticalOffset = newHeight == textHeight ? (textHeight - glyphsWidth) / 2 : 0;
					this.baselineY = 0;
				}
				this.measuredHeight = newHeight;

			} else {
				this.scale = 1.0f;
				// Outside list mode the scale changes only when scaling was turned on through
				// setScaleHieroglyphs.
				if (scaleEnabled) {
					if (height != 0 && !forceScale) {
						// With a known height and no forcing, BrabetiaLoader.fitScale picks the
						// scale from both glyph extents and both available sizes.
						this.scale = BrabetiaLoader.fitScale(this.height, this.width, width, height);
					} else {
						// Otherwise only the width counts and the scale is capped at 1; for
						// example, width 360 against height 480 gives 0.75.
						this.scale = ((float) width / (float) this.height);
						if (this.scale > 1) this.scale = 1;
					}
				}

				// Height follows the scaled vertical glyph extent; continuing the example, a width
				// field of 200 gives 150.
				this.measuredHeight = (int) ((this.width + 0.5f) * this.scale);
			}
		} else {
			// Without hieroglyphs the view takes the available height minus its padding.
			this.measuredHeight = newHeight;
		}

		// The measured width is the spec size minus padding, not the full spec size.
		setMeasuredDimension(width, this.measuredHeight);

		// TextView's height and minimum height are pinned to the same value.
		super.setHeight(this.measuredHeight);
		super.setMinHeight(this.measuredHeight);
	}

	/**
	 * None of these setters requests a layout; they take effect on the next measure or draw.
	 */
	public void setCenterHieroglyphs(boolean centered) {
		this.centerText = centered;
	}

	public void setForceScaleHieroglyphs(boolean forceScale) {
		this.forceScale = forceScale;
	}

	public void setScaleHieroglyphs(boolean scaled) {
		this.scaleEnabled = scaled;
	}
}
