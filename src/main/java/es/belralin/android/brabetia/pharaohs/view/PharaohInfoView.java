/*
 * Fills a table of pharaoh details from a repository PharaohLocation, with one inflated row each
 * for kingdom, dynasty, reign and up to five royal names. setPharaohInfo stores the location and
 * builds the rows at once into the detailTable child, so that child must already exist.
 * formatDateRange turns a DateRange into text with the aprox_date, bc, ad and unknown_date
 * strings. Name rows use the nested TransliterationTextView, which in transliteration mode
 * measures and draws its text itself with the Gardiner typeface, wrapping lines that exceed the
 * width.
 */
package es.belralin.android.brabetia.pharaohs.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.brabetia.core.android.text.util.TransliterationUtil;
import app.charmap.BrabetiaRepository;
import app.charmap.PharaohNames;
import app.charmap.Transliterator;
import app.text.layout.TextLineWrapper;

import es.belralin.android.brabetia.pharaohs.R;
import es.belralin.android.hieroglyphs.model.DateRange;
import es.belralin.android.hieroglyphs.model.Pharaoh;

public class PharaohInfoView extends LinearLayout {

    protected float textSize = 60.0f * 0.4f;

    protected BrabetiaRepository.PharaohLocation pharaohInfo;

    public PharaohInfoView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public PharaohInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    protected void initAttributes(Context context, AttributeSet attrs) {
    }

    /**
     * Returns an empty string when there is no range or neither end is set, unless unknown asks
     * for the unknown_date text; brackets wraps a non-empty result in " (" and ")".
     */
    private String formatDateRange(DateRange range, boolean unknown, boolean brackets) {
        StringBuilder builder = new StringBuilder();
        Resources resources = getResources();
        if (range != null && (range.getStart() != null || range.getEnd() != null)) {

            if (brackets) builder.append(" (");
            // Both ends are compared as Integers; only when start is smaller does each end get the
            // bc or ad suffix, and each end is prefixed with aprox_date when the range is
            // approximate.
            if (range.getStart() != null && range.getEnd() != null &&
                    Integer.valueOf(range.getStart()) < Integer.valueOf(range.getEnd())) {
                if (range.isAprox()) builder.append(resources.getString(R.string.aprox_date));
                builder.append(range.getStart()).append(resources.getString(R.string.bc))
                        .append(" - ");
                if (range.isAprox()) builder.append(resources.getString(R.string.aprox_date));
                builder.append(range.getEnd()).append(resources.getString(R.string.ad));
            } else {
                // Otherwise each end is shown bare, prefixed when approximate, or shown as
                // unknown_date when missing; for example, start 100 and end 50, not approximate,
                // give "100 - 50".
                builder.append(range.getStart() != null ? (range.isAprox() ?
                        resources.getString(R.string.aprox_date) + range.getStart() :
                        range.getStart()) : resources.getString(R.string.unknown_date))
                        .append(" - ")
                        .append(range.getEnd() != null ? (range.isAprox() ?
                                resources.getString(R.string.aprox_date) + range.getEnd() :
                                range.getEnd()) : resources.getString(R.string.unknown_date));
            }
            if (brackets) builder.append(")");
        } else {
            if (unknown) builder.append(resources.getString(R.string.unknown_date));
        }
        return builder.toString();
    }

