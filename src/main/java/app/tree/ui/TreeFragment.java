/*
 * Builds the kingdom, dynasty and pharaoh tree shown in a TreeView from data the repository may
 * still be loading. onCreateView hands a ProgressTaskCallback to the repository and builds at once
 * only if no load is running; otherwise the callback builds the tree when loading finishes.
 * buildTree expands the selected kingdom and dynasty, highlights the selected pharaoh, scrolls it
 * into view and reapplies saved expansion state. filterTree swaps in a tree of pharaohs whose
 * normalised names start with a search prefix, and the tree's state is saved under "treeState" for
 * the next build.
 */
package app.tree.ui;

import android.content.Context;
import android.content.res.Resources.Theme;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.charmap.BrabetiaRepository;
import app.charmap.PharaohNames;

import app.tree.view.NodeFactory;
import app.tree.view.TreeNode;
import app.tree.view.TreeView;

import es.belralin.android.brabetia.pharaohs.R;
import es.belralin.android.brabetia.pharaohs.activity.KingdomTreeActivity;
import es.belralin.android.hieroglyphs.model.Dynasty;
import es.belralin.android.hieroglyphs.model.Kingdom;
import es.belralin.android.hieroglyphs.model.Kingdoms;
import es.belralin.android.hieroglyphs.model.Pharaoh;

import java.util.Locale;

import org.apache.commons.lang.StringUtils;

public class TreeFragment extends Fragment {

	/**
	 * Replaced by every build or filter and null until the first build, so onSaveInstanceState
	 * checks it and tintIcon needs a built tree.
	 */
	private TreeView treeView;

	/**
	 * Set in onCreateView; it holds the progress bar and the current tree view, and
	 * ProgressTaskCallback passes it back into buildTree.
	 */
	ViewGroup container;

	/**
	 * Read only by buildTree; null leaves every node collapsed and unhighlighted.
	 */
	private BrabetiaRepository.PharaohLocation selection;

	/* package */final void buildTree(Bundle savedInstanceState,
			ViewGroup container) {
		// Returns early when the fragment is detached, since the repository lookup and node
		// factories need the activity; each pharaoh node gets PharaohDetailLauncher as its click
		// handler.
		TreeNode root = TreeNode.createRoot();

		FragmentActivity activity = getActivity();
		if (activity == null) {
			return;
		}
		if (activity instanceof KingdomTreeActivity) {
			((KingdomTreeActivity) activity).enableSearch();
		}
		Kingdoms kingdoms = BrabetiaRepository.getInstance().getKingdoms(
				activity);

		// Matching uses identity (==), so the selection must hold the same objects the repository
		// returns; equal copies never match.
		Kingdom ksel = selection == null ? null : selection.kingdom;
		Dynasty dsel = selection == null ? null : selection.dynasty;
		Pharaoh psel = selection == null ? null : selection.pharaoh;
		TreeNode selNode = null;

		for (Kingdom k : kingdoms.getKingdoms()) {
			// Every kingdom and dynasty id needs an entry in the PharaohNames maps, or unboxing
			// the missing value throws NullPointerException.
			TreeNode kNode = new TreeNode(getResources().getString(
					PharaohNames.kingdoms.get(k.getId()).intValue()));
			kNode.setFactory(new KingdomNodeFactory(activity));
			if (k == ksel) {
				kNode.setExpanded(true);
			}
			for (Dynasty d : k.getDynasties()) {
				TreeNode dNode = new TreeNode(Html.fromHtml(getResources()
						.getString(
								PharaohNames.dynasties.get(d.getId()).intValue())));
				dNode.setFactory(new DynastyNodeFactory(activity));
				if (d == dsel) {
					dNode.setExpanded(true);
				}
				for (Pharaoh p : d.getPharaohs()) {
					TreeNode pNode = new TreeNode(Html.fromHtml(PharaohNames
							.getLocalizedName(p.getId())));
					pNode.setFactory(new PharaohNodeFactory(activity));

					// add text highlighting
					if (p == psel) {
						pNode.setHighlighted(true);
						selNode = pNode;
					}
					pNode.setClickListener(new PharaohDetailLauncher(this, p));
					dNode.addChild(pNode);
				}
				kNode.addChild(dNode);
			}
			root.addChild(kNode);
		}

		treeView = new TreeView(activity, root);
		View view = treeView.getView();
		container.addView(view);
		if (selNode != null) {
			// Posted so the scroll runs after the new tree has been laid out, when the node's
			// window location and measured height are set.
			view.post(new ScrollToNodeRunnable(this, selNode, view));
		}

		// Runs after the selection expansion, so any saved expansion state is applied last.
		if (savedInstanceState != null) {
			String state = savedInstanceState.getString("treeState");
			if (!TextUtils.isEmpty(state)) {
				treeView.restoreState(state);
			}
		}
	}

