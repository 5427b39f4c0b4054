/*
 * One god read from XML: a required name, transliteration and glyphs as a Cartouche, plus an
 * optional image, translation and list of epithets. Gods holds these in an inline list.
 */
package es.belralin.android.hieroglyphs.model;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class God implements Serializable {

    private static final long serialVersionUID = 5328972200312190123L;

    @Element
    private String name;

    @Element(required=false)
    private String image;

    @Element(required=false)
    private String translation;

    @Element
    private String transliteration;

    /**
     * As a Cartouche, its glyph list depends on the Cartouche's nameType, as computed in
     * getHieroglyphs.
     */
    @Element
    private Cartouche hieroglyphs;

    /**
     * Not inline, so epithets sit inside a wrapping element; when that element is absent the field
     * stays null rather than an empty list.
     */
    @ElementList(required=false)
    private List<Epithet> epithets;

    public List<Epithet> getEpithets() {
	return this.epithets;
    }

    public Cartouche getHieroglyphs() {
	return this.hieroglyphs;
    }

    public String getImage() {
	return this.image;
    }

    public String getName() {
	return this.name;
    }

    public String getTranslation() {
	return this.translation;
    }

    public String getTransliteration() {
	return this.transliteration;
    }

    public void setEpithets(List<Epithet> epithets) {
	this.epithets = epithets;
    }

    public void setHieroglyphs(Cartouche hieroglyphs) {
	this.hieroglyphs = hieroglyphs;
    }

    public void setImage(String image) {
	this.image = image;
    }

    public void setName(String name) {
	this.name = name;
    }

    public void setTranslation(String translation) {
	this.translation = translation;
    }

    public void setTransliteration(String transliteration) {
	this.transliteration = transliteration;
    }
}
