/*
 * Single dictionary word read from a "word" element: the inherited Manuel de Codage plus a
 * required translation and an optional transliteration, info and type.
 */
package es.belralin.android.hieroglyphs.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name="word")
public class DictionaryWord extends DictionaryBase {

    private static final long serialVersionUID = 6355788988434413101L;

    @Element
    private String translation;

    @Element(required=false)
    private String transliteration;

    @Element(required=false)
    private String info;

    /**
     * A byte that stays 0 when the element is absent; this class does not interpret its values.
     */
    @Element(required=false)
    private byte type;

    public String getInfo() {
	return this.info;
    }

    public String getTranslation() {
	return this.translation;
    }

    public String getTransliteration() {
	return this.transliteration;
    }

    public byte getType() {
	return this.type;
    }

    public void setInfo(String info) {
	this.info = info;
    }

    public void setTranslation(String translation) {
	this.translation = translation;
    }

    public void setTransliteration(String transliteration) {
	this.transliteration = transliteration;
    }

    public void setType(byte type) {
	this.type = type;
    }
}
