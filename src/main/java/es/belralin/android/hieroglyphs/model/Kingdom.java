/*
 * One kingdom read from XML: a required id and DateRange, plus its Dynasty elements listed
 * directly under the kingdom element, forming the kingdom, dynasty and pharaoh hierarchy.
 */
package es.belralin.android.hieroglyphs.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Kingdom implements Serializable {

    private static final long serialVersionUID = 7497564012936898967L;

    /**
     * Required here, unlike Dynasty's optional date.
     */
    @Element
    private DateRange date;

    @ElementList(inline=true)
    private List<Dynasty> dynasties;

    @Element
    private String id;

    public DateRange getDate() {
        return this.date;
    }

    public List<Dynasty> getDynasties() {
        return this.dynasties;
    }

    public String getId() {
        return this.id;
    }

    public void setDate(DateRange date) {
        this.date = date;
    }

    public void setDynasties(List<Dynasty> dynasties) {
        this.dynasties = dynasties;
    }

    public void setId(String id) {
        this.id = id;
    }
}
