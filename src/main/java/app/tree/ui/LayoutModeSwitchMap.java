/*
 * Holds a table from each GardinerLayoutMode ordinal to a fixed number from 1 to 4, in the order
 * GARDINER, HORIZONTAL, VERTICAL, CIRCLE. Each slot is filled in its own try, so a constant
 * missing from the enum at run time leaves only that slot at 0.
 */
package app.tree.ui;

import app.tree.model.GardinerLayoutMode;

class LayoutModeSwitchMap {
	static final int[] $SwitchMap$app$tree$model$GardinerLayoutMode = new int[GardinerLayoutMode.values().length];

	static {
		try {
			$SwitchMap$app$tree$model$GardinerLayoutMode[GardinerLayoutMode.GARDINER.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$app$tree$model$GardinerLayoutMode[GardinerLayoutMode.HORIZONTAL.ordinal()] = 2;
		} catch (NoSuchFieldError e2) {
		}
		try {
			$SwitchMap$app$tree$model$GardinerLayoutMode[GardinerLayoutMode.VERTICAL.ordinal()] = 3;
		} catch (NoSuchFieldError e3) {
		}
		try {
			$SwitchMap$app$tree$model$GardinerLayoutMode[GardinerLayoutMode.CIRCLE.ordinal()] = 4;
		} catch (NoSuchFieldError e4) {
		}
	}
}
