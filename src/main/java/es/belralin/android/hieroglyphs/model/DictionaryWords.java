/*
 * Group of dictionary words read from a "words" element as an inline list of DictionaryBase
 * entries.
 */
package es.belralin.android.hieroglyphs.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name="words")
public class DictionaryWords implements DictionaryEntry, Serializable {

    private static final long serialVersionUID = 1919500932089522033L;

    @ElementList(inline=true)
    private List<DictionaryBase> words;

    @Override
    public String getHieroglyphs() {
	throw new RuntimeException("Not implemented");
    }

    @Override
    public List<DictionaryBase> getWords() {
        return this.words;
    }

    public void setWords(List<DictionaryBase> words) {
        this.words = words;
    }
}
