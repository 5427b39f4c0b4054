package app.tree.view;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of a TreeView: its label, its children and how it is shown.
 */
public class TreeNode {

	public interface NodeClickListener {
		void onSelect(TreeNode node, Object value);
	}

	private final Object value;
	private final List<TreeNode> children = new ArrayList<TreeNode>();
	/**
	 * Must be set before the TreeView is built, because TreeView calls it for every row.
	 */
	private NodeFactory<?> factory;
	private boolean expanded;
	private boolean highlighted;
	/**
	 * Package-visible so TreeView can call it when the row is tapped.
	 */
	NodeClickListener clickListener;

	/** value is the row's label, a String or a Spanned. */
	public TreeNode(Object value) {
		this.value = value;
	}

	/** An invisible root: its children are the top rows. */
	public static TreeNode createRoot() {
		// The root's null value is never read as a label, because TreeView adds only the root's
		// descendants to its rows.
		TreeNode root = new TreeNode(null);
		root.expanded = true;
		return root;
	}

	public void addChild(TreeNode child) {
		// TreeView builds its rows once, in its constructor. Children added later get no row, and
		// a node added twice gets two rows.
		children.add(child);
	}

	public List<TreeNode> getChildren() {
		return children;
	}

	public Object getValue() {
		return value;
	}

	public NodeFactory<?> getFactory() {
		return factory;
	}

	public void setFactory(NodeFactory<?> factory) {
		this.factory = factory;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		// Changes only the flag. The rows change when TreeView.show applies it.
		this.expanded = expanded;
	}

	public boolean isHighlighted() {
		return highlighted;
	}

	public void setHighlighted(boolean highlighted) {
		this.highlighted = highlighted;
	}

	public void setClickListener(NodeClickListener clickListener) {
		this.clickListener = clickListener;
	}
}
