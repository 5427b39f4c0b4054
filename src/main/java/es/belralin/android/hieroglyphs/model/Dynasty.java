/*
 * One dynasty read from XML: a required id, an optional DateRange, and the pharaohs listed
 * directly inside the dynasty element. Kingdom holds these in its dynasties list.
 */
package es.belralin.android.hieroglyphs.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Dynasty implements Serializable {

    private static final long serialVersionUID = 3982157622526301851L;

    @Element(required=false)
    private DateRange date;

    @Element
    private String id;

    /**
     * Inline means Pharaoh elements sit directly under the dynasty, with no wrapping list element.
     */
    @ElementList(inline=true)
    private List<Pharaoh> pharaohs;

    public DateRange getDate() {
        return this.date;
    }

    public String getId() {
        return this.id;
    }

    public List<Pharaoh> getPharaohs() {
        return this.pharaohs;
    }

    public void setDate(DateRange date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPharaohs(List<Pharaoh> pharaohs) {
        this.pharaohs = pharaohs;
    }
}
