package es.belralin.android.brabetia.pharaohs.tutorial;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.TypedValue;

import app.brabetia.layout.GlyphCodes;

import es.belralin.android.brabetia.pharaohs.R;

import java.util.List;

/**
 * The puzzles of the interactive search tutorial: a cartouche image whose glyphs are dragged into
 * the search one by one.
 */
public class SearchTutorialHelper {

    /**
     * Entry i pairs with puzzleCodes[i], so both arrays must keep the same length and order.
     */
    public static int[] cartoucheImages = { R.drawable.tutorial_cartouche_1, R.drawable.tutorial_cartouche_2,
            R.drawable.tutorial_cartouche_3 };

    /** The glyphs of each puzzle cartouche, in drag order, as Gardiner codes. */
    private static final String[][] puzzleCodes = { { "N5", "L1", "Z2", "V30" }, { "Aa1", "G43", "I9", "G43" },
            { "N5", "N28", "I9" } };

    /** The images' size, in the coordinates of the glyph outlines. */
    private static final PointF imageSize = new PointF(400, 160);

    public static class CartouchePuzzle {
        public Character[] glyphs;
        public int targetIndex;
        public Path[] paths;
        public PointF origin;
        public int variant;
        public boolean complete;
    }

    /** A new puzzle each call, its outline colour taken from the theme. */
    public static CartouchePuzzle createForTheme(Context context, int index) {
        // index runs from 0 to 2. Any other value throws ArrayIndexOutOfBoundsException.
        String[] codes = puzzleCodes[index];
        CartouchePuzzle puzzle = new CartouchePuzzle();
        puzzle.glyphs = new Character[codes.length];
        puzzle.paths = new Path[codes.length];
        // one slot a glyph, left to right inside the cartouche's frame
        float slot = (imageSize.x - 60) / codes.length;
        for (int i = 0; i < codes.length; i++) {
            puzzle.glyphs[i] = GlyphCodes.codeToChar.get(codes[i]);
            puzzle.paths[i] = new Path();
            puzzle.paths[i].addRect(30 + i * slot + 5, 30, 30 + (i + 1) * slot - 5, imageSize.y - 30, Path.Direction.CW);
        }
        // the puzzle's cartouche is the only one with exactly these glyphs
        puzzle.targetIndex = 0;
        // The bottom-right corner of the image, in outline coordinates.
        puzzle.origin = new PointF(imageSize.x, imageSize.y);
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.hilight_text_bkcolor, typedValue, true);
        // resolveAttribute with true follows references, so data holds the final colour value.
        puzzle.variant = typedValue.data;
        return puzzle;
    }

    /**
     * Adds the lead pages (three for the kingdom tutorial, else two), pointing at rects.get(0),
     * then one page for each glyph outline in rects.get(1..n).
     */
    public static void buildTutorialItems(Resources resources, int mode, List<TutorialHelper.TutorialItem> items,
                                          List<Rect> rects, boolean kingdomTutorial) {
        // rects.get(0) must exist. The last argument is the glyph index for glyph pages and -1 for
        // lead pages.
        if (kingdomTutorial) {
            items.add(new TutorialHelper.TutorialItem(rects.get(0), resources.getString(R.string.tutorial_search_interactive_0), true, -1));
        }
        items.add(new TutorialHelper.TutorialItem(rects.get(0), resources.getString(R.string.tutorial_search_interactive_1), true, -1));
        items.add(new TutorialHelper.TutorialItem(rects.get(0), resources.getString(R.string.tutorial_search_interactive_2), true, -1));
        // One page per rect after the first, with k from 0. For example, 5 rects (frame and 4
        // glyphs) add glyph pages 0 to 3 after the 2 or 3 lead pages.
        for (int k = 0; k < rects.size() - 1; k++) {
            items.add(new TutorialHelper.TutorialItem(rects.get(k + 1), resources.getString(R.string.tutorial_search_interactive_glyph), true, k));
        }
    }
}
