package app.bitmap;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

/**
 * LRU cache of glyph bitmaps keyed by an Integer id; its sizes are counted in kilobytes, not
 * entries.
 */
final class BitmapLruCache extends LruCache<Integer, Bitmap> {

	BitmapLruCache(int maxSize) {
		super(maxSize);
	}

	@Override
	protected int sizeOf(Integer key, Bitmap value) {
		// Size in KiB rounded up, matching the maxSize units; for example 100 rows of 400 bytes
		// gives 40000 bytes, 40 KiB, and a bitmap under one KiB counts as 1.
		return (value.getHeight() * value.getRowBytes() + 1023) / 1024;
	}

	@Override
	protected void entryRemoved(boolean evicted, Integer key, Bitmap oldValue, Bitmap newValue) {
		// Recycles the bitmap on both eviction and replacement, so callers must not keep drawing a
		// bitmap once it leaves the cache.
		oldValue.recycle();
		super.entryRemoved(evicted, key, oldValue, newValue);
	}

}
