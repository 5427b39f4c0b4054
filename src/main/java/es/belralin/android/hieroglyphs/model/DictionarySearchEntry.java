/*
 * A dictionary word that also carries an integer dictionaryIndex; the index has no XML annotation
 * and is set only through setDictionaryIndex.
 */
package es.belralin.android.hieroglyphs.model;

public class DictionarySearchEntry extends DictionaryWord {
    
    private static final long serialVersionUID = -9052304717790874691L;

    private int dictionaryIndex;

    public int getDictionaryIndex() {
	return this.dictionaryIndex;
    }

    public void setDictionaryIndex(int dictionaryIndex) {
	this.dictionaryIndex = dictionaryIndex;
    }
}
