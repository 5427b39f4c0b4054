/*
 * Glyph view for one search result row. Its constructors set it to scale and center its glyphs.
 * setSearchBrabetia keeps the result object and passes only its MdC text to the base view for
 * drawing.
 */
package es.belralin.android.brabetia.pharaohs.view;

import android.content.Context;
import android.util.AttributeSet;

import es.belralin.android.hieroglyphs.model.SearchBrabetia;

public class SearchBrabetiaView extends BrabetiaView {

    private SearchBrabetia searchBrabetia;
    
	public SearchBrabetiaView(Context context) {
	    super(context);
	    initAttributes(context, null);
	}

	public SearchBrabetiaView(Context context, AttributeSet attrs) {
	    super(context, attrs);
	    initAttributes(context, attrs);
	}

	public SearchBrabetiaView(Context context, AttributeSet attrs, int defStyleAttr) {
	    super(context, attrs, defStyleAttr);
	    initAttributes(context, attrs);
	}
	
	@Override
	protected void initAttributes(Context context, AttributeSet attrs) {
	    // Both flags are set before the base initialization runs, so it starts with them already
	    // in place.
	    setScaleHieroglyphs(true);
	    setCenterHieroglyphs(true);
	    super.initAttributes(context, attrs);
	}

	public SearchBrabetia getSearchHieroglyph() {
		return searchBrabetia;
	}
	
	public void setSearchBrabetia(SearchBrabetia searchBrabetia) {
		this.searchBrabetia = searchBrabetia;
		
		// Cartouche, pharaoh and notes are passed as null; a null result throws here because
		// getMdc is called on it.
		super.setCartoucheData(null, null, searchBrabetia.getMdc(), null);
	}

}
