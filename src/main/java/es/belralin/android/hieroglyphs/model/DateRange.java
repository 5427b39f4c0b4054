/*
 * Holds an optional start and end as plain strings plus an approximate flag; each of the three is
 * optional in the XML.
 */
package es.belralin.android.hieroglyphs.model;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class DateRange implements Serializable {

    private static final long serialVersionUID = -3631212123851740809L;

    @Element(required=false)
    private String start;

    @Element(required=false)
    private String end;

    /**
     * Stays true when the XML has no aprox attribute.
     */
    @Attribute(required=false)
    private boolean aprox = true;

    public String getEnd() {
        return this.end;
    }

    public String getStart() {
        return this.start;
    }

    public boolean isAprox() {
        return this.aprox;
    }

    /**
     * Takes a string: only exactly "true" sets the flag, so null, "TRUE" or "yes" all set it to
     * false.
     */
    public void setAprox(String aprox) {
        this.aprox = "true".equals(aprox);
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public void setStart(String start) {
        this.start = start;
    }

}