	public void setSelection(BrabetiaRepository.PharaohLocation selection) {
		this.selection = selection;
	}

	/**
	 * Returns true when no pharaoh matches. The old tree is found by TreeView.viewId and removed
	 * first, so only one tree stays in the container; selection highlighting and scrolling are not
	 * applied here.
	 */
	public boolean filterTree(String filter) {
		// Remove old tree
		View oldTree = container.findViewById(TreeView.viewId);
		if (oldTree != null) {
			container.removeView(oldTree);
		}
		
		// Create new tree
		filter = filter.toLowerCase(Locale.getDefault());
		// Lowercased with the default locale, normalised, then used as a prefix of each pharaoh's
		// normalised name: "ram" matches a name that starts with "ram", not one that only contains
		// it later.
		filter = StringUtils.normalize(filter);
		TreeNode root = TreeNode.createRoot();

		boolean empty = true;
		Kingdoms kingdoms = BrabetiaRepository.getInstance().getKingdoms(
				getActivity());
		for (Kingdom k : kingdoms.getKingdoms()) {
			TreeNode kNode = new TreeNode(getResources().getString(
					PharaohNames.kingdoms.get(k.getId()).intValue()));
			kNode.setFactory(new KingdomNodeFactory(getActivity()));
			boolean emptyK = true;
			for (Dynasty d : k.getDynasties()) {
				TreeNode dNode = new TreeNode(Html.fromHtml(getResources()
						.getString(
								PharaohNames.dynasties.get(d.getId()).intValue())));
				dNode.setFactory(new DynastyNodeFactory(getActivity()));
				boolean emptyD = true;
				for (Pharaoh p : d.getPharaohs()) {
					String normalizedName = PharaohNames.getNormalizedName(p.getId());
					// An empty filter keeps every pharaoh and rebuilds the full tree.
					if ("".equals(filter) || normalizedName.startsWith(filter)) {
						TreeNode pNode = new TreeNode(Html.fromHtml(PharaohNames
								.getLocalizedName(p.getId())));
						pNode.setFactory(new PharaohNodeFactory(getActivity()));
						pNode.setClickListener(new SearchPharaohLauncher(this,
								p));
						dNode.addChild(pNode);
						empty = false;
						emptyK = false;
						emptyD = false;
					}
				}
				// Dynasties and kingdoms without a matching pharaoh are left out, so only paths to
				// matches remain.
				if (!emptyD) {
					kNode.addChild(dNode);
				}
			}
			if (!emptyK) {
				root.addChild(kNode);
			}
		}
		treeView = new TreeView(getActivity(), root);
		View view = treeView.getView();

		// Expanded only for a non-empty filter so each match is visible; the unfiltered tree stays
		// collapsed.
		if (!"".equals(filter)) {
			treeView.expandAll();
		}

		container.addView(view);
		return empty;
	}

	public void tintIcon() {
		// Change icon color
		TypedValue typedValue = new TypedValue();
		// Tints the pharaoh icon with the theme's icon colour using SRC_ATOP, which keeps the
		// icon's shape and replaces its colour.
		getContext().getTheme().resolveAttribute(
				R.attr.icon_color, typedValue, true);
		Drawable icon = ContextCompat.getDrawable(getContext(), R.drawable.ic_pharaoh);
		icon.setColorFilter(typedValue.data, PorterDuff.Mode.SRC_ATOP);
		treeView.setIcon(icon);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater
				.inflate(R.layout.tree_fragment_default, container, false);
		this.container = (ViewGroup) rootView
				.findViewById(R.id.container);
		ProgressBar progressBar = (ProgressBar) this.container
				.findViewById(R.id.progressBar);
		ProgressTaskCallback callback = new ProgressTaskCallback(this,
				progressBar, savedInstanceState);
		// attachListener reports whether a load is running; if so, the callback builds the tree
		// with this same savedInstanceState when it completes.
		boolean running = BrabetiaRepository.getInstance().attachListener(
				callback);
		if (!running) {
			progressBar.setVisibility(View.GONE);
			buildTree(savedInstanceState, this.container);
		}
		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (treeView != null) {
			outState.putString("treeState", treeView.saveState());
		}
	}

