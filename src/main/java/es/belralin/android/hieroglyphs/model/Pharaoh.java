package es.belralin.android.hieroglyphs.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * This class holds the cartouches, date range and names of a pharaoh
 * 
 */
@Root
public class Pharaoh implements Serializable {

    private static final long serialVersionUID = -451067277851276603L;

    /**
     * Inline list: cartouche elements sit right under the pharaoh element with no wrapping list
     * element.
     */
    @ElementList(inline = true)
    private List<Cartouche> cartouches;

    @Element(required = false)
    private DateRange date;

    @Element
    private String id;

    @Element(required = false)
    private Names names;

    /**
     * Returns a list of cartouches from the pharaoh
     * 
     * @return List<Cartouche>
     */
    public List<Cartouche> getCartouches() {
        // Returns the list that is stored, not a copy, so changes by callers reach this pharaoh.
        return cartouches;
    }

    /**
     * Returns the date range from the pharaoh
     * 
     * @return DateRange
     */
    public DateRange getDate() {
        return date;
    }

    /**
     * Returns the id of the pharaoh
     * 
     * @return String
     */
    public String getId() {
        return id;
    }

    /**
     * Returns the names from the pharaoh
     * 
     * @return Names
     */
    public Names getNames() {
        return names;
    }

    /**
     * Sets the cartouches
     * 
     * @param cartouche
     */
    public void setCartouches(List<Cartouche> cartouche) {
        this.cartouches = cartouche;
    }

    /**
     * Sets the date
     * 
     * @param date
     */
    public void setDate(DateRange date) {
        this.date = date;
    }

    /**
     * Sets the id
     * 
     * @param id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Sets the names
     * 
     * @param names
     */
    public void setNames(Names names) {
        this.names = names;
    }

    /**
     * Holds the royal titulary names. Every name is optional, so each getter may return null.
     */
    public static final class Names implements Serializable {
        private static final long serialVersionUID = -3280204534051478907L;

        @Element(required = false)
        private String goldenHorus;

        @Element(required = false)
        private String horus;

        @Element(required = false)
        private String nebti;

        @Element(required = false)
        private String nomen;

        @Element(required = false)
        private String prenomen;

        /**
         * Returns the golden horus name
         * 
         * @return String
         */
        public String getGoldenHorus() {
            return goldenHorus;
        }

        /**
         * Returns the horus name
         * 
         * @return String
         */
        public String getHorus() {
            return horus;
        }

        /**
         * Returns the nebti name
         * 
         * @return String
         */
        public String getNebti() {
            return nebti;
        }

        /**
         * Returns the nomen name
         * 
         * @return String
         */
        public String getNomen() {
            return nomen;
        }

        /**
         * Returns the prenomen name
         * 
         * @return String
         */
        public String getPrenomen() {
            return prenomen;
        }

        /**
         * Sets the golden horus name
         * 
         * @param goldenHorus
         */
        public void setGoldenHorus(String goldenHorus) {
            this.goldenHorus = goldenHorus;
        }

        /**
         * Sets the horus name
         * 
         * @param horus
         */
        public void setHorus(String horus) {
            this.horus = horus;
        }

        /**
         * Sets the nebti name
         * 
         * @param nebti
         */
        public void setNebti(String nebti) {
            this.nebti = nebti;
        }

        /**
         * Sets the nomen name
         * 
         * @param nomen
         */
        public void setNomen(String nomen) {
            this.nomen = nomen;
        }

        /**
         * Sets the prenomen name
         * 
         * @param prenomen
         */
        public void setPrenomen(String prenomen) {
            this.prenomen = prenomen;
        }
    }
}
