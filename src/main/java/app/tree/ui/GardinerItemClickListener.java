/*
 * Turns a tap on a glyph in the selection grid into the activity's result. The tapped view's glyph
 * character is mapped back to its code text through GlyphCodes.charToCode. That code is sent back
 * as the action of a RESULT_OK Intent, and then the activity finishes.
 */
package app.tree.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.brabetia.layout.GlyphCodes;
import es.belralin.android.brabetia.pharaohs.view.GardinerView;

class GardinerItemClickListener implements AdapterView.OnItemClickListener {
	final SelectHieroFragment.GardinerPagerAdapter adapter;

	GardinerItemClickListener(SelectHieroFragment.GardinerPagerAdapter gardinerPagerAdapter) {
		this.adapter = gardinerPagerAdapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		view.setSelected(true);
        
        String gardinerCode = GlyphCodes.charToCode.get(((GardinerView)view).getGardinerCode());
        
        Intent resultIntent = new Intent(gardinerCode);
        this.adapter.getFragment().getActivity().setResult(Activity.RESULT_OK, resultIntent);
		this.adapter.getFragment().getActivity().finish();
	}
}
