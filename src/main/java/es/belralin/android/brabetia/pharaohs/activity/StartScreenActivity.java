/*
 * Start screen shown before the kingdom tree. When the prefSplashScreen preference is on, it plays
 * a GLES 2 animation that ends after 6 seconds or on a tap, or a fading zoom view when GL is
 * unsupported. It also starts the kingdom load and, on multi-core devices, a delayed glyph bitmap
 * preload. The overridden finish cancels any stored preloader and opens KingdomTreeActivity, and
 * every route out of the screen in this class goes through it.
 */
package es.belralin.android.brabetia.pharaohs.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import app.bitmap.BrabetiaLoader;
import app.charmap.GlyphMetrics;
import app.charmap.BrabetiaRepository;
import app.charmap.BrabetiaTable;
import app.brabetia.layout.GlyphCodes;
import app.screens.KeepAwakeActivity;
import app.brabetia.core.ui.android.theme.ThemeHelper;
import es.belralin.android.brabetia.pharaohs.R;
import es.belralin.android.brabetia.pharaohs.opengl.AnimationSurfaceStartView;
import es.belralin.android.brabetia.pharaohs.opengl.GalleryRenderer;
import es.belralin.android.brabetia.pharaohs.opengl.GlCapabilities;
import es.belralin.android.brabetia.pharaohs.opengl.TextureManager;
import es.belralin.android.brabetia.pharaohs.view.DynamicZoomView;
import es.belralin.android.hieroglyphs.model.Literal;

public class StartScreenActivity extends KeepAwakeActivity {

    /**
     * finish cancels this preloader when one has been stored here.
     */
    GlyphPreloadRunnable preloader;

    @Override
    public void finish() {
        if (preloader != null) {
            preloader.cancel();
        }
        // Each finish opens the kingdom tree, so leaving the start screen by any route lands
        // there.
        Intent listIntent = new Intent(this, KingdomTreeActivity.class);
        startActivity(listIntent);
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setKeepScreenOn(false);
        // On recreation the splash is skipped and the activity goes straight to the kingdom tree.
        if (savedInstanceState != null) {
            super.onCreate(savedInstanceState);
            finish();
            return;
        }
        // With false, the defaults from R.xml.preferences are applied only once, and values
        // already set are not overwritten.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean enabled = prefs.getBoolean("prefSplashScreen", true);
        // prefHieroSet is stored as a string and parsed to the sign-set number handed to the
        // preloader.
        int hieroSet = Integer.valueOf(prefs.getString("prefHieroSet", "0"));
        final boolean isGlSupported = GlCapabilities.isSupported(this);
        // The theme is applied only for the non-GL splash, and before super.onCreate, as Android
        // needs for a theme to take effect.
        if (enabled && !isGlSupported) {
            ThemeHelper.applyTheme(this, prefs);
        }
        super.onCreate(savedInstanceState);
        if (enabled) {
            try {
                if (isGlSupported) {
                    // Texture state is invalidated before a new GL surface and renderer are
                    // created.
                    TextureManager.getInstance().invalidate();
                    setContentView(R.layout.start_animation);
                    AnimationSurfaceStartView animationSurface = (AnimationSurfaceStartView) findViewById(R.id.gl_surface_view);
                    animationSurface.setEGLContextClientVersion(2);
                    // The six column-0 entries go in setEGLConfigChooser's order: red, green,
                    // blue, alpha, depth and stencil sizes.
                    animationSurface.setEGLConfigChooser(GlCapabilities.configBits[0][0],
                            GlCapabilities.configBits[1][0],
                            GlCapabilities.configBits[2][0],
                            GlCapabilities.configBits[3][0],
                            GlCapabilities.configBits[4][0],
                            GlCapabilities.configBits[5][0]);
                    GalleryRenderer endRenderer = new GalleryRenderer(getResources(), false, false);
                    endRenderer.setAnimating(true);
                    animationSurface.setRenderer(endRenderer);
                    Handler h = new Handler();
                    Runnable finishFn = new FinishStartScreenRunnable(this);
                    // After 6000 ms the splash ends by itself.
                    h.postDelayed(finishFn, 6000);
                    // The tap listener gets the same handler and runnable as the timer.
                    animationSurface.setOnClickListener(new DismissClickListener(this, h, finishFn));
                } else {
                    setContentView(R.layout.dynamic_zoom);
                    DynamicZoomView zoomView = (DynamicZoomView) findViewById(R.id.dynamicZoomView);
                    Animation animation = AnimationUtils.loadAnimation(this, R.anim.fadeout);
                    animation.setAnimationListener(new HideOnAnimationEndListener(this, zoomView));
                    zoomView.setFadeAnimation(animation);
                    zoomView.setOnClickListener(new FinishOnClickListener(this));
                }
            } catch (Throwable e) {
                // Any failure while building either splash ends it through finish, and onCreate
                // still goes on to the preload and kingdom load below.
                finish();
            }
            // Preloading runs only on devices with more than one core, 250 ms after creation,
            // through LoaderStartRunnable with the chosen sign set.
            if (Runtime.getRuntime().availableProcessors() > 1) {
                Handler t = new Handler();
                Runnable preloadFn = new LoaderStartRunnable(this, hieroSet);
                t.postDelayed(preloadFn, 250);
            }
            // The kingdom load starts whether or not the splash appears; with the splash off it
            // starts just before finishing.
            BrabetiaRepository.getInstance().getKingdomsAsync(this);
        } else {
            BrabetiaRepository.getInstance().getKingdomsAsync(this);
            finish();
        }
    }

