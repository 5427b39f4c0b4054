/*
 * Callback contract for handing over a cartouche list, selecting a position and refreshing.
 */
package app.charmap;

import es.belralin.android.hieroglyphs.model.Cartouche;

import java.util.List;

public interface CartoucheCallback {
    void setCartouches(List<Cartouche> cartouches);

    void selectPosition(Integer position);

    void refresh();
}
