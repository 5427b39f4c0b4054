/*
 * Click handler for nodes of the filtered tree, opening DetailPharaohActivity with the pharaoh's
 * id under "paramPharaoh", as PharaohDetailLauncher does; request code 0 through the fragment
 * returns any result to the fragment.
 */
package app.tree.ui;

import android.content.Intent;
import android.os.Bundle;

import app.tree.view.TreeNode;

import es.belralin.android.brabetia.pharaohs.activity.DetailPharaohActivity;
import es.belralin.android.hieroglyphs.model.Pharaoh;

/* package */class SearchPharaohLauncher implements TreeNode.NodeClickListener {
	final TreeFragment fragment;
	final Pharaoh pharaoh;

	SearchPharaohLauncher(TreeFragment fragment, Pharaoh pharaoh) {
		this.fragment = fragment;
		this.pharaoh = pharaoh;
	}

	@Override
	public void onSelect(TreeNode node, Object value) {
		Intent intent = new Intent(fragment.getActivity(),
				DetailPharaohActivity.class);
		Bundle extras = new Bundle();
		extras.putString("paramPharaoh", pharaoh.getId());
		intent.putExtras(extras);
		fragment.startActivityForResult(intent, 0);
	}
}
