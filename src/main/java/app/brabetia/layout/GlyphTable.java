/*
 * Holds a process-wide list of glyph entries and looks them up by key, where each entry is parsed
 * from one text line into a key and its glyph metrics. setEntries must run before findEntry, which
 * walks the list in order.
 */
package app.brabetia.layout;

import java.util.ArrayList;
import java.util.List;

public class GlyphTable {
	private static List<TableEntry> entries;
	
	/**
	 * Returns the first entry whose key matches exactly, or null when none does.
	 */
	public static TableEntry findEntry(String key) {
		for (TableEntry item : entries) {
			if (item.getKey().equals(key))
				return item;
		}
		
		return null;
	}

	public static List<TableEntry> getEntries() {
		return entries;
	}

	public static void setEntries(List<TableEntry> entries) {
		GlyphTable.entries = entries;
	}
	
	public static class TableEntry {
		private String key;
		private List<GlyphMetrics> metrics;
		
		/**
		 * Expects key|numbers with five space-separated integers per metrics object, so "key|0 0
		 * 100 100 100" yields one, and a missing bar or a count not divisible by five throws.
		 */
		public TableEntry(String line) {
			String[] tokens = line.split("\\|");
			this.key = tokens[0];
			
			tokens = tokens[1].split(" ");
			metrics = new ArrayList<GlyphMetrics>();
			
			for (int i = 0; i < tokens.length; i += 5)
				metrics.add(new GlyphMetrics(Integer.parseInt(tokens[i]),
						Integer.parseInt(tokens[i + 1]), Integer.parseInt(tokens[i + 2]),
						Integer.parseInt(tokens[i + 3]), Integer.parseInt(tokens[i + 4])));
		}

		public String getKey() {
			return key;
		}
		
		public List<GlyphMetrics> getMetrics() {
			return metrics;
		}
	}
	
	public static class GlyphMetrics {
		private int left;
		private int top;
		private int right;
		private int bottom;
		private int advance;
		
		public GlyphMetrics(int left, int top, int right, int bottom, int advance) {
			this.left = left;
			this.top = top;
			this.right = right;
			this.bottom = bottom;
			this.advance = advance;
		}
		
		public int getAdvance() {
			return advance;
		}
		public int getRight() {
			return right;
		}
		public int getBottom() {
			return bottom;
		}
		public int getLeft() {
			return left;
		}
		public int getTop() {
			return top;
		}
	}
}
