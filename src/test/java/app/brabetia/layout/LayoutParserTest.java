/*
 * Checks that LayoutParser turns Manuel de Codage strings into the expected node tree and that
 * BrabetiaLayout places the resulting glyphs. The tests cover the structure operators, phonetic
 * values that parse to sign codes, ligatures next to cartouches and groups, and frame spacing for
 * an upright cartouche. Some layout tests only check that laying out a string does not throw.
 */
package app.brabetia.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.charmap.BrabetiaRepository;
import app.glyph.render.BrabetiaDraw;
import app.glyph.render.DrawPart;
import app.glyph.switchmap.BrabetiaLayout;

@RunWith(RobolectricTestRunner.class)
public class LayoutParserTest {
	@Before
	public void loadLigatures() {
		// Loads the ligature table into the repository singleton before each test, so every test
		// runs with it loaded.
		BrabetiaRepository.getInstance().getLigatures(RuntimeEnvironment.getApplication());
	}

	private static Node first(String mdc) {
		return new LayoutParser().parse(mdc).get(0);
	}

	private static BrabetiaLayout layout(String mdc) {
		// Every layout in this file uses the same seven sizes, so heights from different layouts
		// can be compared, as the cartouche test does with A1.
		return new BrabetiaLayout(mdc, 10f, 15f, 15f, 72f, 160f, 160f, 72f);
	}

	private static String glyph(String mdc) {
		return ((BrabetiaNode) first(mdc)).glyph;
	}

	@Test
	public void parsesStructure() {
		// '*' sets signs side by side, ':' stacks them and brackets group them; a <1-...-2>
		// cartouche keeps its inner signs as items, '&' joins ligature parts, and a backslash sets
		// the orientation, a bare one meaning a flip.
		assertEquals(Node.NodeType.BESIDE, first("A1*B1").getType());
		assertEquals(Node.NodeType.OVER, first("A1:B1").getType());
		assertEquals(Node.NodeType.GROUP, first("(A1:B1)").getType());
		CartoucheNode cartouche = (CartoucheNode) first("<1-N5-L1-2>");
		assertEquals(2, cartouche.items.size());
		LigatureNode ligature = (LigatureNode) first("G5&S12");
		assertEquals(2, ligature.parts.size());
		assertEquals(BrabetiaNode.Orientation.R90, ((BrabetiaNode) first("A1\\R90")).orientation);
		assertEquals(BrabetiaNode.Orientation.FLIP, ((BrabetiaNode) first("A1\\")).orientation);
	}

	@Test
	public void phoneticValuesGiveTheirSigns() {
		// Each phonetic value parses to a single sign node that carries its Gardiner code,
		// lowercase h and n included.
		assertEquals("N5", glyph("ra"));
		assertEquals("N35", glyph("n"));
		assertEquals("R4", glyph("Htp"));
		assertEquals("Q1", glyph("st"));
		assertEquals("F34", glyph("ib"));
		assertEquals("G1", glyph("A"));
		assertEquals("O4", glyph("h"));
	}

	@Test
	public void lowercaseHIsLaidOutAsItsSign() {
		List<Node> nodes = new LayoutParser().parse("A1-h-G1");
		assertEquals("O4", ((BrabetiaNode) nodes.get(1)).glyph);
		// Only checks that laying out the string does not throw.
		new BrabetiaLayout("A1-h-G1", 10f, 15f, 15f, 72f, 160f, 160f, 72f);
	}

	@Test
	public void ligatureBeforeCartoucheIsKept() {
		List<Node> nodes = new LayoutParser().parse("G5&X1<1-G17-2>");
		// The ligature and the cartouche after it both come back as top-level nodes, in order.
		assertEquals(2, nodes.size());
		assertEquals(Node.NodeType.LIGATURE, nodes.get(0).getType());
		assertEquals(Node.NodeType.CARTOUCHE, nodes.get(1).getType());
	}

	@Test
	public void ligatureToAGroupIsLaidOutOnce() {
		assertEquals(1, new LayoutParser().parse("G5&(X1)").size());
		// a pending over keeps its upper part and takes the ligature as its lower part
		OverNode over = (OverNode) new LayoutParser().parse("N5:G5&(X1)").get(0);
		assertEquals("N5", ((BrabetiaNode) over.upper).glyph);
		assertEquals(Node.NodeType.LIGATURE, over.lower.getType());
	}

	@Test
	public void glyphsAfterAnUprightCartoucheFollowItsFrame() {
		List<DrawPart> items = layout("!{V}<1{V}N5-L1-2>-A1").getItems();
		// Index 3 is taken as the bottom of the cartouche's item and index 1, less one A1 height,
		// as the top of the next glyph; with the 15 margin the gap must exceed 7.5 + 15 = 22.5.
		float lastGlyphBottom = items.get(0).getPoints()[3];
		float nextGlyphTop = items.get(1).getPoints()[1] - layout("A1").getHeight();
		// the frame reaches half a line and a margin (15) below the last glyph
		assertTrue(nextGlyphTop > lastGlyphBottom + 7.5f + 15f);
	}

	@Test
	public void ligatureGlyphsArePlacedByTheirTableEntry() {
		// G5&S12: the gold sign goes under the falcon, at the same left edge
		BrabetiaDraw ligature = (BrabetiaDraw) new BrabetiaLayout("G5&S12", 10f, 15f, 15f, 72f, 160f, 160f, 72f).getItems().get(0);
		float[] points = ligature.getPoints();
		// Equal x at indexes 0 and 2 means both glyphs share a left edge; a larger y at index 3
		// puts the second glyph below the first.
		assertEquals(points[0], points[2], 0.01f);
		assertTrue(points[3] > points[1]);
	}

	@Test
	public void splashTextsLayOut() {
		// A horizontal and a vertical text at small sizes; the test passes as long as neither
		// layout throws.
		new BrabetiaLayout("!{H}d:a-(m*i):n-((N41:t)*B1):n-st*(ib:f)-(r:q)-s*(a:n)", 4f, 4f, 12f, 72f, 160f, 160f, 72f);
		new BrabetiaLayout("!{V}d:a-(m*i):n-((N41:t)*B1)-n-st*(ib:f)-r:q-s*(a:n)", 4f, 4f, 12f, 72f, 160f, 160f, 72f);
	}
}
