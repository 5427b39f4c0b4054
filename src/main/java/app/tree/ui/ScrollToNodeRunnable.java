/*
 * Scrolls a view so a tree node's row lands near its top; it runs after layout, when the node's
 * position and height are known.
 */
package app.tree.ui;

import android.graphics.Rect;
import android.view.View;

import app.tree.view.TreeNode;

/* package */class ScrollToNodeRunnable implements Runnable {

	final TreeFragment fragment;
	final TreeNode node;
	final View view;

	ScrollToNodeRunnable(TreeFragment fragment, TreeNode node, View view) {
		this.fragment = fragment;
		this.node = node;
		this.view = view;

	}

	@Override
	public void run() {
		View nodeView = node.getFactory().getView();
		if (nodeView != null) {
			int[] loc = new int[] { 0, 0 };
			Rect offset = new Rect();
			nodeView.getWindowVisibleDisplayFrame(offset);
			nodeView.getLocationInWindow(loc);
			// Subtracts the node height and the visible frame top: a node at window y 900, 60
			// pixels high, with a frame top of 75, scrolls to 765.
			view.scrollTo(0, loc[1] - nodeView.getMeasuredHeight() - offset.top);
		}
	}

}
