/*
 * Common view of a dictionary entry: its glyph string and the single words it holds.
 */
package es.belralin.android.hieroglyphs.model;

import java.util.List;

public interface DictionaryEntry {
    public String getHieroglyphs();
    public List<DictionaryBase> getWords();
}
