package app.tree.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A vertical, scrolling tree: a row per node, a row's children shown while it is expanded. A tap
 * calls the row's click listener and expands or collapses a parent row.
 */
public class TreeView {
	/** The id of the scrolling view, by which the tree is found again. */
	public static final int viewId = 12345678;
	/** Indentation of each level, in dp. */
	private static final int indent = 16;

	private final Context context;
	private final ScrollView view;
	private final List<TreeNode> nodes = new ArrayList<TreeNode>();
	private final List<View> childViews = new ArrayList<View>();

	public TreeView(Context context, TreeNode root) {
		this.context = context;
		view = new ScrollView(context);
		// Fixed so the tree can be found again by id. Two trees in one hierarchy would share it.
		view.setId(viewId);
		LinearLayout rows = new LinearLayout(context);
		rows.setOrientation(LinearLayout.VERTICAL);
		for (TreeNode child : root.getChildren()) {
			addNode(rows, child, 0);
		}
		view.addView(rows);
	}

	private void addNode(LinearLayout parent, final TreeNode node, int level) {
		// Position in depth-first order. nodes and childViews stay parallel by this index.
		final int index = nodes.size();
		nodes.add(node);
		// Reserves this node's slot. The recursion below takes the following indices before this
		// node's child container is stored.
		childViews.add(null);
		View row = node.getFactory().buildView(node);
		// The indent is converted from dp to px. At level 2 and density 2.0, 2 × 16 × 2 = 64 px
		// are added to the left padding.
		row.setPadding(row.getPaddingLeft() + (int) (level * indent * context.getResources().getDisplayMetrics().density),
				row.getPaddingTop(), row.getPaddingRight(), row.getPaddingBottom());
		parent.addView(row);
		LinearLayout children = new LinearLayout(context);
		children.setOrientation(LinearLayout.VERTICAL);
		for (TreeNode child : node.getChildren()) {
			addNode(children, child, level + 1);
		}
		parent.addView(children);
		childViews.set(index, children);
		// Applies the node's initial expanded flag to its children and its factory.
		show(index);
		row.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (node.clickListener != null) {
					node.clickListener.onSelect(node, node.getValue());
				}
				// A tap on a leaf only calls the listener.
				if (!node.getChildren().isEmpty()) {
					node.setExpanded(!node.isExpanded());
					show(index);
				}
			}
		});
	}

	private void show(int index) {
		TreeNode node = nodes.get(index);
		childViews.get(index).setVisibility(node.isExpanded() ? View.VISIBLE : View.GONE);
		node.getFactory().setExpanded(node.isExpanded());
	}

	public View getView() {
		return view;
	}

	public void expandAll() {
		for (int i = 0; i < nodes.size(); i++) {
			// Leaves are set to collapsed, so only rows with children count as expanded.
			nodes.get(i).setExpanded(!nodes.get(i).getChildren().isEmpty());
			show(i);
		}
	}

	/** The labels of the expanded rows. */
	public String saveState() {
		List<String> expanded = new ArrayList<String>();
		for (TreeNode node : nodes) {
			if (node.isExpanded()) {
				// Rows are keyed by toString, so a Spanned loses its styling here. Rows with equal
				// labels are saved and restored together.
				expanded.add(node.getValue().toString());
			}
		}
		return TextUtils.join("\n", expanded);
	}

	/** Expands the rows whose labels saveState gave, whatever tree it was saved from. */
	public void restoreState(String state) {
		// An empty state splits to one empty label, which matches only rows whose label is empty.
		// Labels not found simply collapse their rows.
		Set<String> expanded = new HashSet<String>(Arrays.asList(state.split("\n")));
		for (int i = 0; i < nodes.size(); i++) {
			nodes.get(i).setExpanded(expanded.contains(nodes.get(i).getValue().toString()));
			show(i);
		}
	}

	/** Hands the icon to every row's factory. */
	public void setIcon(Drawable icon) {
		for (TreeNode node : nodes) {
			node.getFactory().setIcon(icon);
		}
	}
}