    /**
     * Loads the bitmaps of every alphabet, biliteral, triliteral and multiliteral sign of one sign
     * set, in that order, pausing 25 ms before each, until cancelled. Example: 120 signs take at
     * least 3 s of pauses.
     */
    static class GlyphPreloadRunnable implements Runnable {

        private Resources resources;
        private int hieroSet;
        private boolean cancelled = false;

        public GlyphPreloadRunnable(Resources resources, int hieroSet) {
            this.resources = resources;
            this.hieroSet = hieroSet;
        }

        @Override
        public void run() {
            // Each Gardiner code maps to a char through GlyphCodes.codeToChar, that char to an
            // index through GlyphMetrics.codeIndex, and the index to BrabetiaLoader.getBitmap.
            for (Literal literal : BrabetiaTable.getAlphabetSigns(hieroSet)) {
                // Once cancelled, every later loop breaks on its first check, so no further
                // bitmaps load.
                if (cancelled) {
                    break;
                }
                try {
                    Thread.sleep(25);
                } catch (InterruptedException ignore) {
                    // An interrupt sets the flag, but this iteration still loads its bitmap before
                    // the next check stops the walk.
                    cancelled = true;
                }
                BrabetiaLoader.getBitmap(GlyphMetrics.codeIndex.get(GlyphCodes.codeToChar.get(literal.getGardiner())), resources);
            }

            for (Literal literal : BrabetiaTable.getBiliteralSigns(hieroSet)) {
                if (cancelled) {
                    break;
                }
                try {
                    Thread.sleep(25);
                } catch (InterruptedException ignore) {
                    cancelled = true;
                }
                BrabetiaLoader.getBitmap(GlyphMetrics.codeIndex.get(GlyphCodes.codeToChar.get(literal.getGardiner())), resources);
            }

            for (Literal literal : BrabetiaTable.getTriliteralSigns(hieroSet)) {
                if (cancelled) {
                    break;
                }
                try {
                    Thread.sleep(25);
                } catch (InterruptedException ignore) {
                    cancelled = true;
                }
                BrabetiaLoader.getBitmap(GlyphMetrics.codeIndex.get(GlyphCodes.codeToChar.get(literal.getGardiner())), resources);
            }

            for (Literal literal : BrabetiaTable.getMultiliteralSigns(hieroSet)) {
                if (cancelled) {
                    break;
                }
                try {
                    Thread.sleep(25);
                } catch (InterruptedException ignore) {
                    cancelled = true;
                }
                BrabetiaLoader.getBitmap(GlyphMetrics.codeIndex.get(GlyphCodes.codeToChar.get(literal.getGardiner())), resources);
            }
        }

        /**
         * Only sets the flag; a bitmap load already in progress finishes first.
         */
        public void cancel() {
            cancelled = true;
        }
    }
}
