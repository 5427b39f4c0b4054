/*
 * Holds one name written in Manuel de Codage text, read from XML with its name type,
 * transliteration and variant flag, and turns that text into a list of glyph characters.
 * getHieroglyphs parses the text with a shared LayoutParser and walks the node tree through
 * collectGlyphs. The name type decides whether glyphs outside cartouche nodes are kept. The result
 * is cached in hieroglyphs: setManuelDeCodage rebuilds it at once, while setNameType only clears
 * it for the next call.
 */
package es.belralin.android.hieroglyphs.model;

import app.brabetia.layout.BesideNode;
import app.brabetia.layout.CartoucheNode;
import app.brabetia.layout.GlyphCodes;
import app.brabetia.layout.GroupNode;
import app.brabetia.layout.BrabetiaNode;
import app.brabetia.layout.LayoutParser;
import app.brabetia.layout.LigatureNode;
import app.brabetia.layout.Node;
import app.brabetia.layout.OverNode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;

public class Cartouche implements Serializable {
    
    private static final long serialVersionUID = -2623610213723525592L;

    public enum NameType {
	HORUS, NEBTI, GOLDEN_HORUS, PRENOMEN, NOMEN;
    }
    
    /**
     * One parser instance is shared by every Cartouche.
     */
    private static final LayoutParser mdcParser = new LayoutParser();
    
    @Attribute(required=false)
    protected boolean variant;
    
    @Element
    protected String manuelDeCodage;
    
    @Element(required=false)
    protected NameType nameType;
    
    @Element(required=false)
    protected String transliteration;
    
    /**
     * pharaoh and hieroglyphs have no XML annotation, so Simple XML does not read them; pharaoh is
     * set only through setPharaoh.
     */
    protected Pharaoh pharaoh;
    
    protected List<Character> hieroglyphs;
    
    /**
     * Depth-first walk that adds glyphs only while inCartouche is true. A CARTOUCHE node turns the
     * flag on for its items, so when the flag starts false only glyphs inside cartouche nodes are
     * kept. Node types not listed fall to default and add nothing.
     */
    private void collectGlyphs(List<Node> nodes, List<Character> hieroglyphs, boolean inCartouche) {
	for (Node node : nodes) {
	    switch (node.getType()) {
	    case GROUP:
		collectGlyphs(((GroupNode) node).children, hieroglyphs, inCartouche);
		break;
	    case OVER:
		// Upper is visited before lower, so stacked glyphs come out top first.
		List<Node> a = new ArrayList<Node>();
		OverNode overNode = (OverNode)node;
		a.add(overNode.upper);
		a.add(overNode.lower);
		collectGlyphs(a, hieroglyphs, inCartouche);
		break;
	    case BESIDE:
		collectGlyphs(((BesideNode)node).children, hieroglyphs, inCartouche);
		break;
	    case LIGATURE:
		if (inCartouche) {
		    // A ligature lists several codes joined by '&'; each code adds its own character, in
		    // order.
		    String[] gardinerCodes = ((LigatureNode)node).text.split("\\&");
		    for (int i = 0; i < gardinerCodes.length; i++) {
			hieroglyphs.add(GlyphCodes.codeToChar.get(gardinerCodes[i]));
		    }
		}
		break;
	    case BRABETIA:
		if (inCartouche) {
		    hieroglyphs.add(GlyphCodes.codeToChar.get(((BrabetiaNode)node).glyph));
		}
		break;
	    case CARTOUCHE:
		collectGlyphs(((CartoucheNode)node).items, hieroglyphs, true);
		break;
	    default:
		break;
	    }
	}
    }
    
    /**
     * Result is cached until manuelDeCodage or nameType is set again.
     */
    public List<Character> getHieroglyphs() {
	if (this.hieroglyphs == null) {
	    this.hieroglyphs = new ArrayList<Character>(16);
	    
	    // Horus and Golden Horus names keep every glyph unless the text contains "<3" or "<1".
	    // Nomen and prenomen names keep every glyph unless it contains "<1". Nebti or a null type
	    // keeps only glyphs inside cartouche nodes. For example, a NOMEN whose text has no "<1"
	    // yields all its glyphs, while the same text with "<1" yields only those inside cartouche
	    // nodes. For those four types manuelDeCodage must not be null, since contains is called on
	    // it.
	    boolean inCartouche = 
		((NameType.HORUS.equals(getNameType()) 
			|| NameType.GOLDEN_HORUS.equals(getNameType())) 
			    && !(this.manuelDeCodage.contains("<3") || this.manuelDeCodage.contains("<1")))
			    || ((NameType.NOMEN.equals(getNameType()) || NameType.PRENOMEN.equals(getNameType())) 
				    && !this.manuelDeCodage.contains("<1")); 
	    collectGlyphs(mdcParser.parse(this.manuelDeCodage), this.hieroglyphs, inCartouche);
	}
	return this.hieroglyphs;
    }
    
    public String getManuelDeCodage() {
	return this.manuelDeCodage;
    }
    
    public NameType getNameType() {
        return this.nameType;
    }

    public Pharaoh getPharaoh() {
        return this.pharaoh;
    }

    public String getTransliteration() {
        return this.transliteration;
    }
    
    public boolean isVariant() {
        return this.variant;
    }

    public void setManuelDeCodage(String manuelDeCodage) {
	this.manuelDeCodage = manuelDeCodage;
	// Clearing first makes getHieroglyphs rebuild from the new text instead of returning the old
	// cache. The rebuild uses the current nameType, so setting nameType afterwards clears this
	// result again.
	this.hieroglyphs = null;
	getHieroglyphs();
    }

    public void setNameType(NameType nameType) {
        this.nameType = nameType;
        this.hieroglyphs = null;
    }

    public void setPharaoh(Pharaoh pharaoh) {
        this.pharaoh = pharaoh;
    }

    public void setTransliteration(String transliteration) {
        this.transliteration = transliteration;
    }

    public void setVariant(boolean variant) {
        this.variant = variant;
    }

}
