/*
 * Represents glyphs fused into one ligature and works out how to draw them. resolveLayout
 * serializes the parts into a text key and looks the key up in GlyphTable, falling back to one
 * default metrics object per glyph leaf when the table has no match. The three private helpers
 * walk the same subtree shapes: glyph leaves, nested ligatures, and beside, over and group nodes,
 * while any other node type contributes nothing. computeLevel separately sets level to the
 * smallest glyph count found in the parts.
 */
package app.brabetia.layout;

import app.brabetia.layout.GlyphTable.GlyphMetrics;
import app.brabetia.layout.GlyphTable.TableEntry;

import java.util.ArrayList;
import java.util.List;

public class LigatureNode extends Node {
	public String text;
	public int level;
	public List<Node> parts;
	
	public List<GlyphMetrics> glyphMetrics;
	
	public LigatureNode(int level) {
		this.level = level;
	}
	
	/**
	 * Gathers glyph leaves depth-first, left to right with upper before lower, so Over(A,
	 * Beside(B, C)) gives [A, B, C].
	 */
	private List<BrabetiaNode> collectHieroglyphs(Node parent) {
		List<BrabetiaNode> glyphs = new ArrayList<BrabetiaNode>();
		
		if (parent instanceof BrabetiaNode) {
			glyphs.add((BrabetiaNode) parent);
			
		} else if (parent instanceof LigatureNode) {
			LigatureNode node = (LigatureNode) parent;
			
			for (Node child : node.parts)
				glyphs.addAll(collectHieroglyphs(child));

		} else if (parent instanceof BesideNode) {
			BesideNode node = (BesideNode) parent;
			
			for (Node child : node.children)
				glyphs.addAll(collectHieroglyphs(child));

		} else if (parent instanceof OverNode) {
			OverNode node = (OverNode) parent;
			
			glyphs.addAll(collectHieroglyphs(node.upper));
			glyphs.addAll(collectHieroglyphs(node.lower));

		} else if (parent instanceof GroupNode) {
			GroupNode node = (GroupNode) parent;
			
			for (Node child : node.children)
				glyphs.addAll(collectHieroglyphs(child));
		}
		
		return glyphs;
	}
	
	private int minLevelOf(Node parent) {
		// 100 is the ceiling returned when no glyph is found, such as for an empty subtree or an
		// unhandled node type.
		int level = 100;
		
		if (parent instanceof BrabetiaNode) {
			level = ((BrabetiaNode) parent).count;
			
		} else if (parent instanceof LigatureNode) {
			LigatureNode node = (LigatureNode) parent;
			
			for (Node child : node.parts)
				level = Math.min(level, minLevelOf(child));

		} else if (parent instanceof BesideNode) {
			BesideNode node = (BesideNode) parent;
			
			for (Node child : node.children)
				level = Math.min(level, minLevelOf(child));

		} else if (parent instanceof OverNode) {
			OverNode node = (OverNode) parent;
			
			level = Math.min(minLevelOf(node.upper), minLevelOf(node.lower));

		} else if (parent instanceof GroupNode) {
			GroupNode node = (GroupNode) parent;
			
			for (Node child : node.children)
				level = Math.min(level, minLevelOf(child));
		}
		
		return level;
	}
	
	/**
	 * Parts are joined by '&', beside children by '*', over as upper:lower, and group children run
	 * together inside parentheses, so Beside(A, Over(B, C)) gives "A*B:C".
	 */
	private StringBuilder textOf(Node parent) {
		StringBuilder text = new StringBuilder();
		
		if (parent instanceof BrabetiaNode) {
			text.append(((BrabetiaNode) parent).glyph);
			
		} else if (parent instanceof LigatureNode) {
			LigatureNode node = (LigatureNode) parent;
			
			for (Node child : node.parts) {
				if (text.length() > 0)
					text.append('&');
				
				text.append(textOf(child));
			}

		} else if (parent instanceof BesideNode) {
			BesideNode node = (BesideNode) parent;
			
			for (int i = 0; i < node.children.size(); i++) {
				Node child = node.children.get(i);
				text.append(textOf(child));
				
				if (i < node.children.size() - 1)
					text.append('*');
			}

		} else if (parent instanceof OverNode) {
			OverNode node = (OverNode) parent;
			
			text.append(textOf(node.upper));
			text.append(':');
			text.append(textOf(node.lower));

		} else if (parent instanceof GroupNode) {
			GroupNode node = (GroupNode) parent;
			
			text.append('(');
			for (Node child : node.children)
				text.append(textOf(child));
			text.append(')');
		}
		
		return text;
	}
	
	public void computeLevel() {
		// Replaces the level given to the constructor, and with empty parts it stays 100.
		this.level = 100;
		
		for (Node child : parts)
			this.level = Math.min(this.level, minLevelOf(child));
	}
	
	public void resolveLayout() {
		// Runs only once, because after metrics are set later calls change nothing, even if parts
		// change.
		if (glyphMetrics == null) {
			StringBuilder text = new StringBuilder();
			
			// Nested ligatures use the same '&' separator, so the key is flat however deep the
			// nesting goes.
			for (Node node : parts) {
				if (text.length() > 0)
					text.append('&');
				
				text.append(textOf(node));
			}
			
			this.text = text.toString();
			
			TableEntry entry = GlyphTable.findEntry(this.text);
			
			if (entry != null) {
				glyphMetrics = entry.getMetrics();
				
			} else {
				glyphMetrics = new ArrayList<GlyphMetrics>();
				
				List<BrabetiaNode> nodes = new ArrayList<BrabetiaNode>();
				
				for (int i = 0; i < parts.size(); i++)
					nodes.addAll(collectHieroglyphs(parts.get(i)));
				
				// The fallback gives each glyph leaf identical metrics, one per leaf in collection
				// order.
				for (int i = 0; i < nodes.size(); i++) {
					glyphMetrics.add(new GlyphMetrics(100, 0, 100, 100, 100));
				}
			}
		}
	}

	@Override
	public NodeType getType() {
		return NodeType.LIGATURE;
	}
}
