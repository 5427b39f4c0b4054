package es.belralin.android.hieroglyphs.model;

/**
 * This class groups the hieroglyphs and transliterations of the different
 * types: uniliteral, biliteral, triliteral and multiliteral. Furthermore,
 * includes a description for help messages.
 * 
 */
public class Literal {

    public String transliteration;
    public String description;
    public String gardiner;
    public char brabetia;

    /**
     * Returns the description of the brabetia
     * 
     * @return String
     */
    public String getDescription() {
        return description;
    }

    /**
     * Returns the gardiner index of the brabetia
     * 
     * @return String
     */
    public String getGardiner() {
        return gardiner;
    }

    /**
     * Returns the brabetia character, see Egyptian Brabetia font
     * 
     * @return char
     */
    public char getBrabetia() {
        return brabetia;
    }

    /**
     * Returns the brabetia character, see Egyptian Brabetia font as a
     * string
     * 
     * @return String
     */
    public String getHieroglyphs() {
        // Gives the single glyph character as a one-character string.
        return String.valueOf(brabetia);
    }

    /**
     * Returns the literal's transliteration
     * 
     * @return String
     */
    public String getTransliteration() {
        return transliteration;
    }

    /**
     * Groups literals by how many sounds the glyph stands for.
     */
    public enum Type {
        UNILITERAL, BILITERAL, TRILITERAL, MULTILITERAL
    }
}
