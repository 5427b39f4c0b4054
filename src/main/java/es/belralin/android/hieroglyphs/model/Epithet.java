/*
 * An epithet read from XML: its glyphs as a Cartouche, a required transliteration and an optional
 * translation; God keeps these in its epithets list.
 */
package es.belralin.android.hieroglyphs.model;

import java.io.Serializable;

import org.simpleframework.xml.Element;

public class Epithet implements Serializable {

    private static final long serialVersionUID = -2147233095479309415L;


    /**
     * As a Cartouche, its glyph list follows the name-type rules in Cartouche.getHieroglyphs;
     * without a nameType, only glyphs inside cartouche nodes are collected.
     */
    @Element
    private Cartouche hieroglyphs;

    @Element(required=false)
    private String translation;

    @Element
    private String transliteration;

    public Cartouche getHieroglyphs() {
	return this.hieroglyphs;
    }

    public String getTranslation() {
	return this.translation;
    }

    public String getTransliteration() {
	return this.transliteration;
    }

    public void setHieroglyphs(Cartouche hieroglyphs) {
	this.hieroglyphs = hieroglyphs;
    }

    public void setTranslation(String translation) {
	this.translation = translation;
    }

    public void setTransliteration(String transliteration) {
	this.transliteration = transliteration;
    }
}
