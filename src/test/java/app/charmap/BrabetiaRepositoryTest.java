/*
 * Exercises the BrabetiaRepository singleton against the bundled sample data: synchronous and
 * background loading of the kingdom tree, lookup of pharaohs by id, cartouche search by glyphs,
 * categories and wildcards, and the glyph counts left after a search. Before each test, the
 * singleton's static instance is cleared by reflection and the ligatures are loaded, so no test
 * sees data another has already loaded. Glyph codes become characters through GlyphCodes before a
 * search, and results are compared as Manuel de Codage strings.
 */
package app.charmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.brabetia.layout.GlyphCodes;
import es.belralin.android.hieroglyphs.model.Cartouche;
import es.belralin.android.hieroglyphs.model.Kingdom;
import es.belralin.android.hieroglyphs.model.Kingdoms;
import es.belralin.android.hieroglyphs.model.SearchBrabetia;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrabetiaRepositoryTest {
	private Context ctx;
	private BrabetiaRepository repository;

	@Before
	public void freshRepository() throws Exception {
		// Clears the private static instance; without this the background-load test would find
		// data already loaded and would not get null from its first call.
		Field instance = BrabetiaRepository.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		ctx = RuntimeEnvironment.getApplication();
		repository = BrabetiaRepository.getInstance();
		repository.getLigatures(ctx);
	}

	private static List<Character> glyphs(String... codes) {
		List<Character> list = new ArrayList<>();
		for (String code : codes) {
			list.add(GlyphCodes.codeToChar.get(code));
		}
		return list;
	}

	private List<String> find(boolean locked, String... codes) {
		List<String> found = new ArrayList<>();
		// locked is the flag that changes the N5, L1 results below, where false finds two
		// cartouches and true finds none; the last argument is passed as null.
		for (Cartouche cartouche : repository.findCartouches(ctx, glyphs(codes), locked, null)) {
			found.add(cartouche.getManuelDeCodage());
		}
		return found;
	}

	@Test
	public void loadsTheSampleAtOnce() {
		Kingdoms kingdoms = repository.getKingdoms(ctx);
		// Index 1 is the kingdom with id 1; its first dynasty is 04, and that dynasty's second
		// pharaoh is 04-02. The sample holds 20 cartouches in all.
		assertEquals(4, kingdoms.getKingdoms().size());
		Kingdom old = kingdoms.getKingdoms().get(1);
		assertEquals("1", old.getId());
		assertEquals("04", old.getDynasties().get(0).getId());
		assertEquals("04-02", old.getDynasties().get(0).getPharaohs().get(1).getId());
		assertEquals(20, repository.getCartouches(ctx).size());
	}

	@Test
	public void loadsInTheBackgroundWithRisingProgress() throws Exception {
		final List<Integer> progress = new ArrayList<>();
		final boolean[] complete = new boolean[1];
		// Null while nothing is loaded; the result then arrives through the attached listener.
		assertNull(repository.getKingdomsAsync(ctx));
		assertTrue(repository.attachListener(new Callback() {
			public void onComplete(Void result) {
				complete[0] = true;
			}

			public void onCancel() {
			}

			public void onProgress(Integer value) {
				progress.add(value);
			}
		}));
		// Polls up to 200 times at 20 ms each, about 4 s, and idles the main looper so posted
		// progress and completion callbacks are delivered.
		for (int i = 0; i < 200 && !complete[0]; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(complete[0]);
		// the sample's 14 pharaohs of the fixed total 314
		assertEquals(Integer.valueOf(4), progress.get(progress.size() - 1));
		assertTrue(progress.size() > 2);
		// Once loading is done, the same call returns the kingdoms instead of null.
		assertNotNull(repository.getKingdomsAsync(ctx));
	}

	@Test
	public void findsPharaohsById() {
		BrabetiaRepository.PharaohLocation location = repository.findPharaoh(ctx, "04-02");
		assertEquals("1", location.kingdom.getId());
		assertEquals("04", location.dynasty.getId());
		// A lookup by id leaves the cartouche null; an unknown id returns null rather than
		// throwing.
		assertNull(location.cartouche);
		assertNull(repository.findPharaoh(ctx, "99-01"));
	}

	@Test
	public void findsCartouchesByGlyphsCategoriesAndWildcards() {
		// With locked false, N5 and L1 find two cartouches, one of them after a G5&X1 ligature;
		// with locked true they find none, while N5, N28 and I9 find the one cartouche made of
		// just those three signs.
		assertEquals(Arrays.asList("G5&X1<1-N5-Y5:N35-L1-2>", "<1-N5-L1-Z2-V30-2>"), find(false, "N5", "L1"));
		assertEquals(Arrays.asList(), find(true, "N5", "L1"));
		assertEquals(Arrays.asList("<1-N5-N28:I9-2>"), find(true, "N5", "N28", "I9"));
		// the circle category: the sun disk, the hill with rays, the egg
		assertEquals(11, find(false, "_c").size());
		assertEquals(Arrays.asList("<1-N5-L1-Z2-V30-2>"), find(false, "_c", "_tw", "V30", "L1"));
		assertEquals(Arrays.asList("<1-N5-N28:I9-2>", "<1-N5-C10-D28-2>", "<1-G26-F31-S29-2>", "<1-N5-C10-V30-2>"),
				find(true, "_w", "_w", "_w"));
		// Codes and wildcards mix: C10 with two _w keeps the two three-sign results that hold C10.
		assertEquals(Arrays.asList("<1-N5-C10-D28-2>", "<1-N5-C10-V30-2>"), find(true, "C10", "_w", "_w"));
		// I9 is both an animal and a tall wide sign: alone it fills one of the two categories
		assertEquals(Arrays.asList("<1-S29-F35-I9-D21-G43-2>", "<1-F12-S29-D28-I9-2>", "<1-M17-Y5:N35-F4:X1-A51-2>",
				"G5&X1<1-N5-Y5:N35-L1-2>", "<1-N5-L1-Z2-V30-2>", "<1-N29-E23-M17-G43-Q3-G1-D46-D21-G1-X1-H8-2>"),
				find(false, "_a", "_tw"));
	}

	@Test
	public void cartouchesReadTheirGlyphsAfresh() {
		Cartouche cartouche = new Cartouche();
		cartouche.setManuelDeCodage("<1-N5-2>");
		cartouche.setManuelDeCodage("<1-C10-2>");
		// The second code replaces the glyphs of the first rather than adding to them.
		assertEquals(glyphs("C10"), cartouche.getHieroglyphs());
		// a golden Horus name is read whole once its type is known
		cartouche.setManuelDeCodage("G5&S12");
		cartouche.setNameType(Cartouche.NameType.GOLDEN_HORUS);
		assertEquals(glyphs("G5", "S12"), cartouche.getHieroglyphs());
	}

	@Test
	public void countsTheGlyphsLeftAfterASearch() {
		List<SearchBrabetia> all = repository.getSearchHieroglyphs(ctx, false);
		// The full list begins with the category entries, _p at index 0 to _w at 6, and real signs
		// start at 7, which is why the counts below are read from index 7.
		assertEquals("_p", all.get(0).getMdc());
		assertEquals("_w", all.get(6).getMdc());
		assertEquals("N5", all.get(7).getMdc());
		List<Cartouche> matching = repository.findCartouches(ctx, glyphs("N5", "C10"), false, null);
		List<SearchBrabetia> left = repository.findMatchingGlyphs(ctx, matching, glyphs("N5", "C10"), true);
		List<String> codes = new ArrayList<>();
		for (SearchBrabetia glyph : left.subList(7, left.size())) {
			codes.add(glyph.getMdc() + "=" + glyph.getFrequency());
		}
		// Every other sign in the matching cartouches is counted once, listed in code order; the
		// searched N5 and C10 are not among them.
		assertEquals(Arrays.asList("D28=1", "F12=1", "N35=1", "S29=1", "V30=1", "Y5=1"), codes);
	}
}
