package es.belralin.android.brabetia.pharaohs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.bitmap.BrabetiaLoader;
import es.belralin.android.brabetia.pharaohs.view.BrabetiaView;
import es.belralin.android.hieroglyphs.model.Pharaoh;

class CartoucheItemClickListener implements AdapterView.OnItemClickListener {

    final CartoucheListActivity activity;

    CartoucheItemClickListener(CartoucheListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View review, int position, long id) {
        // Clicked views must be BrabetiaViews; other views fail the cast.
        review.setSelected(true);
        BrabetiaView brabetiaView = (BrabetiaView) review;
        Pharaoh p = brabetiaView.getPharaoh();
        if (p != null) {
            BrabetiaLoader.clearCache();
            final Intent pharaohIntent = new Intent(review.getContext(), DetailPharaohActivity.class);
            // NO_HISTORY drops the detail screen from the back stack once the user leaves it.
            pharaohIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            Bundle bundle = new Bundle();
            // Only the pharaoh id is passed; the detail screen looks the pharaoh up again.
            bundle.putString("paramPharaoh", p.getId());
            pharaohIntent.putExtras(bundle);
            activity.startActivityForResult(pharaohIntent, 0);
        }
    }
}
