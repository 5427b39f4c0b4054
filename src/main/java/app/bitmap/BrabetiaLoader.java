/*
 * Loads hieroglyph bitmaps on demand: it decodes them from a packed raw resource, softens them
 * with a one-pixel horizontal blur and keeps them in a size-limited LRU cache. init must run
 * before getBitmap, since init creates the cache. getBitmap goes through renderGlyph, which checks
 * the cache and then calls loadBitmap; loadBitmap looks the id up in an index built on first use
 * and passes a gzip stream to decodeGlyph. decodeGlyph and blurBitmap share the static pixels,
 * blurBuffer and buffer scratch arrays. They are reached only through the synchronized getBitmap,
 * so decodes run one at a time.
 */
package app.bitmap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.v4.util.LruCache;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import es.belralin.android.brabetia.pharaohs.R;
import app.charmap.BrabetiaRepository;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.zip.GZIPInputStream;

@SuppressWarnings("HardCodedStringLiteral")
public class BrabetiaLoader {

    /**
     * Where one glyph sits in the packed raw resource: the byte offset of its record and its
     * length, both read from the resource header.
     */
    @SuppressWarnings("FieldCanBeLocal")
    private static class Entry {
        int offset;
        int length;
    }

    /**
     * LRU cache keyed by glyph id. init creates it as a BitmapLruCache, which measures sizes in
     * KiB.
     */
    protected static LruCache<Integer, Bitmap> cache;
    /**
     * Current cache capacity in KiB; getBitmap lowers it after an out-of-memory error.
     */
    protected static int cacheSize;

    protected static Context context;
    /**
     * When true, decodeGlyph replaces palette colors using substitutions.
     */
    protected static boolean substitutionEnabled;
    /**
     * Flat list of (from, to) ARGB color pairs, read two entries at a time.
     */
    protected static int[] substitutions = new int[0];

    /**
     * Maps glyph id to Entry; filled from the resource header on the first loadBitmap call and
     * kept after that.
     */
    private static SparseArray<Entry> index;
    /**
     * Read scratch for headers, palette entries, 3-byte runs and raw chunks of up to 256 bytes.
     */
    private static byte[] buffer = new byte[256];

    /**
     * Shared scratch arrays that only grow. decodeGlyph fills pixels, and blurBitmap reads pixels
     * and writes blurBuffer.
     */
    private static int[] pixels = null;
    private static int[] blurBuffer = null;

    /**
     * Returns the largest uniform scale that fits width by height inside the bounds, which is the
     * smaller of the two ratios; for example 200 by 100 into 100 by 100 gives min(0.5, 1.0) = 0.5.
     */
    public static float fitScale(float width, float height, float maxWidth, float maxHeight) {
        float wR = maxWidth / width;
        float hR = maxHeight / height;
        return Math.min(wR, hR);
    }

    /**
     * Divides by three through a lookup. The 768 entries cover any sum of three 8-bit channel
     * values (at most 765), which is the window size when the blur radius is 1.
     */
    private static final int[] averageTable = new int[768];
    static {
        for (int i=0; i<768; i++) {
            averageTable[i] = (i/3);
        }
    }

    public static int clamp(int v, int min, int max) {
        if (v < min) {
            return min;
        } else if (v > max) {
            return max;
        } else {
            return v;
        }
    }

    /**
     * Horizontal box blur: each output pixel is the per-channel average of the pixels within
     * radius along its row, and positions past an edge repeat the edge pixel. It recycles the
     * input bitmap, so callers must use only the returned one. A radius below 1 returns the input
     * unchanged.
     */
    private static Bitmap blurBitmap(Bitmap bitmap, int radius) {
        if (radius < 1) {
            return bitmap;
        }
        Bitmap out = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // Reuses the shared scratch arrays when they are large enough and replaces both when they
        // are not.
        if (pixels == null || pixels.length < w * h) {
            pixels = new int[w * h];
            blurBuffer = new int[w * h];
        }
        if (blurBuffer == null) { // should never happen
            blurBuffer = new int[w * h];
        }

        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);

        int p1;
        int p2;
        int clampedX;
        int rSum;
        int gSum;
        int bSum;
        int aSum;

        final int max = w-1;

