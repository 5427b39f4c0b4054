/*
 * Lays out a fixed hieroglyph string with BrabetiaLayout at the measured size and scales it to fit
 * the view. It then creates one spring particle for every point of every drawn part, placed at a
 * random spot in the view and targeting that point. Each measure pass rebuilds the layout and
 * particles, posts the frame callback and starts the fade animation. onDraw translates each part
 * by the displacement of the particle for its first point, so parts fly in from random places as
 * the springs settle.
 */
package es.belralin.android.brabetia.pharaohs.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import es.belralin.android.brabetia.pharaohs.R;

import app.animation.SpringAnimator;
import app.glyph.render.DrawPart;
import app.glyph.switchmap.BrabetiaLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Dynamically morphing zoom view for large hieroglyphs
 *
 */
public class DynamicZoomView extends TextView {

    /**
     * Passed to BrabetiaLayout both as the glyph size and as its final argument.
     */
    protected float textSize = 48.0f;

    /**
     * Fit factor computed in layoutParticles and applied to the whole canvas in onDraw.
     */
    protected float scale = 1.0f;
    protected int width, height;
    protected Paint paint;
    protected int paddingX = 10, paddingY = 10;
    protected float dpiX, dpiY;
    protected int color;
    /**
     * One particle per (x, y) pair of each part, in the order of glyphShapes; onDraw depends on
     * this order to find each part's first particle.
     */
    protected List<SpringAnimator> particles;
    /**
     * Centering offsets along the axis that does not limit the scale, expressed in unscaled units.
     */
    protected float offsetX, offsetY;
    /**
     * Set through setFadeAnimation and started on every layout pass.
     */
    protected Animation fadeAnimation;
    private List<DrawPart> glyphShapes;

    public DynamicZoomView(Context context) {
        super(context);
        initResources(context.getResources());
    }

    public DynamicZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initResources(context.getResources());
    }

    public DynamicZoomView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initResources(context.getResources());
    }

    /**
     * Posted by startParticleAnimation to drive the animation frames.
     */
    private Runnable frameCallback = new ZoomAnimationRunner(this);

    private void layoutParticles() {
        // Wider-than-tall views use the first layout string; all other views use the second.
        String orientation = width > height ? "!{H}d:a-(m*i):n-((N41:t)*B1):n-st*(ib:f)-(r:q)-s*(a:n)"
                : "!{V}d:a-(m*i):n-((N41:t)*B1)-n-st*(ib:f)-r:q-s*(a:n)";
        BrabetiaLayout layout = new BrabetiaLayout(orientation, paddingX, paddingY, 12.0f, textSize, dpiX, dpiY, textSize);
        glyphShapes = layout.getItems();
        particles = new ArrayList<SpringAnimator>();

        float maxWidth = layout.getWidth() + paddingX * 2;
        float maxHeight = layout.getHeight() + paddingY * 2;
        // Example: for a 1080x600 view and a layout of 500x300 plus padding (520x320), hScale is
        // about 2.08 and vScale is 1.875, so the scale is 1.875 and offsetX is (1080 - 975) / 3.75
        // = 28.
        float hScale = width / maxWidth;
        float vScale = height / maxHeight;
        scale = Math.min(hScale, vScale);
        // The leftover space is divided by the scale because onDraw scales the canvas before
        // applying these offsets.
        offsetX = scale == hScale ? 0.0f : (width - maxWidth * scale) / (2.0f * scale);
        offsetY = scale == vScale ? 0.0f : (height - maxHeight * scale) / (2.0f * scale);
        long t = AnimationUtils.currentAnimationTimeMillis();

        for (DrawPart shape : glyphShapes) {
            float[] points = shape.getPoints();
            for (int i = 0; i < points.length / 2; i++) {
                // The first argument is a random value from 5 up to, but not including, 20,
                // clamped below at 5.
                SpringAnimator particle = new SpringAnimator(Math.max((float) Math.random() * 20.0f, 5.0f), 1.0f);
                particle.setPosition(new PointF((float) Math.random() * width, (float) Math.random() * height), t);
                particle.setTarget(new PointF(points[i * 2 + 0], points[i * 2 + 1]), t);
                particle.setVelocity(new PointF(0, 0), t);
                particles.add(particle);
            }
        }
        startParticleAnimation();
    }

    private void initResources(Resources res) {
        paint = new Paint();
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        dpiX = dm.xdpi;
        dpiY = dm.ydpi;
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.desert, typedValue, true);
        color = typedValue.data;
    }

    //******************************************* Animation ***************************************

    private void startParticleAnimation() {
        long t = AnimationUtils.currentAnimationTimeMillis();
        for (SpringAnimator particle : particles) {
            particle.setPosition(new PointF((float) Math.random() * width, (float) Math.random() * height), t);
        }
        // Removing the callback first stops repeated measure passes from running two frame loops
        // at once.
        removeCallbacks(frameCallback);
        post(frameCallback);
        startAnimation(fadeAnimation);
    }

    /** Draws each glyph part displaced by its particle. */
    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn until the first measure pass has built the shapes and particles.
        if (glyphShapes == null || particles == null) {
            return;
        }

        canvas.scale(scale, scale);
        // Index of the particle of the current part's first point
        int p = 0;
        for (int i = 0; i < glyphShapes.size(); ++i) {
            // The part is drawn at padding + offset + (position - target) of its first particle.
            // Example: a particle at (300, 50) with target (120, 80), padding 10 and offsetX 28
            // draws the part at x = 218, y = -20.
            glyphShapes.get(i).draw(canvas, paint, getResources(), paddingX + (int) (offsetX + particles.get(p).getPosition().x - particles.get(p).getTarget().x), paddingY
                    + (int) (offsetY + particles.get(p).getPosition().y - particles.get(p).getTarget().y), 1.0f, 1.0f, color, ContextCompat.getColor(getContext(), R.color.pitch_black));
            // Skips the particles for this part's points so that p lands on the next part's first
            // particle.
            p += glyphShapes.get(i).getPoints().length / 2;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs on every measure pass, so each pass restarts the animation from random positions.
        layoutParticles();
    }

    public void setFadeAnimation(Animation fadeAnimation) {
        this.fadeAnimation = fadeAnimation;
    }
}
