/*
 * Turns a compact text notation for hieroglyph layouts into a tree of layout nodes in two passes.
 * parse scans the string once into a flat list of RenderSettings tokens, where each modifier
 * (rotation, size, options in braces) changes the token still being built until the next token
 * pushes it. layoutTokens walks those tokens with a buffer of operands and at most one pending
 * ligature, over and beside operator, and the attach helpers move the last operands from the
 * buffer into the operator node; groups and cartouches recurse one level deeper. resolveNested
 * then calls computeLevel and resolveLayout on the ligatures it reaches. Token, row and buffer
 * lists are instance fields reused across calls, so each parse clears what the previous one built.
 */
package app.brabetia.layout;

import android.util.Log;

import app.brabetia.layout.RenderSettings.Alignment;
import app.brabetia.layout.RenderSettings.Direction;
import app.brabetia.layout.RenderSettings.Marker;
import app.brabetia.layout.RenderSettings.Rotation;
import app.brabetia.layout.ShadingFrame.Anchor;

import es.belralin.android.hieroglyphs.model.Transliteration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LayoutParser {
	
	/**
	 * Token list built by parse; cleared at the start of each parse and handed to layoutTokens at
	 * level 0.
	 */
	private final List<RenderSettings> elements = new ArrayList<RenderSettings>(128);
	
	/**
	 * Row and buffer lists indexed by nesting depth (0 for the top level, one more per group or
	 * cartouche) and reused rather than reallocated; layoutTokens clears the pair for its level on
	 * entry, so a list it returned is emptied the next time that level is laid out.
	 */
	private List<List<Node>> levelRows = new ArrayList<List<Node>>(4);
	private List<List<Node>> levelBuffers = new ArrayList<List<Node>>(4);
	/**
	 * Holds the tokens between a cartouche or serekh start and its end; cleared before each use.
	 */
	private List<RenderSettings> cartoucheBuffer = new ArrayList<RenderSettings>(64);
		
	/**
	 * Maps a phonetic code to a glyph code through the reverse transliteration map, with every
	 * "Aa" turned into "J". An unknown code is split into a prefix and a suffix, starting with the
	 * longest prefix, and both halves are resolved recursively; a split where both resolve gives
	 * "first-second", and since halves may be split again the result can hold several '-'-joined
	 * codes. When nothing resolves it throws, naming both the code and the whole input.
	 */
	private String phoneticToGardiner(String gc, String input) {
		
		String hc = Transliteration.transliterationReverseMap.get(gc);
		
		if(hc == null) {
			
			// try to split an unknown code into two known codes
			int len = gc.length()-1;
			for(int i = len; i > 0; i--) {
				String sub1 = gc.substring(0, i);
				String sub2 = gc.substring(i);
				String s1 = phoneticToGardiner(sub1, input);
				String s2 = phoneticToGardiner(sub2, input);
				if(s1 != null && s2 != null) {
					hc = s1.replace("Aa", "J") + "-" + s2.replace("Aa", "J");
					break;
				}
			}
			
			if(hc == null) {
				hc = "";
			}
		}
		
		// Applied again here because a direct map hit has not been through the replacement yet.
		hc = hc.replace("Aa", "J");
		
		if("".equals(hc)) {
			throw new RuntimeException("Unknown gardiner code: " + gc + " " + input);
		}
		
		return hc;
	}
	
	/**
	 * Builds the node list for one nesting level. Operators sit between their operands in the
	 * token stream, so when one is seen the left operand is already in the buffer; the operator
	 * stays pending until the next operator, reset, section or the end, by which time its right
	 * operand is buffered too. Beside binds tighter than over: A:B*C gives an over with A above a
	 * beside of B and C, while A*B:C gives an over with the beside [A, B] above C.
	 */
	private List<Node> layoutTokens(List<RenderSettings> elements, int level) {
		
		// Levels are entered one deeper at a time, so adding a single list is enough to make index
		// level exist.
		if(levelRows.size() <= level) {
			levelRows.add(new ArrayList<Node>(64));
		}
		if(levelBuffers.size() <= level) {
			levelBuffers.add(new ArrayList<Node>(32));
		}
		
		final List<Node> rows = levelRows.get(level);
		final List<Node> buffer = levelBuffers.get(level);
		rows.clear();
		buffer.clear();
	
		// Null means no operator of that kind is pending.
		LigatureNode ligature = null;
		OverNode over = null;
		BesideNode beside = null;
		
		for(int eli = 0; eli < elements.size(); eli++) {
			RenderSettings el = elements.get(eli);
	
			switch(el.marker) {

			// A section break first settles pending operators, flushing the results straight to
			// rows, then starts a SectionNode carrying the token's direction and alignment.
			case NEW_SECTION: 
				if(ligature != null) {
					attachLigature(ligature, buffer, rows, beside, over, true);
					ligature = null;
				}
				
				if(beside != null) {
					attachBeside(buffer, rows, beside, over, true);
					beside = null;
					over = null;
				} else if(over != null) {
					attachOver(buffer, rows, beside, over, true);
					over = null;
				} else {
					rows.addAll(buffer);
				}
				
				buffer.clear();
				SectionNode sn = new SectionNode();
				rows.add(sn);
				sn.horizontal = el.direction == Direction.HORIZONTAL;
				sn.alignment = el.alignment;
				break;
				
			case SPACE:
				buffer.add(new ShadingFrame(Anchor.SPACE));
				break;

			// A second ligature while one is pending resolves the first with the last two buffer
			// nodes and returns it to the buffer, so A^B^C makes the first ligature the left part
			// of the second.
			case LIGATURE: {
				if(ligature != null) {
					attachLigature(ligature, buffer, rows, beside, over, false);
				}
				ligature = new LigatureNode(el.size);
				break;

			}
			
			
			// A pending ligature and beside are settled first and become the upper operand; a
			// previous over is attached back into the buffer, so A:B:C nests the first over above
			// C.
			case OVER: {
				if(ligature != null) {
					attachLigature(ligature, buffer, rows, beside, over, false);
					ligature = null;
				}
				if(beside != null) {
					attachBeside(buffer, rows, beside, over, false);
					beside = null;
					over = null;
				} 
				if(over != null) {
					attachOver(buffer, rows, beside, over, false);
				}
				over = new OverNode(el.spacing);
				break;

			}

			// attachBeside consumes a pending over, so over is cleared; the new beside then
			// replaces the old reference.
			case BESIDE: {
				if(ligature != null) {
					attachLigature(ligature, buffer, rows, beside, over, false);
					ligature = null;
				}
				if(beside != null) {
					attachBeside(buffer, rows, beside, over, false);
					over = null;
				}
				beside = new BesideNode();
				break;		
			}

			// Glyphs only enter the buffer; the operators decide later where they end up.
			case GARDINER: {
				buffer.add(new BrabetiaNode(el.label, el.rotation, el.size));
				break;
			}
								
			// A closing shading frame ends the ligature's operands, so a pending ligature is
			// resolved first; with no beside or over pending it goes straight to rows.
			case SHADING_END: {
				if(ligature != null) {
					attachLigature(ligature, buffer, rows, beside, over, true);
					ligature = null;
				}
				buffer.add(new ShadingFrame(Anchor.END));
				break;
			}
			case SHADING_BEGIN: {
				buffer.add(new ShadingFrame(Anchor.BEGIN));
				break;
			}
			case SHADING_VERT: {
				buffer.add(new ShadingFrame(Anchor.VERT));
				break;
			}
			case SHADING_HORIZ: {
				buffer.add(new ShadingFrame(Anchor.HORIZ));
				break;
			}
			case SHADING_Q1: {
				buffer.add(new ShadingFrame(Anchor.Q1));
				break;
			}
			case SHADING_Q2: {
				buffer.add(new ShadingFrame(Anchor.Q2));
				break;
			}
			case SHADING_Q3: {
				buffer.add(new ShadingFrame(Anchor.Q3));
				break;
			}
			case SHADING_Q4: {
				buffer.add(new ShadingFrame(Anchor.Q4));
				break;
			}
			case SHADING_Q12: {
				buffer.add(new ShadingFrame(Anchor.Q12));
				break;
			}
			case SHADING_Q13: {
				buffer.add(new ShadingFrame(Anchor.Q13));
				break;
			}
			case SHADING_Q24: {
				buffer.add(new ShadingFrame(Anchor.Q24));
				break;
			}
			case SHADING_Q34: {
				buffer.add(new ShadingFrame(Anchor.Q34));
				break;
			}

			case SHADING_ALL: {
				buffer.add(new ShadingFrame(Anchor.ALL));
				break;
			}
			
			// A reset (from '-' or a space) closes the current cluster: pending operators are
			// attached with flush, any remaining buffer goes to rows, and the buffer starts empty.
			case RESET: {
				if(ligature != null) {
					attachLigature(ligature, buffer, rows, beside, over, true);
					ligature = null;
				}
				if(beside != null) {
					attachBeside(buffer, rows, beside, over, true);
					beside = null;
					over = null;
				} else if(over != null) {
					attachOver(buffer, rows, beside, over, true);
					if(!buffer.isEmpty()) {
						rows.addAll(buffer);
					}
					over = null;
				} else {
					rows.addAll(buffer);
				}
				buffer.clear();
				break;
			}
				
			
			// An end reached here was not consumed by a GROUP_START scan at this level and is
			// ignored.
			case GROUP_END:
				break;
				
			// Collects the tokens up to the matching GROUP_END, counting nested starts and ends,
			// and moves eli onto that end so the outer loop skips them; the contents are laid out
			// one level deeper. The group is the right operand of any pending operator, so it is
			// combined at once instead of waiting for the next operator.
			case GROUP_START: {
				List<RenderSettings> groupEl = new ArrayList<RenderSettings>(elements.size());
				int depth = 1;
				int i = eli+1;
				while(i < elements.size()) {
					if(elements.get(i).marker == Marker.GROUP_START) {
						depth++;
					} 
					if(elements.get(i).marker == Marker.GROUP_END) {
						depth--;
					}
					
					if(depth != 0) {
						groupEl.add(elements.get(i));
					} else {
						eli = i;
						break;
					}
					
					i++;
				}
				
				// The group and the node before it become the ligature's two parts.
				if(ligature != null) {
					ligature.parts = new ArrayList<Node>(2);
					ligature.parts.add(buffer.get(buffer.size()-1));
					buffer.remove(buffer.size()-1);
					ligature.parts.add(new GroupNode(layoutTokens(groupEl, level+1)));
					buffer.add(ligature);
					ligature = null;
					// A pending beside or over takes the ligature as its last operand later on.
					continue;
				}
				// With an over pending, the last buffer node and the group form the beside and the
				// first buffer node becomes the over's upper part, as in A:B*(C); without one,
				// every buffered node becomes a beside child along with the group.
				if(beside != null) {
					beside.children = new ArrayList<Node>(2);
					if(over != null) {
						beside.children.add(buffer.get(buffer.size()-1));
						buffer.remove(buffer.size()-1);
						beside.children.add(new GroupNode(layoutTokens(groupEl, level+1)));	
						over.upper = buffer.get(0);
						over.lower = beside;
						buffer.clear();
						buffer.add(over);
						over = null;
					} else {
						beside.children.addAll(buffer);
						beside.children.add(new GroupNode(layoutTokens(groupEl, level+1)));
						buffer.clear();
						buffer.add(beside);
					}
					beside = null;
					continue;
				}
				if(over != null) {
					over.upper = buffer.get(0);
					over.lower = new GroupNode(layoutTokens(groupEl, level+1));
					buffer.clear();
					buffer.add(over);
					over = null;
					continue;
				}
				
				// With nothing pending, earlier buffered nodes move to rows so the group starts a
				// fresh buffer and can be the left operand of a following operator.
				if(buffer.size() > 0) {
					rows.addAll(buffer); 
					buffer.clear();
					buffer.add(new GroupNode(layoutTokens(groupEl, level+1)));
				} else {
					buffer.add(new GroupNode(layoutTokens(groupEl, level+1)));
				}
				break;
			}
			
			// Settles pending operators and the buffer into rows, then gathers tokens up to the
			// first cartouche or serekh end, without counting nesting, and lays them out one level
			// deeper. If no end follows, eli still moves to the last token so the outer loop stops
			// there.
			case CARTOUCHE_START:
			case SEREKH_START: {
				if(ligature != null) {
					attachLigature(ligature, buffer, rows, beside, over, false);
					ligature = null;
				}
				if(beside != null) {
					attachBeside(buffer, rows, beside, over, true);
					beside = null;
					over = null;
				} else if(over != null) {
					attachOver(buffer, rows, beside, over, true);
					over = null;
				} else {
					rows.addAll(buffer);
				}
				
				buffer.clear();
				cartoucheBuffer.clear();
				
				int k = eli+1;
				Marker startMarker = el.marker;
				for(; k < elements.size(); k++) {
					if(elements.get(k).marker == Marker.CARTOUCHE_END || elements.get(k).marker == Marker.SEREKH_END) {
						eli = k;
						break;
					}
					if(eli < k) {
						eli = k;
					}
					
					cartoucheBuffer.add(elements.get(k));
					
				}
				CartoucheNode cn = new CartoucheNode(layoutTokens(cartoucheBuffer, level+1));
				cn.marked = startMarker == Marker.CARTOUCHE_START || startMarker == Marker.CARTOUCHE_END;
				// reversed follows the H option of the start marker; the X and Y numbers are
				// shifted by two into the start and end indices, so '<1{X3}' gives startIndex 5.
				cn.reversed = el.direction == Direction.HORIZONTAL;
				cn.startIndex = el.offset + 2;
				cn.endIndex = el.indent + 2;
				rows.add(cn);
				break;
			}
			}
		}

		
		// End of input acts like a flushing reset for anything still pending.
		if(ligature != null) {
			attachLigature(ligature, buffer, rows, beside, over, true);
		}
		
		if(beside != null) {
			attachBeside(buffer, rows, beside, over, true);
		} else if(over != null) {
			attachOver(buffer, rows, beside, over, true);
		} else if(buffer.size() > 0) {
			rows.addAll(buffer);
		}
		
		resolveNested(rows);
		
		return rows;
	}
	
	
	/**
	 * Depth-first walk that calls computeLevel and resolveLayout on each ligature it meets;
	 * container nodes recurse into their children, and an over into its upper and lower nodes
	 * through one-element lists. A ligature's own parts are not walked.
	 */
	private static void resolveNested(List<Node> rows) {
		for(Node n : rows) {
			List<Node> list = null;
			switch(n.getType()) {
			case BESIDE: {
				list = ((BesideNode) n).children;
				break;
			}
			case GROUP: {
				list = ((GroupNode) n).children;
				break;
			}
			case OVER: {
				OverNode o = (OverNode) n;
				resolveNested(Arrays.asList(o.upper));
				list = Arrays.asList(o.lower);
				break;
			}
			case LIGATURE: {
				LigatureNode ln = (LigatureNode) n;
				ln.computeLevel();
				ln.resolveLayout();
				break;
			}
			
			case CARTOUCHE:
				list = ((CartoucheNode) n).items;
				break;
			case SHADING_GROUP:
				list = ((ShadingGroup) n).children;
				break;
			default:
			}
			
			if(list != null) {
				resolveNested(list);
			}
		}
	}
	
	
	/**
	 * Moves the last two operands (plus adjacent shading) out of the buffer into the beside node.
	 * With a pending over, what is left of the buffer becomes its upper part and the beside its
	 * lower part. flush puts the result in rows, otherwise back in the buffer for further
	 * combining.
	 */
	private static void attachBeside(List<Node> buffer, List<Node> rows, BesideNode beside, OverNode over, boolean flush) {
		beside.children = new ArrayList<Node>();
		
		
		int glyphCount = 0;
		int boundary = -1;
		
		
		// More nodes than the two operands (three when the first belongs to a pending over) means
		// shading frames are mixed in, so the split point is searched for instead of taking the
		// last two.
		if((buffer.size() > 2 && over == null) || (buffer.size() > 3 && over != null)) {
			
			// walk back to the second non-shading node from the end
			for(int l = buffer.size()-1; l >= 0; l--) {
				
				if(!Node.NodeType.SHADING.equals(buffer.get(l).getType())) {
					glyphCount++;
					if(glyphCount == 2) {
						boundary = l;
						// take a shading node directly in front of it as well
						if(l > 0 && Node.NodeType.SHADING.equals(buffer.get(l-1).getType())) {
							boundary = l-1;
						}
						break;
					}
				}
				// Shading nodes passed on the way back fall inside the range; with fewer than two
				// glyphs the boundary ends at 0 and the whole buffer is taken.
				boundary = l;
			}
			
			
			// For [A, '[', B, C, ']'] the walk stops at B, the shading before it moves the
			// boundary to 1, and the beside gets '[', B, C, ']' while A stays for the over.
			int size = buffer.size();
			for(int l = boundary; l < size; l++) {
				beside.children.add(buffer.get(l));
			}
			
			// Removes size minus boundary nodes from the end, the same ones just copied.
			for(int l = boundary; l < size; l++) {
				buffer.remove(buffer.size()-1);
			}
			
		} else {
		
			// Needs at least two buffered nodes.
			beside.children.add(buffer.get(buffer.size()-2));
			beside.children.add(buffer.get(buffer.size()-1));
			buffer.remove(buffer.size()-1);
			buffer.remove(buffer.size()-1);
		}
		if(over != null) {
			// Several leftovers, such as a glyph with its shading, are wrapped together as the
			// upper part.
			if(buffer.size() > 1) {
				over.upper = new ShadingGroup(new ArrayList<Node>(buffer));
				buffer.clear();
			} else {
				over.upper = buffer.get(buffer.size()-1);
				buffer.remove(buffer.size()-1);
			}
			
			over.lower = beside;
			if(flush) {
				rows.add(over);
			} else {
				buffer.add(over);
			}
		} else {
			if(flush) {
				rows.add(beside);
			} else {
				buffer.add(beside);
			}
		}
	}
	
	
	/**
	 * Splits the buffer into the over's upper and lower parts. Two nodes map directly; with three
	 * or four, the positions of the shading frames decide which side each frame belongs to, and a
	 * side with more than one node is wrapped in a ShadingGroup. Any other count, or a layout
	 * matching none of the patterns, throws.
	 */
	private static void attachOver(List<Node> buffer, List<Node> rows, BesideNode beside, OverNode over, boolean flush) {
		
		switch(buffer.size()) {
		
		case 4:
		case 3:
			List<Node> upper = new ArrayList<Node>();
			List<Node> lower = new ArrayList<Node>();
				
			// Leading shading is upper and takes the next glyph with it unless it is an ALL frame,
			// which leaves that glyph to the lower side; ['[', A, B] gives upper ['[', A] and
			// lower B.
			if(buffer.size() == 3) {
			
				if(Node.NodeType.SHADING.equals(buffer.get(0).getType())) {
					upper.add(buffer.get(0));
					if(!Anchor.ALL.equals(((ShadingFrame) buffer.get(0)).anchor)) { 
						upper.add(buffer.get(1));
					} else {
						lower.add(buffer.get(1));
					}
				} else if(Node.NodeType.SHADING.equals(buffer.get(1).getType()) 
						|| Node.NodeType.SHADING.equals(buffer.get(2).getType())) {
					// Shading in the middle or at the end goes with the lower side, as in [A, S,
					// B] or [A, B, S]; three plain glyphs throw.
					upper.add(buffer.get(0));
					lower.add(buffer.get(1));
				} else {
					throw new RuntimeException("Invalid shading in over");
				}
				lower.add(buffer.get(2));
			
			} else {

				// Four nodes hold two frames: at 0 and 3 they wrap the upper and lower glyph
				// separately, at 0 and 2 both wrap the upper glyph, at 1 and 3 both wrap the lower
				// one.
				if(Node.NodeType.SHADING.equals(buffer.get(0).getType())
						 && Node.NodeType.SHADING.equals(buffer.get(3).getType())) {
					upper.add(buffer.get(0));
					upper.add(buffer.get(1));
					lower.add(buffer.get(2));
				} else if(Node.NodeType.SHADING.equals(buffer.get(0).getType())
						 && Node.NodeType.SHADING.equals(buffer.get(2).getType())) {
					upper.add(buffer.get(0));
					upper.add(buffer.get(1));
					upper.add(buffer.get(2));
				} else if(Node.NodeType.SHADING.equals(buffer.get(1).getType())
						 && Node.NodeType.SHADING.equals(buffer.get(3).getType())) {
					upper.add(buffer.get(0));
					lower.add(buffer.get(1));
					lower.add(buffer.get(2));
				} else {
					throw new RuntimeException("Invalid shading in over");
				}
				lower.add(buffer.get(3));
			}
			
			if(upper.size() > 1) {
				over.upper = new ShadingGroup(upper);
			} else {
				over.upper = upper.get(0);
			}
			if(lower.size() > 1) {
				over.lower =  new ShadingGroup(lower);
			} else {
				over.lower = lower.get(0);
			}
			buffer.clear();
			if(flush) {
				rows.add(over);
			} else {
				buffer.add(over);
			}
			break;
		case 2:
			
			over.upper = buffer.get(0);
			buffer.remove(0);
			over.lower = buffer.get(0);
			buffer.remove(0);
			if(flush) {
				rows.add(over);
			} else {
				buffer.add(over);
			}
			break;
		default:
			throw new RuntimeException("Too much shading in over");
		
		}
	}
	
	/**
	 * Resolves a ligature from the last two buffer nodes. A trailing shading frame and a shading
	 * frame at the very start of the buffer are lifted out first and put back around the ligature,
	 * so the frame encloses the whole ligature. With flush and no beside or over pending the
	 * result goes to rows; otherwise it returns to the buffer where the pending operator can take
	 * it. The buffer must still hold two nodes once those frames are removed.
	 */
	private static void attachLigature(LigatureNode ligature, List<Node> buffer, List<Node> rows, BesideNode beside, OverNode over, boolean flush) {
		
		Node shadeEnd = null;
		Node shadeStart = null;
		if(Node.NodeType.SHADING.equals(buffer.get(buffer.size()-1).getType())) {
			shadeEnd = buffer.get(buffer.size()-1);
			buffer.remove(buffer.size()-1);
		}
		if(Node.NodeType.SHADING.equals(buffer.get(0).getType())) {
			shadeStart = buffer.get(0);
			buffer.remove(0);
		}
		
		ligature.parts = new ArrayList<Node>();
		ligature.parts.add(buffer.get(buffer.size()-2));
		ligature.parts.add(buffer.get(buffer.size()-1));
		buffer.remove(buffer.size()-1);
		buffer.remove(buffer.size()-1);
		if(flush) {
			if(beside == null && over == null) {
				if(shadeStart != null) {
					rows.add(shadeStart);
				}
				rows.add(ligature);
				if(shadeEnd != null) {
					rows.add(shadeEnd);
				}
			} else {
				if(shadeStart != null) {
					buffer.add(shadeStart);
				}
				buffer.add(ligature);
				if(shadeEnd != null) {
					buffer.add(shadeEnd);
				}
			}
		} else {
			if(shadeStart != null) {
				buffer.add(shadeStart);
			}
			buffer.add(ligature);
			if(shadeEnd != null) {
				buffer.add(shadeEnd);
			}
		}
	}

	
	/**
	 * Keeps the token under construction in curr; starting a new token pushes curr unless its
	 * marker is NONE, which stands for an empty slot. Modifiers such as backslash rotation or size
	 * therefore change the most recent token. The final curr is pushed after the loop and the
	 * tokens are laid out from level 0.
	 */
	public List<Node> parse(String str) {
		RenderSettings curr = new RenderSettings(Marker.NONE);
		elements.clear();
		
		for(int si = 0; si < str.length(); si++) {
			final char ch = str.charAt(si);
			switch(ch) {
			// '-' and a space both start a RESET, which ends the current cluster.
			case '-':
				if(curr.marker != Marker.NONE) elements.add(curr);
				curr = new RenderSettings(Marker.RESET);
				break;
			// '>' closes a '<n' marker and carries no token itself.
			case '>':
				break;
			// Each digit 1 to 4 replaces curr with a cartouche or serekh start or end marker; a
			// following '{...}' sets H or V direction and the X and Y numbers on that marker.
			// '<1{HX3}' gives a horizontal CARTOUCHE_START with offset 3.
			case '<':
				int i = si+1;
				while(i < str.length() && Character.isDigit(str.charAt(i))) {
					switch(str.charAt(i)) {
					case '1':
						if(curr.marker != Marker.NONE) elements.add(curr);
						curr = new RenderSettings(Marker.CARTOUCHE_START);
						break;
					case '2':
						if(curr.marker != Marker.NONE) elements.add(curr);
						curr = new RenderSettings(Marker.CARTOUCHE_END);
						break;
					case '3':
						if(curr.marker != Marker.NONE) elements.add(curr);
						curr = new RenderSettings(Marker.SEREKH_START);
						break;
					case '4':
						if(curr.marker != Marker.NONE) elements.add(curr);
						curr = new RenderSettings(Marker.SEREKH_END);	
						break;
					}
					i++;
				}
				
				if(i < str.length() && str.charAt(i) == '{') {
					i++;
					while(i < str.length() && str.charAt(i) != '}') {
						final char c = str.charAt(i);
						switch(c) {						
						case 'H':
							curr.direction = Direction.HORIZONTAL;
							break;
						case 'V':
							curr.direction = Direction.VERTICAL;
							break;
						case 'L':
						case 'R':
							throw new RuntimeException("Left/Right facing not supported");
						case 'X': {
							i++;
							int j = i;
							while(j < str.length() && Character.isDigit(str.charAt(j))) {
								j++;
							}
							curr.offset = Integer.parseInt(str.substring(i, j));
							// j-1 so the i++ at the end of the loop lands on the first non-digit.
							i = j-1;
							break;
						}
						case 'Y': {
							i++;
							int j = i;
							while(j < str.length() && Character.isDigit(str.charAt(j))) {
								j++;
							}
							curr.indent = Integer.parseInt(str.substring(i, j));
							i = j-1;
							break;
						}
						}
						i++;
					}
					i++;
				}
				// si is left on the last consumed character because the for loop advances it once
				// more.
				if(i > si+1) {
					si = i-1;
				}
				break;
				
			// Skips the character after 'v' as part of the vertical shading sign.
			case 'v':
				if(curr.marker != Marker.NONE) elements.add(curr);
				curr = new RenderSettings(Marker.SHADING_VERT);
				si++;
				break;
			// 'h/' is horizontal shading; a lone 'h' is looked up as a phonetic code.
			case 'h':
				if(curr.marker != Marker.NONE) elements.add(curr);
				if(si+1 < str.length() && str.charAt(si+1) == '/') {
					curr = new RenderSettings(Marker.SHADING_HORIZ);
					si++;
				} else {
					curr = new RenderSettings(Marker.GARDINER);
					curr.label = phoneticToGardiner("h", "h");
				}
				break;
				
			// ':' starts an OVER; an optional '{...}' may carry K and digits as the spacing, so
			// ':{K12}' gives 12, and other characters in the braces are skipped.
			case ':':
				if(curr.marker != Marker.NONE) elements.add(curr);
				curr = new RenderSettings(Marker.OVER);
				i = si+1;
				int spacing = 0;
				if(i < str.length() && str.charAt(i) == '{') {
					i++;
					while(i < str.length() && str.charAt(i) != '}') {
						if(str.charAt(i) == 'K') {
							i++;
							while(i < str.length() && Character.isDigit(str.charAt(i))) {
								spacing = spacing*10 + (str.charAt(i)-'0');
								i++;
							}
						} else {
							i++;
						}
					}
					i++;
				}
				curr.spacing = spacing;
				if(i > si+1) {
					si = i-1;
				}
				break;
			
			
			case '[':
				if(curr.marker != Marker.NONE) elements.add(curr);
				curr = new RenderSettings(Marker.SHADING_BEGIN);
				break;
			case ']':
				if(curr.marker != Marker.NONE) elements.add(curr);
				curr = new RenderSettings(Marker.SHADING_END);
				break;
			// '!' starts a section, horizontal by default; '{...}' may hold A followed by b, c, j
			// or t for alignment, and H or V for direction.
			case '!':
				if(curr.marker != Marker.NONE) elements.add(curr);
				curr = new RenderSettings(Marker.NEW_SECTION);
				curr.direction = Direction.HORIZONTAL;
				i = si+1;
				if(i < str.length() && str.charAt(i) == '{') {
					i++;
					while(i < str.length() && str.charAt(i) != '}') {
						switch(str.charAt(i)) {
						case 'A':
							i++;
							if(i < str.length()) {
								switch(str.charAt(i)) {
								case 'b':
									curr.alignment = Alignment.BOTTOM;
									break;
								case 'c':
									curr.alignment = Alignment.CENTER;
									break;
								case 'j':
									curr.alignment = Alignment.JUSTIFIED;
									break;
								case 't':
									curr.alignment = Alignment.TOP;
									break;
								}
							}
							break;
						case 'H':
							curr.direction = Direction.HORIZONTAL;
							break;
						case 'V':
							curr.direction = Direction.VERTICAL;
							break;
						case 'L':
						case 'R':
							throw new RuntimeException("Left Right facing not supported");
						}
						i++;
					}
					i++;
				}
				if(i > si+1) {
					si = i-1;
				}
				break;
			// '..' counts as a single space.
			case '.':
				if(curr.marker != Marker.NONE) elements.add(curr);
				curr = new RenderSettings(Marker.SPACE);
				if(si+1 < str.length() && str.charAt(si+1) == '.') {
					si++;
				}
				break;
			
			// A run of '^' and '&' characters yields one LIGATURE token.
			case '^':
			case '&':
				i = si+1;
				while(i < str.length() && (str.charAt(i) == '^' || str.charAt(i) == '&')) {
					i++;
				}
				if(curr.marker != Marker.NONE) elements.add(curr);
				curr = new RenderSettings(Marker.LIGATURE);
				if(i > si+1) {
					si = i-1;
				}
				break;
				
			case '*':
				if(curr.marker != Marker.NONE) elements.add(curr);
				curr = new RenderSettings(Marker.BESIDE);
				break;
				
			// '/' and '//' both give full shading.
			case '/':
				if(si+1 < str.length() && str.charAt(si+1) == '/') {
					si++;
				}
				if(curr.marker != Marker.NONE) elements.add(curr);
				curr = new RenderSettings(Marker.SHADING_ALL);
				break;
				
			case '(':
				if(curr.marker != Marker.NONE) elements.add(curr);
				curr = new RenderSettings(Marker.GROUP_START);
				break;
				
			// The GROUP_END is pushed at once and curr reset to NONE, so a modifier written right
			// after ')' reaches no token in the list.
			case ')':
				if(curr.marker != Marker.NONE) elements.add(curr);
				curr = new RenderSettings(Marker.GROUP_END);
				elements.add(curr);
				curr = new RenderSettings(Marker.NONE);
				break;

			case '#':
				i = si+1;
				Marker shadeMarker = null;
				int mark = 0;
				// Quarter digits are OR-ed as bits 1,2,4,8; e.g. "#13" gives 1|4 = 5, SHADING_Q13.
				// Combinations without a matching case only log and add no token.
				while(i < str.length() && (Character.isDigit(str.charAt(i)) || str.charAt(i) == 'b' || str.charAt(i) == 'e')) {
					switch(str.charAt(i)) {
					case 'e':
						shadeMarker = Marker.SHADING_END;
						break;
					case 'b':
						shadeMarker = Marker.SHADING_BEGIN;
						break;
					case '1':
						mark |= 1; // Q1
						break;
					case '2':
						mark |= 2; // Q2
						break;
					case '3':
						mark |= 4; // Q3
						break;
					case '4':
						mark |= 8; // Q4
						break;
					}
					i++;
				}
				
				
				if(i > si+1) {
					si = i-1;
				}
				
				if(curr.marker != Marker.NONE) elements.add(curr);
				
				// A 'b' or 'e' anywhere in the run takes precedence over quarter digits.
				if(shadeMarker != null) {
					curr = new RenderSettings(shadeMarker);
				} else {
				
					switch(mark) {
					case 0:
						curr = new RenderSettings(Marker.SHADING_ALL);
						break;
					case 1: // Q1
						curr = new RenderSettings(Marker.SHADING_Q1);
						break;
					case 2: // Q2
						curr = new RenderSettings(Marker.SHADING_Q2);
						break;
					case 4: // Q3
						curr = new RenderSettings(Marker.SHADING_Q3);
						break;
					case 8: // Q4
						curr = new RenderSettings(Marker.SHADING_Q4);
						break;
					case 1 | 2: // Q12
						curr = new RenderSettings(Marker.SHADING_Q12);
						break;
					case 1 | 4: // Q13
						curr = new RenderSettings(Marker.SHADING_Q13);
						break;
					case 2 | 8: // Q24
						curr = new RenderSettings(Marker.SHADING_Q24);
						break;
					case 4 | 8: // Q34
						curr = new RenderSettings(Marker.SHADING_Q34);
						break;
					default:
						Log.d("Hieroglyphs", "Unknown # shading");
						curr = new RenderSettings(Marker.NONE);
					}
				}
				break;
				
			// One or two backslashes followed by R, r or t and digits set rotation, where 1 or 90,
			// 2 or 180 and 3 or 270 pick the angle and other numbers leave it unchanged; digits
			// alone set the size, and no digits or 0 flips the glyph. '\R90' and '\r1' both give
			// R90, '\50' gives size 50.
			case '\\': {
				i = si+1;
				if(i < str.length() && str.charAt(i) == '\\') {
					i = si+2;
				}
				if(i < str.length() && (str.charAt(i) == 'R' || str.charAt(i) == 'r' || str.charAt(i) == 't')) {
					do {
						i++;
					} while(i < str.length() && Character.isDigit(str.charAt(i)));
					
					// With a single backslash si+2 already points past the letter; with two it
					// points at the letter and is moved on.
					int k = si+2;
					if(str.charAt(k) == 'R' || str.charAt(k) == 'r' || str.charAt(k) == 't') k++;
					
					switch(Integer.parseInt(str.substring(k, i))) {
					case 90:
					case 1:
						curr.rotation = Rotation.R90;
						break;
					case 180:
					case 2:
						curr.rotation = Rotation.R180;
						break;
					case 270:
					case 3:
						curr.rotation = Rotation.R270;
						break;
					}
				} else {
					int size = 0;
					while(i < str.length() && Character.isDigit(str.charAt(i))) {
						size = size * 10 + (str.charAt(i) - '0');
						i++;
					}
					if(size != 0) {
						curr.size = size;
					} else {
						curr.rotation = Rotation.FLIP;
					}
				}
				if(i > si+1) {
					si = i-1;
				}
				
				break;
			}
			
			// Braces not consumed by another sign are skipped with their contents; si stops on '}'
			// so the for loop steps past it.
			case '{': 
				i = si+1;
				while(i < str.length() && str.charAt(i) != '}') {
					i++;
				}
				if(i > si+1) {
					si = i;
				}
				break;
			case ' ':
				if(curr.marker != Marker.NONE) elements.add(curr);
				curr = new RenderSettings(Marker.RESET);
				break;
			// Any other character starts a glyph code running up to the next sign character or the
			// end of the string.
			default:
				i = si;
				while(i <= str.length()) {
					if(i == str.length() || "!vh.\\/<>&#()[] -:*^{}".indexOf(str.charAt(i)) != -1) {
						final String gc = str.substring(si, i);
						
						Marker m = Marker.GARDINER;
						// A number directly followed by '>' is a marker, not a glyph: 1 to 4 are
						// cartouche and serekh starts and ends, 0 gives NONE so nothing is added,
						// and other numbers stay glyph codes.
						if(i < str.length() && str.charAt(i) == '>') {
							boolean allDigits = true;
							for(int j = 0; j < gc.length() && allDigits; j++) {
								allDigits &= Character.isDigit(gc.charAt(j));
							}
						
							if(allDigits) {
								switch(Integer.parseInt(gc)) {
								case 0:
									m = Marker.NONE;
									break;
								case 1:
									m = Marker.CARTOUCHE_START;
									break;
								case 2:
									m = Marker.CARTOUCHE_END;
									break;
								case 3:
									m = Marker.SEREKH_START;
									break;
								case 4:
									m = Marker.SEREKH_END;
									break;
								}
							}

						}
						
						if(curr.marker != Marker.NONE) elements.add(curr);
						curr = new RenderSettings(m);
						if(m == Marker.GARDINER) {
							// Codes not in GlyphCodes.codeToChar are read as phonetic and
							// converted, which throws when no conversion exists.
							if(GlyphCodes.codeToChar.get(gc) == null) {
								String hc = phoneticToGardiner(gc, gc);
								if(!"".equals(hc)) {
									// A code split by phoneticToGardiner ("X-Y") becomes
									// separate glyph tokens with a RESET between them, as if
									// written with '-'.
									String[] parts = hc.split("\\-");
									for(int p = 0; p < parts.length; p++) {
										curr.label = parts[p];
										// Each part but the last is pushed here; the last stays in
										// curr so a following modifier applies to it.
										if(parts.length > 1 && p < parts.length-1) {
											elements.add(curr);
											elements.add(new RenderSettings(Marker.RESET));
											curr = new RenderSettings(Marker.GARDINER);
										}
									}
								} else {
									curr.label = gc;
								}
							} else {
								curr.label = gc;
							}
						}
						 
						// Leaves the delimiter for the next iteration to handle.
						si = i-1;
						break;
					}
					i++;
				}
				break;
			}
		}
		
		if(curr.marker != Marker.NONE) elements.add(curr);
		return layoutTokens(elements, 0);
	}
}
