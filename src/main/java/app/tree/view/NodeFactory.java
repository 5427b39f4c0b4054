package app.tree.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Makes the row view of a tree node.
 */
public abstract class NodeFactory<T> {
	protected Context context;
	private View view;

	public NodeFactory(Context context) {
		this.context = context;
	}

	public abstract View createView(TreeNode node, T value);

	/** The view createView returned. */
	public View getView() {
		// Null until buildView has run. Each buildView replaces it, so a factory shared by several
		// nodes keeps only the last row.
		return view;
	}

	@SuppressWarnings("unchecked")
	View buildView(TreeNode node) {
		// T is erased, so a value of the wrong type fails inside the subclass's createView, not at
		// this cast.
		view = createView(node, (T) node.getValue());
		return view;
	}

	/** Shows the row expanded or collapsed; nothing unless overridden. */
	public void setExpanded(boolean expanded) {
	}

	/** Sets the row's icon; nothing unless overridden. */
	public void setIcon(Drawable icon) {
	}
}
