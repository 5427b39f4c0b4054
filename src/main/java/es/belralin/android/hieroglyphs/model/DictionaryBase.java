/*
 * Base dictionary entry holding a Manuel de Codage string and the glyph string derived from it.
 * getHieroglyphs parses the code with a shared LayoutParser, flattens every glyph of the node tree
 * into one shared StringBuilder through collectGlyphs, and caches the result. The cache is
 * transient: after Java deserialization, readObject rebuilds it and reports to the static progress
 * callback. setManuelDeCodage also rebuilds it at once.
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

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.SerializerProgress;

public class DictionaryBase implements DictionaryEntry, Serializable {

    private static final long serialVersionUID = -8965930599813818526L;
    /**
     * Static, so one callback receives progress for every entry deserialized after setProgress;
     * while it is null, nothing is reported.
     */
    private static SerializerProgress progress;
    
    /**
     * One list shared by all instances and reused by getWords.
     */
    private static final List<DictionaryBase> words = new ArrayList<DictionaryBase>(1);
    
    /**
     * One buffer serves every instance; getHieroglyphs clears it before each build.
     */
    private static final StringBuilder hierosSB = new StringBuilder(32);
    
    private static final LayoutParser mdcParser = new LayoutParser();
    
    @Element
    protected String manuelDeCodage;
    
    protected transient String hieroglyphs;
    
    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
	ois.defaultReadObject();
	// The transient cache comes back null from defaultReadObject, so it is rebuilt here before the
	// entry is handed out.
	getHieroglyphs();
	if (DictionaryBase.progress != null) {
	    DictionaryBase.progress.progress();
	}
    } 
    
    public static void setProgress(SerializerProgress progress) {
	DictionaryBase.progress = progress;
    }

    /**
     * Unlike the cartouche walk, this keeps every glyph wherever it sits. OVER visits upper before
     * lower, and a ligature adds one character per '&'-separated code.
     */
    protected void collectGlyphs(List<Node> nodes, StringBuilder hieroglyphs) {
	for (Node node : nodes) {
	    switch (node.getType()) {
	    case GROUP:
		collectGlyphs(((GroupNode) node).children, hieroglyphs);
		break;
	    case OVER:
		List<Node> a = new ArrayList<Node>();
		OverNode overNode = (OverNode)node;
		a.add(overNode.upper);
		a.add(overNode.lower);
		collectGlyphs(a, hieroglyphs);
		break;
	    case BESIDE:
		collectGlyphs(((BesideNode)node).children, hieroglyphs);
		break;
	    case LIGATURE:
		String[] gardinerCodes = ((LigatureNode)node).text.split("\\&");
		for (int i = 0; i < gardinerCodes.length; i++) {
		    hieroglyphs.append(GlyphCodes.codeToChar.get(gardinerCodes[i]));
		}
		break;
	    case BRABETIA:
		hieroglyphs.append(GlyphCodes.codeToChar.get(((BrabetiaNode)node).glyph));
		break;
	    case CARTOUCHE:
		collectGlyphs(((CartoucheNode)node).items, hieroglyphs);
		break;
	    default:
		break;
	    }
	}
    }
    
    @Override
    public String getHieroglyphs() {
	if (this.hieroglyphs == null) {
	    hierosSB.setLength(0);
	    collectGlyphs(mdcParser.parse(this.manuelDeCodage), hierosSB);
	    this.hieroglyphs = hierosSB.toString();
	}
	return this.hieroglyphs;
    }
    
    public String getManuelDeCodage() {
	return this.manuelDeCodage;
    }
    
    @Override
    public List<DictionaryBase> getWords() {
	// The returned list is the shared static one, so a later getWords call on any entry replaces
	// its single element; callers must finish with the list before calling again.
	words.clear();
	words.add(this);
	return words;
    }
    
    public void setManuelDeCodage(String manuelDeCodage) {
	this.manuelDeCodage = manuelDeCodage;
	this.hieroglyphs = null;
	getHieroglyphs();
    }
}
