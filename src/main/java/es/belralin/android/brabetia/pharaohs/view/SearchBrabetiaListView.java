/*
 * Shows search results as a list whose rows are glyph views that start a drag on long click. Every
 * constructor runs setup, which applies themed background and divider and installs an inner
 * adapter that holds the result list. setHieroglyphs replaces that list and refreshes the rows.
 * Binding a row reuses or inflates a row view, fills it with the result at that position and
 * attaches one shared long-click listener. indexOfGardiner walks the same list to find a row by
 * its Gardiner code.
 */
package es.belralin.android.brabetia.pharaohs.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import es.belralin.android.brabetia.pharaohs.R;
import es.belralin.android.hieroglyphs.model.SearchBrabetia;
import es.belralin.android.hieroglyphs.model.SimpleBrabetia;

import java.util.List;

/**
 * List of search results; each row is a SearchBrabetiaView that starts a drag on long click.
 */
public class SearchBrabetiaListView extends ListView {

	/**
	 * Created in setup by every constructor, so it is non-null after construction, though its list
	 * stays null until setHieroglyphs is called.
	 */
	private SearchBrabetiaAdapter adapter;

    /**
     * One listener serves every row; it reads the result from the clicked view itself, so it needs
     * no per-row state.
     */
    private OnLongClickListener longClickListener = new SearchBrabetiaLongClickListener(this);
	
	public SearchBrabetiaListView(Context context) {
		super(context);
		setup();
	}

	public SearchBrabetiaListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setup();
	}
	
	public SearchBrabetiaListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setup();
	}
	
	private void setup() {
	    // One TypedValue is reused for both theme lookups; the second lookup overwrites it only
	    // after the background has been applied.
	    TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.list_selector_no_sel_attr, typedValue, true);
        setBackgroundResource(typedValue.resourceId);
        
        getContext().getTheme().resolveAttribute(R.attr.icon_color, typedValue, true);
        // The icon color attribute's data is used as a color for a 2-pixel divider.
        setDivider(new ColorDrawable(typedValue.data));
        setDividerHeight(2);
        
	    adapter = new SearchBrabetiaAdapter(getContext(), R.layout.search_brabetia);
        setAdapter(adapter);
	}
	
    /**
     * Returns the row position of the first brabetia with this Gardiner code, or -1 when none
     * matches. Every item's brabetia must be a SimpleBrabetia or the cast fails, and it throws
     * if no list was ever set.
     */
    public int indexOfGardiner(Character gardiner) {
        // The index counts items in list order, so it equals the adapter position: a match on the
        // third item returns 2.
        int index = 0;
        for (SearchBrabetia sh : adapter.getHieroglyphs()) {
            if (((SimpleBrabetia) sh.getBrabetia()).getGardiner().equals(gardiner)) {
                return index;
            }
            ++index;
        }
        return -1;
    }

	public void setHieroglyphs(List<SearchBrabetia> hieroglyphs) {
	    // The adapter keeps this list by reference, not a copy.
	    adapter.setHieroglyphs(hieroglyphs);
	}
	
	public List<SearchBrabetia> getHieroglyphs() {
	    return adapter.getHieroglyphs();
	}
	
	private class SearchBrabetiaAdapter extends BaseAdapter {

		private List<SearchBrabetia> hieroglyphs;
		private int layoutResId;
		private Context context;

		public SearchBrabetiaAdapter(Context context, int layoutResourceId) {
			this.layoutResId = layoutResourceId;
			this.context = context;
		}

		/**
		 * Uses the row view the ListView offers for recycling. A new one is inflated only when
		 * none is offered, and it is not attached (false) so the ListView can add it itself.
		 */
		private View bindView(int position, View row, ViewGroup parent,
                int layoutResId) {

			if (row == null) {
				LayoutInflater inflater = (LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				row = inflater.inflate(layoutResId, parent, false);
			}

			// The row layout's root must be a SearchBrabetiaView or this cast fails.
			SearchBrabetiaView sheet = (SearchBrabetiaView) row;
			Object item = getItem(position);
			// If getItem returns null, a recycled row keeps its previous glyph and listener; only
			// the scale flag and tag below are set.
			if (item instanceof SearchBrabetia) {
			    sheet.setSearchBrabetia((SearchBrabetia) item);
			    sheet.setOnLongClickListener(longClickListener);
			}
			sheet.setForceScaleHieroglyphs(true);
			// The tag is reset on every bind because recycled rows move between positions.
			sheet.setTag(position);

			return row;
		}

		public List<SearchBrabetia> getHieroglyphs() {
		    return hieroglyphs;
		}

		public void setHieroglyphs(List<SearchBrabetia> hieroglyphs) {
		    this.hieroglyphs = hieroglyphs;
		    notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			// A null list counts as empty, so no rows show before setHieroglyphs is called.
			return hieroglyphs != null ? hieroglyphs.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return hieroglyphs != null ? hieroglyphs.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			// Positions serve as ids, so ids change when the list changes.
			return position;
		}

		@Override
		public View getView(int position, View row, ViewGroup parent) {
			return bindView(position, row, parent, layoutResId);
		}

	}

}
