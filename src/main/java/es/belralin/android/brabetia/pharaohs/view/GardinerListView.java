/*
 * A ListView that shows Gardiner code strings, one GardinerView row per code. The constructors
 * apply a selector background. setGardinerCodes then swaps that for a non-selecting background,
 * adds a themed divider and installs a new adapter for the given list on each call. Each row is
 * bound by passing its code string to the row view.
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

import java.util.List;

public class GardinerListView extends ListView {

    /**
     * Null until setGardinerCodes is called.
     */
    private GardinerAdapter adapter;

    public GardinerListView(Context context) {
        super(context);
        initView();
    }

    public GardinerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GardinerListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.list_selector_attr, typedValue, true);
        setBackgroundResource(typedValue.resourceId);
        setFocusable(false);
    }

    /**
     * Replaces the background chosen in initView. The list must not be null, because the adapter
     * calls size() and get() on it directly.
     */
    public void setGardinerCodes(List<String> gardinerCodes) {
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.list_selector_no_sel_attr, typedValue, true);
        setBackgroundResource(typedValue.resourceId);
        getContext().getTheme().resolveAttribute(R.attr.icon_color, typedValue, true);
        setDivider(new ColorDrawable(typedValue.data));
        // Must follow setDivider, which resets the divider height from the drawable's intrinsic
        // height.
        setDividerHeight(2);

        adapter = new GardinerAdapter(getContext(), R.layout.gardiner, gardinerCodes);
        setAdapter(adapter);
    }

    protected static class GardinerAdapter extends BaseAdapter {
        private Context context;
        private int layoutId;
        private List<String> gardinerCodes;

        public GardinerAdapter(Context context, int layoutId, List<String> gardinerCodes) {
            this.gardinerCodes = gardinerCodes;
            this.layoutId = layoutId;
            this.context = context;
        }

        /**
         * Reuses a recycled row or inflates a new one without attaching it. The layout's root must
         * be a GardinerView, or the cast fails.
         */
        private View createGardinerView(int position, View convertView, ViewGroup parent, int layoutId) {
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(layoutId, parent, false);
            }

            GardinerView view = (GardinerView) convertView;
            Object item = getItem(position);
            // Non-string items are left unbound.
            if (item instanceof String) {
                String gardinerCode = (String) item;
                view.setGardiner(gardinerCode);
            }
            return convertView;
        }

        @Override
        public int getCount() {
            return gardinerCodes.size();
        }

        @Override
        public Object getItem(int position) {
            return gardinerCodes.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, so ids are not stable across lists.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return createGardinerView(position, convertView, parent, layoutId);
        }
    }
}
