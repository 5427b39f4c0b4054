/*
 * A ListView that styles itself from theme attributes and shows Cartouche objects through its own
 * adapter. Each constructor calls initAttributes, which reads the optional transparency attribute,
 * sets the background and divider, and creates the adapter. The adapter's row layout depends on
 * that attribute, so it is fixed when the view is constructed. Rows are bound to cartouche data
 * each time the list requests one.
 */
package es.belralin.android.brabetia.pharaohs.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import es.belralin.android.brabetia.pharaohs.R;
import es.belralin.android.hieroglyphs.model.Cartouche;

import java.util.List;

public class CartoucheListView extends ListView {

    /**
     * Read in initAttributes before the adapter is created, because it selects the row layout.
     */
    protected boolean useTransparentLayout = false;

    protected CartoucheAdapter adapter;

    public CartoucheListView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public CartoucheListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public CartoucheListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    protected void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null && attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CartoucheListView);
            // Reads the first attribute of the CartoucheListView styleable, defaulting to false.
            useTransparentLayout = a.getBoolean(0, false);
            // Returns the TypedArray to the framework's pool; it must not be used after this call.
            a.recycle();
        }

        TypedValue typedValue = new TypedValue();
        // One TypedValue is reused: its resourceId is read after the first resolve, and its data
        // after the second.
        getContext().getTheme().resolveAttribute(R.attr.list_selector_no_sel_attr, typedValue, true);
        setBackgroundResource(typedValue.resourceId);
        getContext().getTheme().resolveAttribute(R.attr.icon_color, typedValue, true);
        setDivider(new ColorDrawable(typedValue.data));
        // Must follow setDivider, which resets the divider height from the drawable's intrinsic
        // height.
        setDividerHeight(2);

        // Picks one of two row layouts; both must have a BrabetiaView as their root.
        int layoutId = useTransparentLayout ? R.layout.cartouche_trans : R.layout.cartouche;
        adapter = new CartoucheAdapter(getContext(), layoutId);
        setAdapter(adapter);
    }

    /**
     * A null list is allowed and shows no rows.
     */
    public void setCartouches(List<Cartouche> cartouches) {
        adapter.setCartouches(cartouches);
    }

    public boolean hasCartouches() {
        // True when the adapter holds at least one cartouche.
        return adapter.getCount() != 0;
    }

    /**
     * Stores the caller's list reference, and notifies the list through notifyDataSetChanged each
     * time a new list is set.
     */
    public static class CartoucheAdapter extends BaseAdapter {
        private Context context;
        private int layoutId;
        private List<Cartouche> cartouches;

        public CartoucheAdapter(Context context, int layoutId) {
            this.layoutId = layoutId;
            this.context = context;
        }

        /**
         * Reuses the recycled row when one is offered, or inflates a new one without attaching it,
         * because the ListView attaches rows itself. The display flags are set again on every
         * bind.
         */
        private View createCartoucheView(int position, View convertView, ViewGroup parent, int layoutId) {
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(layoutId, parent, false);
            }

            // The row layout's root must be a BrabetiaView, or this cast fails.
            BrabetiaView view = (BrabetiaView) convertView;
            view.setScaleHieroglyphs(true);
            view.setCenterHieroglyphs(true);
            Object item = getItem(position);
            // A null item, which can only occur when no list is set, leaves the row unbound.
            if (item instanceof Cartouche) {
                Cartouche cartouche = (Cartouche) item;
                view.setCartoucheData(cartouche, cartouche.getPharaoh(), cartouche.getManuelDeCodage(), cartouche.getTransliteration());
            }
            return convertView;
        }

        public void setCartouches(List<Cartouche> cartouches) {
            this.cartouches = cartouches;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so getView is never asked for one.
            if (cartouches != null) {
                return cartouches.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            if (cartouches != null) {
                return cartouches.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, so ids do not stay the same for an item when the
            // data changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return createCartoucheView(position, convertView, parent, layoutId);
        }
    }
}
