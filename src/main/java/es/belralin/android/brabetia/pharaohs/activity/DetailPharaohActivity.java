/*
 * Looks up the pharaoh named in the intent, picks the cartouche matching both extras, and hands
 * the resulting location to a PharaohPagerFragment added on first creation only.
 */
package es.belralin.android.brabetia.pharaohs.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.brabetia.core.ui.android.theme.ThemeHelper;
import app.charmap.BrabetiaRepository;
import app.tree.ui.PharaohPagerFragment;

import es.belralin.android.brabetia.pharaohs.R;
import es.belralin.android.brabetia.pharaohs.activity.base.BaseActivity;
import es.belralin.android.hieroglyphs.model.Cartouche;

/**
 * A pharaoh's info page and his cartouches by name type ("paramPharaoh"); opened for one of his
 * cartouches ("paramCartouche", "paramCartoucheType") it starts on that cartouche's page.
 */
public class DetailPharaohActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Themed before super.onCreate so the inflated layout uses the chosen theme.
        ThemeHelper.getThemeId(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pharaoh_detail);
        // Recreated, the fragment restores itself.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            BrabetiaRepository.PharaohLocation location =
                    BrabetiaRepository.getInstance().findPharaoh(this, extras.getString("paramPharaoh"));
            String mdc = extras.getString("paramCartouche");
            String type = extras.getString("paramCartoucheType");
            // A cartouche matches when both its Manuel de Codage string and its name type's enum
            // name equal the extras; with several matches the last one wins, and with none
            // location.cartouche keeps what findPharaoh set.
            for (Cartouche cartouche : location.pharaoh.getCartouches()) {
                if (cartouche.getManuelDeCodage().equals(mdc) && cartouche.getNameType().name().equals(type)) {
                    location.cartouche = cartouche;
                }
            }
            // Adding only when savedInstanceState is null keeps a second fragment from being
            // stacked on the restored one.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.pharaoh_detail, new PharaohPagerFragment(location)).commit();
        }
    }

    @Override
    protected void applyPreferences(SharedPreferences prefs) {
    }
}
