package es.belralin.android.hieroglyphs.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Root of the pharaoh data: the kingdoms read inline from XML.
 */
@Root
public class Kingdoms implements Serializable {

    /**
     * Fixed, so serialized instances stay readable as long as the class stays compatible.
     */
    private static final long serialVersionUID = -5721468850160334915L;

    /**
     * The Kingdom elements sit directly under the root, with no wrapping list element.
     */
    @ElementList(inline=true)
    private List<Kingdom> kingdoms;

    public List<Kingdom> getKingdoms() {
        return this.kingdoms;
    }
}