	/**
	 * Inflates a leaf row; highlighted rows get the theme's highlight text colour and a background
	 * span over the whole name. The tinted icon is made on the first createView and cached in this
	 * factory.
	 */
	private static class PharaohNodeFactory extends
			NodeFactory<CharSequence> {

		private Drawable icon;

		public PharaohNodeFactory(Context ctx) {
			super(ctx);
		}

		@Override
		public View createView(TreeNode node, CharSequence value) {
			LayoutInflater inflater = LayoutInflater.from(context);
			View v = inflater.inflate(R.layout.tree_pharaoh_node, null,
					false);
			TextView valueTextView = (TextView) v
					.findViewById(R.id.node_value);
			if (node.isHighlighted()) {
				// get colors
				TypedValue typedValue = new TypedValue();
				Theme theme = context.getTheme();
				// One TypedValue serves both lookups, so the text colour must be applied before
				// the background attribute overwrites it.
				theme.resolveAttribute(R.attr.hilight_text_color, typedValue,
						true);
				valueTextView.setTextColor(typedValue.data);
				theme.resolveAttribute(R.attr.hilight_text_bkcolor, typedValue,
						true);
				SpannableString spannableString = new SpannableString(value);
				// change the background colour
				BackgroundColorSpan bkColor = new BackgroundColorSpan(
						typedValue.data);
				spannableString.setSpan(bkColor, 0, value.length(),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				valueTextView.setText(spannableString);
			} else {
				valueTextView.setText(value);
			}

			ImageView iconView = (ImageView) v.findViewById(R.id.node_icon);

			if (icon == null) {
				TypedValue typedValue = new TypedValue();
				Theme theme = context.getTheme();
				theme.resolveAttribute(R.attr.icon_color, typedValue, true);
				icon = ContextCompat.getDrawable(context, R.drawable.ic_pharaoh);
				icon.setColorFilter(typedValue.data, PorterDuff.Mode.SRC_ATOP);
			}
			iconView.setImageDrawable(icon);

			return v;
		}

		/**
		 * Works on the view made by createView, so it must be called after that view exists.
		 */
		@Override
		public void setIcon(Drawable icon) {
			ImageView iconView = (ImageView) getView().findViewById(
					R.id.node_icon);
			iconView.setImageDrawable(icon);
		}

		@Override
		public void setExpanded(boolean expanded) {
		}
	}

	/**
	 * Kingdom row with an arrow drawn in the repository's icon typeface; createView stores
	 * arrowView, so setExpanded must follow createView.
	 */
	private static class KingdomNodeFactory extends NodeFactory<String> {

		private TextView arrowView;

		public KingdomNodeFactory(Context ctx) {
			super(ctx);
		}

		@Override
		public View createView(TreeNode node, String value) {
			LayoutInflater inflater = LayoutInflater.from(context);
			View v = inflater.inflate(R.layout.tree_kingdom_node, null,
					false);
			TextView valueTextView = (TextView) v
					.findViewById(R.id.node_value);
			valueTextView.setText(value);

			arrowView = (TextView) v.findViewById(R.id.arrow_icon);
			arrowView.setTypeface(BrabetiaRepository.getInstance().getIconTypeface(context));
			return v;
		}

		@Override
		public void setExpanded(boolean expanded) {
			// A down arrow when expanded and a right arrow when collapsed, both read from string
			// resources.
			arrowView.setText(context.getResources().getString(expanded ? R.string.ic_keyboard_arrow_down : R.string.ic_keyboard_arrow_right));
		}
	}

	/**
	 * Same as KingdomNodeFactory, but the value is a CharSequence because dynasty names are parsed
	 * with Html.fromHtml.
	 */
	private static class DynastyNodeFactory extends
			NodeFactory<CharSequence> {

		private TextView arrowView;

		public DynastyNodeFactory(Context ctx) {
			super(ctx);
		}

		@Override
		public View createView(TreeNode node, CharSequence value) {
			LayoutInflater inflater = LayoutInflater.from(context);
			View v = inflater.inflate(R.layout.tree_dynasty_node, null,
					false);
			TextView valueTextView = (TextView) v
					.findViewById(R.id.node_value);
			valueTextView.setText(value);

			arrowView = (TextView) v.findViewById(R.id.arrow_icon);
			arrowView.setTypeface(BrabetiaRepository.getInstance().getIconTypeface(context));
			return v;
		}

		@Override
		public void setExpanded(boolean expanded) {
			arrowView.setText(context.getResources().getString(expanded ? R.string.ic_keyboard_arrow_down : R.string.ic_keyboard_arrow_right));
		}

	}

}
