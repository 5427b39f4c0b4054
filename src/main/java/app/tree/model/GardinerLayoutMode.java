package app.tree.model;

/**
 * The hieroglyph selector's layouts, saved by ordinal.
 */
public enum GardinerLayoutMode {
	/**
	 * Saved by ordinal, so reordering or inserting constants changes what stored values mean.
	 */
	GARDINER, HORIZONTAL, VERTICAL, CIRCLE
}