    private void populateDetails() {
        // Rows are appended without clearing the table, so every call adds a full set of rows
        // again.
        TableLayout tableLayout = findViewById(R.id.detailTable);

        Resources resources = getResources();

        // Each row is inflated from detail_pharaoh_row with no parent and filled through its title
        // and value children; the kingdom name is looked up in PharaohNames.kingdoms by id and
        // followed by its bracketed date, or by nothing when it has no date.
        TableRow row = (TableRow) LayoutInflater.from(getContext())
                .inflate(R.layout.detail_pharaoh_row, null);
        ((TextView) row.findViewById(R.id.title)).setText(R.string.kingdom);
        ((TextView) row.findViewById(R.id.value)).setText(
                resources.getString(PharaohNames.kingdoms.get(pharaohInfo.kingdom.getId())) +
                        formatDateRange(pharaohInfo.kingdom.getDate(), false, true));

        tableLayout.addView(row);

        row = (TableRow) LayoutInflater.from(getContext())
                .inflate(R.layout.detail_pharaoh_row, null);
        TextView title = ((TextView) row.findViewById(R.id.title));
        title.setText(R.string.dynasty);
        TextView textView = ((TextView) row.findViewById(R.id.value));
        // The dynasty's string resource is looked up the same way, by dynasty id.
        String dynastyName = resources.getString(PharaohNames.dynasties.get(pharaohInfo.dynasty.getId()));

        // The dynasty name is a resource string parsed as HTML; TextUtils.concat keeps its spans.
        Spanned spanned = Html.fromHtml(dynastyName);
        textView.setText(TextUtils.concat(spanned, formatDateRange(pharaohInfo.dynasty.getDate(), false, true)));

        tableLayout.addView(row);

        // Reign dates get no brackets, but show unknown_date when missing.
        DateRange reignDate = pharaohInfo.pharaoh.getDate();

        row = (TableRow) LayoutInflater.from(getContext())
                .inflate(R.layout.detail_pharaoh_row, null);
        ((TextView) row.findViewById(R.id.title)).setText(R.string.reign);
        ((TextView) row.findViewById(R.id.value)).setText(
                formatDateRange(reignDate, true, false));

        tableLayout.addView(row);

        Pharaoh.Names names = pharaohInfo.pharaoh.getNames();
        // Each of the five names adds a row only when present, in a fixed order; the value view
        // must be a TransliterationTextView in the row layout, or the cast fails.
        if (names != null) {
            if (names.getHorus() != null) {
                row = (TableRow) LayoutInflater.from(getContext())
                        .inflate(R.layout.detail_pharaoh_row, null);
                ((TextView) row.findViewById(R.id.title)).setText(R.string.horus_name);
                TransliterationTextView transliterationTextView = (TransliterationTextView) row.findViewById(R.id.value);
                transliterationTextView.setText(names.getHorus());
                // Switching the mode on after setText makes the view remeasure and draw the name
                // with its own paint.
                transliterationTextView.setTransliterationMode(true);

                tableLayout.addView(row);
            }

            if (names.getNebti() != null) {
                row = (TableRow) LayoutInflater.from(getContext())
                        .inflate(R.layout.detail_pharaoh_row, null);
                ((TextView) row.findViewById(R.id.title)).setText(R.string.nebty_name);

                TransliterationTextView transliterationTextView = (TransliterationTextView) row.findViewById(R.id.value);
                transliterationTextView.setText(names.getNebti());
                transliterationTextView.setTransliterationMode(true);
                tableLayout.addView(row);
            }

            if (names.getGoldenHorus() != null) {
                row = (TableRow) LayoutInflater.from(getContext())
                        .inflate(R.layout.detail_pharaoh_row, null);
                ((TextView) row.findViewById(R.id.title)).setText(R.string.golden_horus_name);

                TransliterationTextView transliterationTextView = (TransliterationTextView) row.findViewById(R.id.value);
                transliterationTextView.setText(names.getGoldenHorus());
                transliterationTextView.setTransliterationMode(true);
                tableLayout.addView(row);
            }

            if (names.getPrenomen() != null) {
                row = (TableRow) LayoutInflater.from(getContext())
                        .inflate(R.layout.detail_pharaoh_row, null);
                ((TextView) row.findViewById(R.id.title)).setText(R.string.nsw_bity_name);

                TransliterationTextView transliterationTextView = (TransliterationTextView) row.findViewById(R.id.value);
                transliterationTextView.setText(names.getPrenomen());
                transliterationTextView.setTransliterationMode(true);
                tableLayout.addView(row);
            }

            if (names.getNomen() != null) {
                row = (TableRow) LayoutInflater.from(getContext())
                        .inflate(R.layout.detail_pharaoh_row, null);
                ((TextView) row.findViewById(R.id.title)).setText(R.string.sa_re_name);
                TransliterationTextView transliterationTextView = (TransliterationTextView) row.findViewById(R.id.value);
                transliterationTextView.setText(names.getNomen());
                transliterationTextView.setTransliterationMode(true);
                tableLayout.addView(row);
            }

        }
    }

    /**
     * Must run after the layout holding detailTable has been inflated into this view.
     */
    public void setPharaohInfo(BrabetiaRepository.PharaohLocation pharaohLocation) {
        this.pharaohInfo = pharaohLocation;
        populateDetails();
    }

    /**
     * A TextView that behaves normally until transliteration mode is on; from then on it wraps the
     * text and draws it itself, left-aligned at the padding.
     */
    public static class TransliterationTextView extends TextView {

        private Paint paint;
        private TextLineWrapper lines;
        /**
         * Set only by setTransliterationMode; while it is false, measuring and drawing go to
         * TextView.
         */
        private boolean transliterating;

