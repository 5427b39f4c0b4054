/*
 * Top-level dictionary document holding a single inline list. Its XML "words" elements become
 * DictionaryWords groups and its "word" elements become DictionaryWord entries, both held as
 * DictionaryEntry so callers reach single words through getWords.
 */
package es.belralin.android.hieroglyphs.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;
import org.simpleframework.xml.Root;

@Root
public class Dictionary implements Serializable {

    private static final long serialVersionUID = -5753427608418130201L;

    @ElementListUnion({
	@ElementList(inline=true, entry="words", type=DictionaryWords.class),
	@ElementList(inline=true, entry="word", type=DictionaryWord.class)
    })
    private List<DictionaryEntry> words;

    public List<DictionaryEntry> getWords() {
        return this.words;
    }

    public void setWords(List<DictionaryEntry> words) {
        this.words = words;
    }
}
