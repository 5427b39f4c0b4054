package es.belralin.android.hieroglyphs.model;

/**
 * 
 * In this class it is simply managed one Brabetia and one MDC
 * 
 */
public class SearchBrabetia {

    /**
     * Always a SimpleBrabetia built from the given character.
     */
    private Brabetia brabetia;
    private int frequency;
    private String mdc;

    /**
     * A null character makes setGardiner throw, so a search entry always has a glyph.
     */
    public SearchBrabetia(Character character, String mdc, int frequency) {
        SimpleBrabetia h = new SimpleBrabetia();
        h.setGardiner(character);
        this.mdc = mdc;
        brabetia = h;
        this.frequency = frequency;
    }

    public int getFrequency() {
        return frequency;
    }

    public Brabetia getBrabetia() {
        return brabetia;
    }

    public String getMdc() {
        return mdc;
    }

}
