package app.text.layout;

import android.graphics.Paint;
import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * Breaks a text into lines that fit a width: at spaces, else after hyphens, else between
 * characters.
 */
public class TextLineWrapper {
	private final List<Point> lineRanges = new ArrayList<Point>();

	/**
	 * Wraps the text into lines no wider than maxWidth px, at most maxLines (none when maxLines
	 * is 0 or less; the last line then takes the rest), and returns the widest line's width.
	 */
	public int wrapText(String text, int maxLines, int maxWidth, Paint p) {
		// Ranges from an earlier call are dropped. getLineRanges returns this same list, so a
		// later wrap changes what callers already hold.
		lineRanges.clear();
		int widest = 0;
		int start = 0;
		while (start < text.length()) {
			int end = text.length();
			// Once maxLines - 1 lines exist, the rest goes on one unmeasured line, which may be
			// wider than maxWidth.
			boolean last = maxLines > 0 && lineRanges.size() == maxLines - 1;
			if (!last && p.measureText(text, start, end) > maxWidth) {
				// the longest run that fits, at least one character
				int fit = start + 1;
				while (fit < end && p.measureText(text, start, fit + 1) <= maxWidth) {
					fit++;
				}
				// then cut it at its last space, else after its last hyphen
				int space = text.lastIndexOf(' ', fit);
				// Searching only up to fit - 1 keeps hyphen + 1 within fit, so a hyphen that ends
				// a line never overflows it.
				int hyphen = text.lastIndexOf('-', fit - 1);
				// Example: "ab cd" where "ab c" fits gives fit 4 and space 2, so end is 2. The
				// line covers 0 to 1, and the next line starts at 3.
				end = space > start ? space : hyphen >= start ? hyphen + 1 : fit;
			}
			// y is end - 1 because the stored last index is inclusive.
			lineRanges.add(new Point(start, end - 1));
			// Rounded up so the returned width is never less than any line's measured width.
			widest = Math.max(widest, (int) Math.ceil(p.measureText(text, start, end)));
			start = end;
			// Skipping spaces keeps lines from starting with one. Trailing spaces at the end of
			// the text add no empty line, and empty text gives 0 and no ranges.
			while (start < text.length() && text.charAt(start) == ' ') {
				start++;
			}
		}
		return widest;
	}

	/** Each line's first index (x) and inclusive last index (y). */
	public List<Point> getLineRanges() {
		return lineRanges;
	}
}
