/*
 * Opens DetailPharaohActivity when a cartouche row is tapped. The row's BrabetiaView supplies the
 * pharaoh and its cartouche, and their id, Manuel de Codage string and name type go into the
 * intent extras.
 */
package es.belralin.android.brabetia.pharaohs.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.bitmap.BrabetiaLoader;
import es.belralin.android.brabetia.pharaohs.view.BrabetiaView;
import es.belralin.android.hieroglyphs.model.Cartouche;
import es.belralin.android.hieroglyphs.model.Pharaoh;

class CartoucheItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {

  final Activity activity;

  CartoucheItemClickListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemClick(AdapterView<?> av, View view, int position, long l) {
    // Assumes every row is a BrabetiaView, otherwise the cast below fails.
    view.setSelected(true);
    BrabetiaView hgView = (BrabetiaView)view;
    final Pharaoh pharaoh = hgView.getPharaoh();
    // A row without a pharaoh is only marked selected.
    if (pharaoh != null) {
      BrabetiaLoader.clearCache();
      Intent intent = new Intent(view.getContext(),
              DetailPharaohActivity.class);
      // With NO_HISTORY the detail screen is dropped from the back stack once the user leaves it.
      intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
      Bundle bundle = new Bundle();
      bundle.putString("paramPharaoh", pharaoh.getId());
      Cartouche cartouche = hgView.getCartouche();
      bundle.putString("paramCartouche", cartouche.getManuelDeCodage());
      // The enum's name() is stored, so a receiver can rebuild the type with valueOf.
      bundle.putString("paramCartoucheType", cartouche.getNameType().name());
      intent.putExtras(bundle);
      // Request code 0 routes any result back to the activity that owns this listener.
      activity.startActivityForResult(intent, 0);
    }
  }
}