        // horizontal box blur, one row at a time
        int rowStart = 0;
        for (int y=0; y<h; y++) {

            rSum = gSum = bSum = aSum = 0;

            // Seeds the window sum for x = 0; with radius 1 it adds pixels 0, 0 and 1, because -1
            // clamps to 0.
            for (int x=-radius; x<=radius; x++) {
                clampedX = clamp(x, 0, max);
                p1 = pixels[rowStart+clampedX];
                aSum += (p1>>24) & 0xff;
                rSum += (p1>>16) & 0xff;
                gSum += (p1>>8) & 0xff;
                bSum += p1 & 0xff;
            }

            // Each step writes the current average, then slides the window one pixel right: it
            // adds the pixel entering at x+radius+1 and removes the one leaving at x-radius, both
            // clamped to the row.
            for (int x=0; x<w; x++) {
                // set pixel
                blurBuffer[y*w+x] = (averageTable[aSum])<<24 | (averageTable[rSum])<<16 | (averageTable[gSum])<<8 | (averageTable[bSum]);
                // slide the window: add the next pixel, remove the first one
                clampedX = clamp(x+radius+1, 0, max);
                p1 = pixels[clampedX+rowStart];
                clampedX = clamp(x-radius, 0, max);
                p2 = pixels[clampedX+rowStart];

                aSum += ((p1>>24) & 0xff)-((p2>>24) & 0xff);
                // Subtraction binds tighter than the shift, so the difference of the masked
                // channels is what gets shifted. That difference is a multiple of 0x10000, so the
                // arithmetic shift gives the exact signed change.
                rSum += (p1 & 0xff0000)-(p2 & 0xff0000)>>16;
                gSum += (p1 & 0xff00)-(p2 & 0xff00)>>8;
                bSum += (p1 & 0xff)-(p2 & 0xff);



            }
            rowStart += w;
        }

        // Only the first w*h entries are read, so leftover space in a larger scratch array has no
        // effect.
        out.setPixels(blurBuffer, 0, w, 0, 0, w, h);

        bitmap.recycle();

