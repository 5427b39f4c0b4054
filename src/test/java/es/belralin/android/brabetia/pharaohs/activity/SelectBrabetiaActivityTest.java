/*
 * Robolectric tests for the sign selector: select() opens it with a "paramSearchHieros" extra made
 * of the fixed presets followed by the test's codes, mode() picks a layout mode by options menu
 * index and runs the queued work, and shownCodes reads the codes on the pager's current page.
 * Tests cover what each mode shows and which mode items are enabled, keeping the mode across
 * recreation, tabs, handing a picked sign back to the search screen, and help. Menu helpers come
 * from KingdomTreeActivityTest.
 */
package es.belralin.android.brabetia.pharaohs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.brabetia.layout.GlyphCodes;
import app.tree.model.GardinerLayoutMode;
import es.belralin.android.brabetia.pharaohs.AppLauncher;
import es.belralin.android.brabetia.pharaohs.R;
import es.belralin.android.brabetia.pharaohs.view.GardinerView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SelectBrabetiaActivityTest {
	/**
	 * Ends with "-" so codes are appended directly: select("N5-V30") sends
	 * "_p-_a-_b-_tw-_tn-_c-_w-N5-V30".
	 */
	private static final String presets = "_p-_a-_b-_tw-_tn-_c-_w-";

	@Before
	public void noFirstVisitTutorial() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("prefIniTutorialSearch", false).commit();
	}

	static SelectBrabetiaActivity select(String codes) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectBrabetiaActivity.class)
				.putExtra("paramSearchHieros", presets + codes);
		return Robolectric.buildActivity(SelectBrabetiaActivity.class, intent).setup().get();
	}

	static ViewPager pager(Activity activity) {
		return (ViewPager) activity.findViewById(R.id.viewpager);
	}

	/** The codes shown on the pager's current page. */
	static List<String> shownCodes(Activity activity) {
		// One second of simulated main-looper time lets the pager finish updating first.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		ViewPager pager = pager(activity);
		List<String> codes = new ArrayList<>();
		for (int i = 0; i < pager.getChildCount(); i++) {
			ListView list = (ListView) pager.getChildAt(i);
			// The pager keeps neighbouring pages as children too; only the list whose left edge
			// equals the pager's scroll offset is the page in view.
			if (list.getLeft() == pager.getScrollX()) {
				for (int j = 0; j < list.getAdapter().getCount(); j++) {
					codes.add(String.valueOf(list.getAdapter().getItem(j)));
				}
			}
		}
		return codes;
	}

	private static void mode(SelectBrabetiaActivity activity, int index) {
		activity.onOptionsItemSelected(KingdomTreeActivityTest.menuItem(activity, index));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void layoutModesShowTheirSigns() {
		SelectBrabetiaActivity activity = select("N5-V30-S29-A51-Aa1");
		// Mode 1 is HORIZONTAL and shows only V30 of the five codes.
		mode(activity, 1);
		assertEquals(GardinerLayoutMode.HORIZONTAL, activity.selectMode);
		assertEquals("[V30]", shownCodes(activity).toString());
		mode(activity, 2);
		assertEquals("[S29]", shownCodes(activity).toString());
		mode(activity, 3);
		assertEquals("[N5, J1]", shownCodes(activity).toString());
		assertTrue(KingdomTreeActivityTest.menuItem(activity, 3).isEnabled());
		mode(activity, 0);
		// Back in mode 0 there is one page per code, the fifth titled "Aa".
		assertEquals(5, pager(activity).getAdapter().getCount());
		assertEquals("Aa", pager(activity).getAdapter().getPageTitle(4));
	}

	@Test
	public void modesWithoutSignsAreDisabled() {
		SelectBrabetiaActivity activity = select("A51-C10");
		assertTrue(KingdomTreeActivityTest.menuItem(activity, 0).isEnabled());
		assertFalse(KingdomTreeActivityTest.menuItem(activity, 1).isEnabled());
		assertFalse(KingdomTreeActivityTest.menuItem(activity, 3).isEnabled());
		// the placenta, an Aa sign, is round
		assertTrue(KingdomTreeActivityTest.menuItem(select("Aa1"), 3).isEnabled());
	}

	@Test
	public void theModeIsKeptAcrossRecreation() {
		ActivityController<SelectBrabetiaActivity> controller = Robolectric.buildActivity(SelectBrabetiaActivity.class,
				new Intent().putExtra("paramSearchHieros", presets + "N5-V30")).setup();
		mode(controller.get(), 1);
		Bundle state = new Bundle();
		controller.saveInstanceState(state);
		// Built with an empty intent, so both the mode and the codes shown come from the saved
		// bundle.
		SelectBrabetiaActivity activity = Robolectric.buildActivity(SelectBrabetiaActivity.class, new Intent()).setup(state).get();
		assertEquals(GardinerLayoutMode.HORIZONTAL, activity.selectMode);
		assertEquals("[V30]", shownCodes(activity).toString());
	}

	@Test
	public void tabsTurnThePages() {
		SelectBrabetiaActivity activity = select("N5-V30-S29-A51-Aa1");
		// The first child of sliding_tabs is the strip holding one tab per page.
		ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.sliding_tabs)).getChildAt(0);
		assertEquals(5, strip.getChildCount());
		strip.getChildAt(2).performClick();
		assertEquals(2, pager(activity).getCurrentItem());
		assertEquals("S", pager(activity).getAdapter().getPageTitle(2));
	}

	@Test
	public void aPickedSignGoesIntoTheSearch() throws Exception {
		SearchCartoucheActivity search = Robolectric.buildActivity(SearchCartoucheActivity.class, new Intent()).setup().get();
		search.onOptionsItemSelected(KingdomTreeActivityTest.menuItem(search, 1));
		ShadowActivity.IntentForResult add = shadowOf(search).getNextStartedActivityForResult();
		// The selector is built from the intent the search screen started for a result.
		SelectBrabetiaActivity activity = (SelectBrabetiaActivity) AppLauncher.follow(add.intent);
		mode(activity, 3);
		ListView list = (ListView) pager(activity).getChildAt(0);
		int position = -1;
		for (int i = 0; i < list.getChildCount(); i++) {
			// Keeps the last row whose Gardiner code equals that of N28; if none is laid out,
			// position stays -1.
			if (((GardinerView) list.getChildAt(i)).getGardinerCode() == GlyphCodes.codeToChar.get("N28")) {
				position = i;
			}
		}
		list.performItemClick(list.getChildAt(position), position, position);
		// A pick finishes the selector with RESULT_OK and the chosen code as the result intent's
		// action.
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		Intent result = shadowOf(activity).getResultIntent();
		assertEquals("N28", result.getAction());
		// The result is handed back as the system would; N28 alone then matches 1 cartouche.
		shadowOf(search).receiveResult(add.intent, Activity.RESULT_OK, result);
		SearchCartoucheActivityTest.settle(search);
		assertEquals("N28", search.targetCartouche.getHieroglyphsMDC());
		assertEquals(1, search.cartoucheList.getAdapter().getCount());
	}

	@Test
	public void helpShowsTheSelectorsBubbles() {
		SelectBrabetiaActivity activity = select("N5-V30");
		activity.onOptionsItemSelected(KingdomTreeActivityTest.moreItem(activity, R.id.action_help));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.tutorialView).getVisibility());
	}
}
