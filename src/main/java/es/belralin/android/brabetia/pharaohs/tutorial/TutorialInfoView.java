/*
 * Full-screen tutorial overlay that dims everything except a target rectangle. It draws a speech
 * bubble of wrapped text with a triangular pointer toward the target. It can also draw a centered
 * cartouche image with one hieroglyph path outlined, and a bitmap moved by a spring animator.
 * setTutorialItem sets the target and either requests a new bubble layout or, for list views, dims
 * fully and posts a TargetLocator. onDraw computes the layout lazily when needsLayout is set, and
 * onMeasure builds the imageMatrix that getHieroBounds applies to the paths.
 */
package es.belralin.android.brabetia.pharaohs.tutorial;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;

import app.animation.SpringAnimator;
import app.text.layout.TextLineWrapper;
import es.belralin.android.brabetia.pharaohs.R;

import java.util.ArrayList;
import java.util.List;

public class TutorialInfoView extends View {
	
	public interface OnDismissListener {
		void onDismiss();
	}

	private Paint paint;
	private int backgroundColor, shadowColor, foregroundColor;
	private float shadowOffset, cornerRadius, textSize;
	private Path bubblePath = new Path();
	private RectF bubbleRect = new RectF();
	private int labelX, labelY;
	/**
	 * Results of the bubble layout: above the target, or centered vertically when it fits neither
	 * above nor below.
	 */
	private boolean labelAbove, labelCentered;
	private TextLineWrapper textLayout = new TextLineWrapper();
	boolean needsLayout = true;
	private Rect textBounds = new Rect();
	Rect targetRect;
	private Bitmap image;
	private SearchTutorialHelper.CartouchePuzzle cartouche;
	
	private TutorialHelper.TutorialItem tutorialItem;
	boolean animating;
	Bitmap movingBitmap;
	SpringAnimator animator;
	boolean fullyDimmed = false;
	
	OnDismissListener dismissListener;
	