        return out;
    }

    /**
     * Resizes to exactly width by height with a scale matrix. Filtering is off, so pixels are
     * sampled without smoothing.
     */
    public static Bitmap scaleBitmap(Bitmap src, int width, int height) {
        int w = src.getWidth();
        int h = src.getHeight();

        float xScale = (float)width / w;
        float yScale = (float)height / h;
        Matrix matrix = new Matrix();
        matrix.postScale(xScale, yScale);
        return Bitmap.createBitmap(src, 0, 0, w, h, matrix, false);
    }

    private static Bitmap getCached(Integer resource) {
        return cache.get(resource);
    }

    /**
     * Retries once after an OutOfMemoryError: it empties the cache, shrinks its capacity by a
     * tenth (65536 KiB becomes 58982), pauses briefly and renders again. A second error reaches
     * the caller. Synchronized because decoding shares static scratch arrays.
     */
    public synchronized static Bitmap getBitmap(Integer resource, Resources res) {

        try {
            return renderGlyph(resource, res);
        } catch (OutOfMemoryError ex) {
            System.gc();
            BrabetiaLoader.clearCache();
            Log.e("Hieroglyphs", "Out of memory. Resizing bitmap cache and from " + cacheSize + " to " + (cacheSize * 9 / 10));
            cacheSize = (cacheSize * 9 / 10);
            cache.resize(cacheSize);
            try {
                Thread.sleep(250);
            } catch (InterruptedException ex2) {
                // ignore
            }
            return renderGlyph(resource, res);
        }
    }

    public static void clearCache() {
        Log.i("Hieroglyphs", "Clearing Bitmap cache");
        cache.evictAll();
    }

    /**
     * Only the first call has any effect; later calls, including those from other activities, keep
     * the first context and cache. The capacity is a quarter of the maximum heap in KiB, so a 256
     * MiB heap gives 65536 KiB.
     */
    public static void init(Context context) {
        if (cache != null) {
            return;
        }
        BrabetiaLoader.context = context;
        cacheSize = (int)(Runtime.getRuntime().maxMemory() / 1024) / 4;
        cache = new BitmapLruCache(cacheSize);
    }

    /**
     * Keeps a bitmap already cached under this id instead of replacing it, because a replacement
     * would make BitmapLruCache recycle the old bitmap.
     */
    private static void cacheBitmap(Integer id, Bitmap bmp) {
        if (getCached(id) == null) {
            cache.put(id, bmp);
        }
    }

    public static void setSubstitutionEnabled(boolean enabled) {
        substitutionEnabled = enabled;
    }

    /**
     * Stores a copy, so later changes to the caller's array do not affect decoding; null or empty
     * clears all substitutions.
     */
    public static void setSubstitutions(int[] subs) {
        if (subs == null || subs.length == 0) {
            substitutions = new int[0];
        } else {
            substitutions = new int[subs.length];
            System.arraycopy(subs, 0, substitutions, 0, subs.length);
        }
    }

    /**
     * On a cache miss it decodes at full size (inSampleSize 1, ARGB_8888), blurs with radius 1 and
     * caches the result before returning it.
     */
    private static Bitmap renderGlyph(Integer resource, Resources resources) {
        Bitmap cached = getCached(resource);

        if (cached == null) {

            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inSampleSize = 1;
            opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

            Bitmap rendered = loadBitmap(resource, resources, opts);

            rendered = blurBitmap(rendered, 1);

            cacheBitmap(resource, rendered);

            cached = rendered;
        }
        return cached;
    }

    private static Bitmap loadBitmap(Integer resource, Resources resources, BitmapFactory.Options opts) {
        Bitmap bitmap = null;
        InputStream in = null;

        TypedValue value = new TypedValue();

        // Builds the index once. The resource starts with a big-endian int count followed by count
        // triples of id, offset and length. Errors are swallowed, which leaves whatever entries
        // were read before the error.
        if (index == null) {
            Entry entry;
            index = new SparseArray<>();
            try {
                in = resources.openRawResource(R.raw.hieroglyphs, value);
                DataInputStream din = new DataInputStream(in);
                int count = din.readInt();
                for (int i = 0; i < count; i++) {
                    int id;
                    entry = new Entry();
                    id = din.readInt();
                    entry.offset = din.readInt();
                    entry.length = din.readInt();
                    index.put(id, entry);
                }
            } catch (Exception ignored) {
                // ignore
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                        // ignore
                    }
                }
            }
        }

        Entry entry = index.get(resource);

        // Ids missing from the packed file fall back to a normal drawable resource, but only if
        // the id is a category value in BrabetiaRepository. Any other id throws.
        if (entry == null) {
            for (Map.Entry<Character, Integer> e : BrabetiaRepository.categoryByGlyph.entrySet()) {
                if (e.getValue().equals(resource)) {
                    return BitmapFactory.decodeResource(resources, resource, opts);
                }
            }
            throw new RuntimeException("Resource not found " + Integer.toHexString(resource));
        }


        // Reopens the resource for each glyph and skips to its offset. The gzip stream uses
        // entry.length as its buffer size. The first five decompressed bytes are discarded, and
        // decodeGlyph gets the rest with a budget of entry.length - 5 bytes. Any exception leaves
        // bitmap null.
        try {
            in = resources.openRawResource(R.raw.hieroglyphs, value);
            DataInputStream dis = new DataInputStream(in);
            dis.skip(entry.offset);
            GZIPInputStream gzi = new GZIPInputStream(dis, entry.length);
            gzi.read(new byte[5], 0, 5); // skip five bytes
            bitmap = decodeGlyph(gzi, entry.length - 5, opts);
            gzi.close();
        } catch (Exception ignored) {
            // ignore
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                    // ignore
                }
            }
        }

        return bitmap;
    }

    /**
     * Decodes one glyph into the shared pixels array and wraps it in a new ARGB_8888 bitmap.
     * offset counts the bytes read, header included, and length is the byte budget. Run-based
     * modes read 3-byte runs (a 16-bit big-endian count and a one-byte palette index) until the
     * budget is used. IOExceptions are swallowed and end decoding at that point.
     */
    private static Bitmap decodeGlyph(GZIPInputStream gzi, int length, BitmapFactory.Options opts) {
        // header: width (2 bytes), height (2 bytes), palette size (1 byte), encoding mode (1 byte),
        // followed by the palette colors and the encoded pixel data

        int offset = 0;

        short width = 0;
        short height = 0;

        short runLength;

        byte colors;
        byte mode;
        byte runValue;

        int x;
        int y;

        int runCount = 0;
        boolean direction = true;
        boolean end;

        try {

            offset += gzi.read(buffer, 0, 6);

            width = (short)(((buffer[0] & 0xff)<<8) | (buffer[1] & 0xff));
            height = (short)(((buffer[2] & 0xff)<<8) | (buffer[3] & 0xff));
            colors = buffer[4];
            mode = buffer[5];

            int[] palette = new int[colors];
            for (x = 0; x < colors; x++) {
                offset += gzi.read(buffer, 0, 4);

                // Palette entries are 4-byte big-endian ARGB. With substitution on, every pair is
                // checked in order without stopping, so the pairs A→B then B→C turn A into C.
                palette[x] = ((buffer[0] & 0xff)<<24) | ((buffer[1] & 0xff)<<16) | ((buffer[2] & 0xff)<<8) | (buffer[3] & 0xff);
                if (substitutionEnabled) {
                    for (int i = 0; i < substitutions.length; i += 2) {
                        if (palette[x] == substitutions[i]) {
                            palette[x] = substitutions[i + 1];
                        }
                    }

                }


            }

            if (pixels == null || pixels.length < width * height) {
                pixels = new int[width * height];
                blurBuffer = new int[width*height];
                Log.d("Hieroglyphs", "Reallocating bmp: (" + width + ", " + height + ") " + (width * height));
            }

            // The spiral walks the top row left to right, the right column down, the bottom row
            // right to left and the left column up, then shrinks the bounds and repeats. For a 3
            // by 2 glyph the fill order is indices 0, 1, 2, 5, 4, 3. Decoding stops once a run
            // completes and the byte budget is used up.
            if (mode == 4) {

                // Inward spiral

                offset += gzi.read(buffer, 0, 3);
                runLength = (short)(((buffer[0] & 0xff)<<8) | (buffer[1] & 0xff));
                runValue = buffer[2];

                x = 0;
                y = 0;

                int v = width;
                int h = height;

                end = false;
                runCount = 0;
                while (y < h && x < v) {

                    // Top .....
                    for (int a = x; a < v; a++) {
                        pixels[y * width + a] = palette[runValue];
                        runCount++;
                        if (runCount == runLength) {
                            // A finished run ends decoding only when no bytes remain; otherwise
                            // the next run is read and counting starts again.
                            if (offset == length) {
                                end = true;
                                break;
                            } else {
                                offset += gzi.read(buffer, 0, 3);
                                runLength = (short) (((buffer[0] & 0xff)<<8) | (buffer[1] & 0xff));
                                runValue = buffer[2];
                                runCount = 0;
                            }

                        }
                    }

                    if (end) {
                        break;
                    }

                    y++;
                    for (int a = y; a < h; a++) {

                        pixels[a * width + v - 1] = palette[runValue];
                        runCount++;
                        if (runCount == runLength) {
                            if (offset == length) {
                                end = true;
                                break;
                            } else {
                                offset += gzi.read(buffer, 0, 3);
                                runLength = (short) (((buffer[0] & 0xff)<<8) | (buffer[1] & 0xff));
                                runValue = buffer[2];
                                runCount = 0;
                            }

                        }
                    }

                    if (end) {
                        break;
                    }

                    v--;

                    // The y < h and x < v guards skip the bottom and left passes once the rows or
                    // columns are used up, as happens with thin remaining rectangles.
                    if (y < h) {
                        for (int a = v - 1; a >= x; a--) {

                            pixels[(h - 1) * width + a] = palette[runValue];
                            runCount++;
                            if (runCount == runLength) {
                                if (offset == length) {
                                    end = true;
                                    break;
                                } else {
                                    offset += gzi.read(buffer, 0, 3);
                                    runLength = (short) (((buffer[0] & 0xff)<<8) | (buffer[1] & 0xff));
                                    runValue = buffer[2];
                                    runCount = 0;
                                }

                            }
                        }
                        h--;
                    }

                    if (end) {
                        break;
                    }

                    if (x < v) {
                        for (int a = h - 1; a >= y; a--) {
                            pixels[a * width + x] = palette[runValue];
                            runCount++;
                            if (runCount == runLength) {
                                if (offset == length) {
                                    end = true;
                                    break;
                                } else {
                                    offset += gzi.read(buffer, 0, 3);
                                    runLength = (short) (((buffer[0] & 0xff)<<8) | (buffer[1] & 0xff));
                                    runValue = buffer[2];
                                    runCount = 0;
                                }

                            }
                        }
                        x++;
                    }

                    if (end) {
                        break;
                    }

                }

            } else if (mode == 0) {

                // Horizontal

                x = 0;
                // Runs fill pixels in row-major order, left to right and top to bottom, continuing
                // across row ends.
                while (offset < length) {

                    offset += gzi.read(buffer, 0, 3);
                    runLength = (short)(((buffer[0] & 0xff)<<8) | (buffer[1] & 0xff));
                    runValue = buffer[2];
                    for (int a=0; a<runLength; a++) {
                        pixels[x] = palette[runValue];
                        x++;
                    }

                }

            } else if (mode == 7) {

                // Raw stream
                int r;
                // Each byte is the palette index of the next pixel in row-major order. Reads are
                // capped at 256 bytes to fit buffer and at the remaining budget.
                for (x = 0; offset < length; offset += r) {

                    r = gzi.read(buffer, 0, Math.min(256, length - offset));
                    // The stream may end before the byte budget
                    if (r < 0) break;
                    for (y = 0; y < r; y++, x++) {

                        pixels[x] = palette[buffer[y]];

                    }

                }

            } else if (mode == 1) {

                // Vertical

                x = 0;
                y = 0;
                // Runs fill column by column, top to bottom, moving to the next column after row
                // height - 1.
                while (offset < length) {

                    offset += gzi.read(buffer, 0, 3);
                    runLength = (short)(((buffer[0] & 0xff)<<8) | (buffer[1] & 0xff));
                    runValue = buffer[2];
                    for (int a=0; a<runLength; a++) {
                        pixels[y * width + x] = palette[runValue];
                        y++;
                        if (y >= height) {
                            x++;
                            y = 0;
                        }
                    }

                }

            } else {

                // Zigzag

                x = 0;
                y = 0;
                direction = true;
                while (offset < length) {

                    offset += gzi.read(buffer, 0, 3);
                    runLength = (short)(((buffer[0] & 0xff)<<8) | (buffer[1] & 0xff));
                    runValue = buffer[2];

                    // Mode 3 snakes through columns: down the first, up the next, and so on. At an
                    // edge the position moves to the next column on the same edge row, so that row
                    // starts the next column.
                    if (mode == 3) {
                        // Vertical, alternating down and up per column
                        for (int a=0; a<runLength; a++) {

                            pixels[y*width+x] = palette[runValue];

                            if (direction) {
                                y++;
                                if (y==height) {
                                    y--;
                                    x++;
                                    direction = !direction;
                                }
                            } else {
                                y--;
                                if (y<0) {
                                    x++;
                                    direction = !direction;
                                    y = 0;
                                }
                            }

                        }
                    } else if (mode == 2) {

                        // Horizontal, alternating left and right per row
                        for (int a=0; a<runLength; a++) {

                            pixels[y*width+x] = palette[runValue];

                            // Mode 2 snakes through rows in the same way: right along one row,
                            // left along the next, stepping down one row at each end.
                            if (direction) {
                                if (x==width-1) {
                                    y++;
                                    direction = !direction;
                                } else {
                                    x++;
                                }
                            } else {
                                if (x==0) {
                                    y++;
                                    direction ^= true;
                                } else {
                                    x--;
                                }
                            }

                        }
                    }

                }
            }

        } catch (IOException ignored) {
            // ignore
        }

        Bitmap out = null;

        if (pixels != null) {

            // Builds the bitmap from the first width*height entries of the shared array. An
            // inSampleSize above 1 then scales it down; for example 2 turns 64 by 48 into 32 by
            // 24.
            out = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);

            if (opts != null) {
                if (opts.inSampleSize > 1) {
                    out = scaleBitmap(out, width / opts.inSampleSize, height / opts.inSampleSize);
                }
            }
        }

        return out;
    }

}