        private Rect textBounds;
        protected int textColor;

        /**
         * Baseline of the last line, set in onMeasure and read in onDraw.
         */
        private float baselineY;
        private int measuredHeight;

        /**
         * Pixel gap on the left of each line and above and below the text block.
         */
        private int padding;

        public TransliterationTextView(Context context) {
            super(context);
            transliterating = false;
            textBounds = new Rect();
            padding = 5;
        }

        public TransliterationTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
            transliterating = false;
            textBounds = new Rect();
            padding = 5;
        }

        @Override
        public void onDraw(Canvas canvas) {
            if (transliterating) {
                // Like BrabetiaView, this measures the raw text but draws the output of
                // TransliterationUtil.
                String transliterated = TransliterationUtil.transliterate(Transliterator.Convention.COMPUTER,
                        getText().toString(), getContext());
                paint.setColor(textColor);
                if (lines == null) {
                    paint.getTextBounds(transliterated, 0, transliterated.length(), textBounds);
                    // A single line is drawn at the left padding on the measured baseline.
                    canvas.drawText(transliterated, padding, baselineY, paint);
                } else {
                    // The first line is raised by n - 1 line heights so that the last line lands
                    // on baselineY, and each line spans range.x to range.y + 1.
                    int y = (int) (this.baselineY - ((lines.getLineRanges().size() - 1) * (-paint.ascent() + paint.descent())));
                    for (Point range : lines.getLineRanges()) {

                        paint.getTextBounds(transliterated, range.x, range.y + 1, textBounds);

                        canvas.drawText(transliterated,
                                range.x,
                                range.y + 1,
                                padding, y, paint);
                        y += (-paint.ascent() + paint.descent());
                    }

                }
            } else {
                super.onDraw(canvas);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // In this mode the height spec is ignored, and the height comes from the text alone.
            if (transliterating) {
                int width = MeasureSpec.getSize(widthMeasureSpec);

                width -= (getPaddingLeft() + getPaddingRight());
                // Cleared so that an earlier wrap is dropped when the text now fits on one line.
                lines = null;
                int glyphsHeight = getWidth();
                int textHeight = 0;

                String transliterated = getText().toString();
                this.paint.getTextBounds(transliterated, 0, transliterated.length(), textBounds);
                textHeight = textBounds.height() + (int) (this.paint.descent() + 0.5f);
                int textWidth = textBounds.width();

                // Text wider than the width minus both paddings is wrapped to that width, and the
                // height becomes the line count times the line height plus 0.5.
                if (padding + textBounds.width() + padding > width) {

                    lines = new TextLineWrapper();
                    lines.wrapText(transliterated,
                            3,
                            width - padding - padding, paint);
                    textHeight = (int) (lines.getLineRanges().size() * (-this.paint.ascent() + this.paint.descent() + 0.5f));
                    textWidth = 0;
                    for (Point range : lines.getLineRanges()) {
                        paint.getTextBounds(transliterated,
                                range.x, range.y + 1, textBounds);
                        if (textWidth < textBounds.width()) {
                            textWidth = textBounds.width();
                        }
                    }

                }

                textWidth = padding + textWidth + padding;
                glyphsHeight = Math.max(glyphsHeight, textWidth);


                // The baseline sits one descent above the bottom of the text block, and padding is
                // added above and below for the height; for example, bounds height 30 and descent
                // 7.4 give textHeight 37, baseline 29.6 and height 47.
                int yStart = textHeight;


                baselineY = yStart - paint.descent();
                int newHeight = padding + yStart + padding;


                this.measuredHeight = newHeight;

                setMeasuredDimension(width, this.measuredHeight);

                // TextView's height and minimum height are pinned to the measured value as well.
                super.setHeight(this.measuredHeight);
                super.setMinHeight(this.measuredHeight);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }

        /**
         * Turning the mode on builds a new 16-point paint with the Gardiner typeface and the theme
         * text color, then requests a layout; turning it off only clears the flag.
         */
        public void setTransliterationMode(boolean active) {
            transliterating = active;
            if (active) {
                paint = new Paint();
                paint.setTypeface(BrabetiaRepository.getInstance().getGardinerTypeface(getContext()));

                float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 16, getContext().getResources().getDisplayMetrics());
                paint.setTextSize(textSize);
                TypedValue typedValue = new TypedValue();
                getContext().getTheme().resolveAttribute(R.attr.text_color, typedValue, true);
                textColor = typedValue.data;

                requestLayout();
            }
        }
    }
}
