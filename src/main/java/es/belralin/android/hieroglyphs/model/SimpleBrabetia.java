/*
 * Measures and names a single glyph from its stored character. The box comes from GlyphMetrics,
 * gets width and height swapped for quarter-turn rotations, and is then scaled by the inherited
 * percentage. The text is that one character, cached on first use.
 */
package es.belralin.android.hieroglyphs.model;

import android.graphics.RectF;

import app.charmap.GlyphMetrics;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Class that handles the simple hieroglyphs
 * 
 * @see Brabetia
 */
@Root
public class SimpleBrabetia extends Brabetia {

    private static final long serialVersionUID = -6675618226735293360L;

    @Element
    protected Character gardiner;

    private StringBuilder sb;

    @Override
    public RectF[] getBoundingBoxes(float fontSize, float scale, float maxWidth) {
        RectF[] r = new RectF[] { GlyphMetrics.getBoundingBox(gardiner, fontSize, scale, maxWidth) };
        // For a quarter turn, a 30 by 50 box gets right 50 and bottom 30, while left and top stay
        // as measured.
        switch (rotation) {
            case R90:
            case R270:
                float w = r[0].width();
                float h = r[0].height();
                r[0].right = h;
                r[0].bottom = w;
                break;
            default:
                break;
        }
        // A scale of 150 stretches right and bottom by 1.5, and 100 skips the step.
        if (this.scale != 100) {
            r[0].right *= this.scale / 100f;
            r[0].bottom *= this.scale / 100f;
        }
        return r;
    }

    /**
     * Returns the Gardiner index of the brabetia
     * 
     * @return Character
     */
    public Character getGardiner() {
        return gardiner;
    }

    @Override
    public StringBuilder getText() {
        // Built on first call. A later setGardiner call does not refresh it.
        if (sb == null) {
            sb = new StringBuilder();
            sb.append(gardiner);
        }
        return sb;
    }

    /**
     * Sets the Gardiner index to the brabetia
     */
    public void setGardiner(Character gardiner) {
        // Setting through here never stores null, so text and measuring get a real character.
        if (gardiner == null) {
            throw new RuntimeException("Gardiner cannot be null");
        }
        this.gardiner = gardiner;
    }
}
