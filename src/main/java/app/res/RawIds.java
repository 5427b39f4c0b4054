package app.res;

/**
 * Integer raw resource ids of type 0x7f0c; only entries 2 and 3 are listed.
 */
public final class RawIds {
	/**
	 * Fixed literals with no link to R. They hold only while the build assigns these same ids.
	 */
	public static final int hieroglyphs = 0x7f0c0002;
	public static final int ligatures = 0x7f0c0003;
}