	public TutorialInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyTheme(context);
	}
	
	public TutorialInfoView(Context context) {
		super(context);
		applyTheme(context);
	}
	
    private void applyTheme(Context context) {
    	final Resources res = context.getResources();
    	final DisplayMetrics metrics = res.getDisplayMetrics();
    	
    	paint = new Paint();
    	
    	// Sizes follow scaledDensity, and the shadow offset and corner radius round to whole
    	// pixels. For example, scaledDensity 2.0 gives 3*2+0.5=6.5, truncated to 6.
    	textSize = 18.0f * metrics.scaledDensity;
    	shadowOffset = (int)(3.0f * metrics.scaledDensity + 0.5f);
    	cornerRadius = (int)(10.0f * metrics.scaledDensity + 0.5f);
    	
    	TypedValue tv = new TypedValue();
    	context.getTheme().resolveAttribute(R.attr.tutorialBackground, tv, true);
    	backgroundColor = tv.data;
    	
    	context.getTheme().resolveAttribute(R.attr.tutorialForegroundShadow, tv, true);
    	shadowColor = tv.data;

    	context.getTheme().resolveAttribute(R.attr.tutorialForeground, tv, true);
    	foregroundColor = tv.data;
    }
    
    public void clear() {
    }
    
    /**
     * requestLayout makes onMeasure recompute imageRect and imageMatrix for the new bitmap.
     */
    public void setImage(Bitmap image, RectF imageInfo) {
    	this.image = image;
    	requestLayout();
    }
    
    public void startTransition(OnDismissListener listener, Bitmap movingBitmap, PointF from, PointF to) {
    	final long now = AnimationUtils.currentAnimationTimeMillis();
    	
    	this.movingBitmap = movingBitmap;
    	dismissListener = listener;
    	animator = new SpringAnimator(1.0f, 1.0f);
    	animator.setSpringEnabled(false);
    	animator.setLooseTolerance(true);
    	animator.setPosition(from, now);
    	animator.setTarget(to, now);
    	animator.setVelocity(new PointF(0, 0), now);
    	animating = false;
    	
		// Removing the callback first keeps at most one pending post of animationRunnable when a
		// transition restarts.
		removeCallbacks(animationRunnable);
		post(animationRunnable);
    }
        
    /**
     * Returns an empty list without a cartouche. Otherwise the first entry is a zero-size point at
     * the image's horizontal center and a quarter of its height, e.g. imageRect (100,200,500,600)
     * gives (300,300), followed by one bounds rect per path. The paths are mapped in place by
     * imageMatrix only once, guarded by complete, so onMeasure must have run first.
     */
    public List<RectF> getHieroBounds() {
    	List<RectF> rects = new ArrayList<RectF>();
    	if (cartouche != null) {
    		if (!cartouche.complete) {
    			for (int i = 0; i < cartouche.paths.length; i++) {
    				cartouche.paths[i].transform(imageMatrix);
    			}
    			cartouche.complete = true;
    		}
    	    RectF button = new RectF();
    		button.left = imageRect.left + (imageRect.width() / 2.0f);
    		button.right = button.left;
    		button.top = imageRect.top + (imageRect.height() / 4.0f);
    		button.bottom = button.top;
    		rects.add(button);
    		for (int i = 0; i < cartouche.paths.length; i++) {
    			RectF rect = new RectF();
    			cartouche.paths[i].computeBounds(rect, true);
    			rects.add(rect);
    		}
    	}
    	return rects;
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
		// The dim color covers everything except targetRect, using strips above, left and right of
		// it and one from its bottom down. A target 1 pixel or less wide or high leaves no hole.
		final int w = getWidth();
		final int h = getHeight();
		paint.setColor(backgroundColor);

		if (fullyDimmed) {
			canvas.drawRect(0, 0, w, h, paint);
			return;
		} else {
			float top = 0;
			if (targetRect == null || targetRect.width() <= 1 || targetRect.height() <= 1) {
				top = 0;
			} else {
				canvas.drawRect(0, 0, w, targetRect.top, paint);
				canvas.drawRect(0, targetRect.top, targetRect.left, targetRect.bottom, paint);
				canvas.drawRect(targetRect.right, targetRect.top, w, targetRect.bottom, paint);
				top = targetRect.bottom;
			}
			canvas.drawRect(0, top, w, h, paint);
		}
		
		if (movingBitmap != null && animator != null) {
			canvas.drawBitmap(movingBitmap, animator.getPosition().x, animator.getPosition().y, paint);
		}

		// With a target index, that cartouche path is outlined with an 8-pixel stroke in the
		// cartouche's color. The paint's color, width and style are then restored for the fills
		// below.
		if (tutorialItem.center && image != null) {
			canvas.drawBitmap(image, null, imageRect, paint);
			if (tutorialItem.targetIndex != -1 && cartouche != null) {
				final int currentColor = paint.getColor(); 
				final float currentStroke = paint.getStrokeWidth();
				final Style currentStyle = paint.getStyle(); 
				paint.setStrokeWidth(8);
				paint.setStyle(Style.STROKE);
				paint.setColor(cartouche.variant);
				canvas.drawPath(cartouche.paths[tutorialItem.targetIndex], paint);
				paint.setColor(currentColor);
				paint.setStrokeWidth(currentStroke);
				paint.setStyle(currentStyle);
			}
		}
		
		if (tutorialItem.text == null) return;
		
		// The text size must be set before wrapping and measuring.
		paint.setTextSize(textSize);
		
		// Runs only when needsLayout is set; the results in bubbleRect, bubblePath, labelX and
		// labelY serve later frames. The bubble is 20 wider than the wrapped text, and its height
		// is one ascent-plus-descent per line. Without a target, the bubble stays centered.
		if (needsLayout && tutorialItem.text != null) {
			int tw = getWidth()-100;
			tw = this.textLayout.wrapText(tutorialItem.text, -1, tw, paint) + 20;
			int th = (int)(-this.paint.ascent() + this.paint.descent());
			th = th * this.textLayout.getLineRanges().size();
			
			//initial calculation of label dimensions/location
			labelAbove = false;
			labelCentered = false;
			labelX = (getWidth()-tw)/2;
			labelY = (getHeight()-th)/2;
			
			// Ascent is negative, so labelY + ascent is the top of the first line, with a 10-pixel
			// margin around it.
			bubbleRect.set( labelX - 10, labelY + paint.ascent() - 10, 
							labelX + tw + 20, labelY + paint.ascent() + th + 10 );
			
			// The bubble goes above when the space over the target exceeds its height plus 25. It
			// is centered in that space, but pulled to 100 over the target when the gap would be
			// larger. It is kept above only if y > 25. E.g. target top 800 and bubble height 200:
			// y=(800-225)/2=287, gap 313, so y=500 and labelAbove.
			if (targetRect != null) {
				int space = targetRect.top;
				int bottomSpace = getHeight() - targetRect.bottom;
				
				int bubbleHeight = (int)bubbleRect.height();
				int y;
				
				//can fit above?
				if (space > bubbleHeight + 25) {
					y = (space - bubbleHeight - 25) / 2;
					if (((targetRect.top - y) - bubbleHeight) > 100) {
						y = targetRect.top - bubbleHeight - 100;
					}
					labelAbove = y > 25;
				} else {
					y = 0;
				}
				
				// The bubble sits half the leftover space under the target, at most 100 pixels. It
				// is centered vertically instead when less than its height plus 25 remains below
				// it.
				if (!labelAbove) {
					y = (bottomSpace - bubbleHeight) / 2;
					if (y > 100) {
						y = targetRect.bottom + 100;
					} else {
						y = targetRect.bottom + y;
					}
					
					if ((h-y) < bubbleHeight + 25) {
						y = (h - bubbleHeight) / 2;
						labelCentered = true;
					}					
				}
				bubbleRect.top = y;
				bubbleRect.bottom = y + bubbleHeight;
				// The first baseline sits 10 pixels inside the new top.
				labelY = (int)(bubbleRect.top - paint.ascent() + 10);
			}
			
			needsLayout = false;
			
			if (targetRect != null) {
				//if highlight edge is to the right...extend bubble to the right
				bubblePath.reset();
				final float bw = bubbleRect.width();

				// A bubble wholly left of the target moves so its right edge ends 50 short of the
				// target, and one wholly right starts 50 past it. Its width is kept, and the text
				// follows the left edge.
				if (bubbleRect.right < targetRect.left) {
					bubbleRect.right = targetRect.left - 50;
					bubbleRect.left = bubbleRect.right - bw;
					labelX = (int)bubbleRect.left + 10;
				} else if (bubbleRect.left > targetRect.right) {
					bubbleRect.left = targetRect.right + 50;
					bubbleRect.right = bubbleRect.left + bw;
					labelX = (int)bubbleRect.left + 10;
				}
				
				// if highlighted item is far to the right...inset arrow
				float x = bubbleRect.left + (bubbleRect.width()/2.0f);
				float center = targetRect.left + (targetRect.width()/2);

				if (x < center && (center - x) > 200) {
					x = center - 100;
					
					if (!(x >= bubbleRect.left + 50 && x <= bubbleRect.right - 50)) {
						x = bubbleRect.right - 50;
					}
				}
				
				// labelCentered is only set when labelAbove is false, so the base is on the bottom
				// edge for bubbles above or centered, and on the top edge below. The tip reaches
				// the target's near edge, or 50 under a centered bubble.
				bubblePath.moveTo(	x, (labelCentered ? (!labelAbove) : labelAbove) ? bubbleRect.bottom : bubbleRect.top );
				bubblePath.lineTo(	targetRect.left + (targetRect.width()/2), 	labelCentered ?  (labelAbove ? bubbleRect.top - 50.0f 
																																: bubbleRect.bottom + 50.0f) 
																						: (labelAbove ? targetRect.top : targetRect.bottom));
				bubblePath.lineTo(	x + 50, (labelCentered ? (!labelAbove) : labelAbove) ? bubbleRect.bottom : bubbleRect.top );
				bubblePath.close();
			}
		}

		// draw label
		//	draw shadow	
		canvas.translate(shadowOffset, shadowOffset);
		paint.setColor(shadowColor);
		canvas.drawRoundRect(bubbleRect, cornerRadius, cornerRadius, paint);
		
		//	draw content
		paint.setColor(foregroundColor);
		canvas.translate(-shadowOffset, -shadowOffset);
		canvas.drawRoundRect(bubbleRect, cornerRadius, cornerRadius, paint);

		if (targetRect != null) {
			paint.setColor(shadowColor);
			canvas.drawPath(bubblePath, paint);
			canvas.translate(-shadowOffset, 0);
			paint.setColor(foregroundColor);
			canvas.drawPath(bubblePath, paint);
			canvas.translate(shadowOffset, 0);
		}
		
		int y = labelY;
		paint.setColor(Color.BLACK);
		// Range ends are treated as inclusive, hence range.y+1.
		for (final Point range : textLayout.getLineRanges()) {
			paint.getTextBounds(tutorialItem.text, range.x, range.y+1, textBounds);
			canvas.drawText(tutorialItem.text, range.x, range.y+1, labelX + 10, y, paint);
			y += (int)(-this.paint.ascent() + this.paint.descent());
		}
    }

    private Runnable animationRunnable = new InfoViewAnimator(this);

	private RectF imageRect = new RectF();
	private RectF imageSourceRect = new RectF();
	private Matrix imageMatrix = new Matrix();

    /**
     * Scales the image to fill at most 70% of the view's width and height, centered with rounded
     * offsets. E.g. a 1000x1600 view and a 500x400 image give scale min(1.4, 2.8)=1.4 and a
     * 700x560 imageRect at (150,520). imageMatrix is then rebuilt to map cartouche coordinates
     * (0,0)..origin onto imageRect, so the cartouche must be set before measuring with an image.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (image != null) {
            final int hpadding = 0;
            final int vpadding = 0;
            final int w = MeasureSpec.getSize(widthMeasureSpec) - hpadding;
            final int h = MeasureSpec.getSize(heightMeasureSpec) - vpadding;

            float scale = 0.70f * w / image.getWidth();
            final float s2 = 0.70f * h / image.getHeight();
            scale = Math.min(scale, s2);

            final float offx = Math.round((w - image.getWidth() * scale) * 0.5f);
            final float offy = Math.round((h - image.getHeight() * scale) * 0.5f);
            imageMatrix.reset();
            imageMatrix.setScale(scale, scale);
            imageMatrix.postTranslate(offx, offy);
            imageSourceRect.set(0, 0, image.getWidth() - hpadding, image.getHeight() - vpadding);
            imageMatrix.mapRect(imageRect, imageSourceRect);
            
            final float scaleX = (imageRect.width() - 0) / cartouche.origin.x;
            final float scaleY = (imageRect.height() - 0) / cartouche.origin.y;
            imageMatrix.reset();
            imageMatrix.setScale(scaleX, scaleY);
            imageMatrix.postTranslate(imageRect.left, imageRect.top);
        }
    }

    public void setCartoucheHieroInfo(SearchTutorialHelper.CartouchePuzzle cartouche) {
    	this.cartouche = cartouche;
    }

	/**
	 * A target view's screen location takes precedence over the item's bounds, which are copied.
	 * With a list view, the position is selected and a TargetLocator is posted after 125 ms while
	 * the view stays fully dimmed. Otherwise the bubble is laid out again on the next draw.
	 */
	public void setTutorialItem(TutorialHelper.TutorialItem tutorialItem) {
		int[] location = new int[2];
		this.tutorialItem = tutorialItem;
		
		if (this.tutorialItem.view != null) {
			this.tutorialItem.view.getLocationOnScreen(location);
			targetRect = new Rect(	location[0], location[1], 
									location[0] + this.tutorialItem.view.getWidth(), 
									location[1] + this.tutorialItem.view.getHeight());
		} else if (this.tutorialItem.bounds != null) {
			targetRect = new Rect(this.tutorialItem.bounds);
		} else {
			targetRect = null;
		}

		if (this.tutorialItem.listView != null) {
			this.tutorialItem.listView.setSelection(this.tutorialItem.position);
			this.tutorialItem.listView.postDelayed(new TargetLocator(this, this.tutorialItem, location), 125);
			fullyDimmed = true;
		} else {
	    	needsLayout = true;
	    	postInvalidate();
		}
	}
}
