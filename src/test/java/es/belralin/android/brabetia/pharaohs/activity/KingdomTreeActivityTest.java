/*
 * Drives KingdomTreeActivity and the pharaoh detail screen through Robolectric. The tests expand
 * and collapse kingdoms and dynasties, filter by name, keep tree state across a save and restore,
 * open a detail pager and use the tutorial and the overflow menu. Rows are found by their shown
 * text with the recursive shown helper, and taps go to the text's parent. The main looper is idled
 * after each tap, so posted work finishes before the next check. The menu helpers are
 * package-visible and are also used by GalleryActivityTest.
 */
package es.belralin.android.brabetia.pharaohs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.ActionMenuItemView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.charmap.BrabetiaRepository;
import app.tree.ui.PharaohPagerFragment;
import es.belralin.android.brabetia.pharaohs.AppLauncher;
import es.belralin.android.brabetia.pharaohs.R;
import es.belralin.android.brabetia.pharaohs.activity.base.BaseActivity;
import es.belralin.android.brabetia.pharaohs.prefs.PreferencesActivity;
import es.belralin.android.brabetia.pharaohs.tutorial.TutorialHelper;
import es.belralin.android.hieroglyphs.fragments.tabs.SlidingTabLayout;

@RunWith(RobolectricTestRunner.class)
public class KingdomTreeActivityTest {

	/** The shown TextViews whose text is the label, in screen order. */
	static List<TextView> shown(View view, String label) {
		List<TextView> found = new ArrayList<>();
		// A view that is not visible hides its whole subtree, so the search stops there.
		if (view.getVisibility() != View.VISIBLE) {
			return found;
		}
		// Children are walked in index order, which gives the list's screen order; a matching
		// TextView is added without looking further inside it.
		if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
			found.add((TextView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(shown(((ViewGroup) view).getChildAt(i), label));
			}
		}
		return found;
	}

	static View tree(Activity activity) {
		// The tree is looked up by this literal id, which has to match the id set on the tree
		// view, or every lookup below gets null.
		return activity.findViewById(12345678);
	}

	static void tap(Activity activity, String label) {
		((View) shown(tree(activity), label).get(0).getParent()).performClick();
		// Runs work posted by the click before the caller inspects the tree.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The action bar's item at index. */
	static MenuItem menuItem(BaseActivity activity, int index) {
		// index counts the action bar's item views in the order getMenuItemViews returns them.
		return activity.getMenuItemViews().get(index).getItemData();
	}

	static MenuItem moreItem(BaseActivity activity, int id) {
		List<ActionMenuItemView> items = activity.getMenuItemViews();
		// The overflow is the last item view; its submenu is searched for the id, and findItem
		// gives null when it is absent.
		return items.get(items.size() - 1).getItemData().getSubMenu().findItem(id);
	}

	@Test
	public void browsesKingdomsDynastiesAndPharaohs() throws Exception {
		ActivityController<KingdomTreeActivity> controller = Robolectric.buildActivity(KingdomTreeActivity.class).setup();
		KingdomTreeActivity activity = controller.get();
		// The tree starts collapsed, so a dynasty shows only after its kingdom is tapped.
		assertTrue(shown(tree(activity), "4th Dynasty").isEmpty());
		tap(activity, "Old Kingdom");
		tap(activity, "4th Dynasty");
		TextView khufu = shown(tree(activity), "Khufu").get(0);
		assertNotNull(((ImageView) ((View) khufu.getParent()).findViewById(R.id.node_icon)).getDrawable());
		// The arrow text checked here is the one an expanded dynasty shows.
		assertEquals("\u25be", ((TextView) ((View) shown(tree(activity), "4th Dynasty").get(0).getParent())
				.findViewById(R.id.arrow_icon)).getText().toString());
		// A second tap collapses the dynasty and a third opens it again, so the saved state holds
		// it expanded.
		tap(activity, "4th Dynasty");
		assertTrue(shown(tree(activity), "Khufu").isEmpty());
		tap(activity, "4th Dynasty");

		Bundle state = new Bundle();
		controller.saveInstanceState(state);
		activity = Robolectric.buildActivity(KingdomTreeActivity.class).setup(state).get();
		// Khufu shows once after restore, so the expansion came back, while the 19th Dynasty stays
		// hidden.
		assertEquals(1, shown(tree(activity), "Khufu").size());
		assertTrue(shown(tree(activity), "19th Dynasty").isEmpty());
	}

	@Test
	@Config(qualifiers = "fr")
	public void filtersByNameIgnoringAccents() {
		// French resources give accented names such as Khéops, so the query kheops tests matching
		// that ignores accents.
		KingdomTreeActivity activity = Robolectric.buildActivity(KingdomTreeActivity.class).setup().get();
		assertTrue(activity.getSupportActionBar() != null && !activity.searchDisabled);
		activity.searchView.setQuery("kheops", false);
		// The kingdom above a match stays shown, so the path to the match is visible.
		assertEquals(1, shown(tree(activity), "Khéops").size());
		assertTrue(shown(tree(activity), "Khéphren").isEmpty());
		assertEquals(1, shown(tree(activity), "Old Kingdom").size());

		// eops lies inside Khéops yet hides it, so a match is not simply any substring of the
		// name.
		activity.searchView.setQuery("eops", false);
		assertTrue(shown(tree(activity), "Khéops").isEmpty());
		// Submitting a query with no match shows the nothing-found toast.
		activity.searchView.setQuery("xyz", true);
		assertEquals(activity.getString(R.string.search_nothing_found), ShadowToast.getTextOfLatestToast());

		activity.searchView.setQuery("", false);
		// Clearing and closing the search brings back the full tree, collapsed: Ptolemaic Period
		// shows and Khéops does not.
		activity.searchView.setIconified(true);
		assertEquals(1, shown(tree(activity), "Ptolemaic Period").size());
		assertTrue(shown(tree(activity), "Khéops").isEmpty());
	}

	@Test
	public void filteredTreeStateIsRestoredOntoTheFullTree() {
		ActivityController<KingdomTreeActivity> controller = Robolectric.buildActivity(KingdomTreeActivity.class).setup();
		controller.get().searchView.setQuery("ramesses", false);
		Bundle state = new Bundle();
		controller.saveInstanceState(state);
		KingdomTreeActivity activity = Robolectric.buildActivity(KingdomTreeActivity.class).setup(state).get();
		assertEquals(1, shown(tree(activity), "Ramesses II").size());
		assertEquals(1, shown(tree(activity), "Seti I").size());
		assertTrue(shown(tree(activity), "Khufu").isEmpty());
	}

	@Test
	public void detailOpensOnTheCartouchesPage() throws Exception {
		// The extras name the pharaoh, one of its cartouches and the cartouche type; the detail
		// pager is then expected on page 2.
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DetailPharaohActivity.class)
				.putExtra("paramPharaoh", "19-03").putExtra("paramCartouche", "<1-N5-F31-S29-S29-2>")
				.putExtra("paramCartoucheType", "NOMEN");
		// follow starts the activity and then each activity that the front one starts, running the
		// main looper as it goes.
		Activity detail = AppLauncher.follow(intent);
		assertEquals(2, ((ViewPager) detail.findViewById(R.id.viewpager)).getCurrentItem());
	}

	@Test
	public void opensAPharaohsDetail() throws Exception {
		KingdomTreeActivity activity = Robolectric.buildActivity(KingdomTreeActivity.class).setup().get();
		tap(activity, "New Kingdom");
		tap(activity, "18th Dynasty");
		tap(activity, "Tutankhamun");
		// Tapping the pharaoh starts the detail activity with its id 18-13 as an extra.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("18-13", intent.getStringExtra("paramPharaoh"));
		Activity detail = AppLauncher.follow(intent);
		assertEquals(DetailPharaohActivity.class, detail.getClass());
		View content = detail.findViewById(android.R.id.content);
		assertEquals(1, shown(content, "New Kingdom (approx. 1550 - approx. 1069)").size());
		assertEquals(1, shown(content, "approx. 1332 - approx. 1323").size());
		ViewPager pager = (ViewPager) detail.findViewById(R.id.viewpager);
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(0, pager.getCurrentItem());
		SlidingTabLayout tabs = (SlidingTabLayout) detail.findViewById(R.id.sliding_tabs);
		((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
		assertEquals(2, pager.getCurrentItem());

		// a pager given its pharaoh after it is made has the same pages
		PharaohPagerFragment later = new PharaohPagerFragment();
		later.setPharaohInfo(BrabetiaRepository.getInstance().findPharaoh(detail, "18-13"));
		FragmentManager fragments = ((DetailPharaohActivity) detail).getSupportFragmentManager();
		fragments.beginTransaction().replace(R.id.pharaoh_detail, later).commit();
		// Runs the replace now, so the new pager is in the view tree for the check below.
		fragments.executePendingTransactions();
		assertEquals(4, ((ViewPager) detail.findViewById(R.id.viewpager)).getAdapter().getCount());
	}

	@Test
	public void helpAndTheMoreMenu() throws Exception {
		KingdomTreeActivity activity = Robolectric.buildActivity(KingdomTreeActivity.class).setup().get();
		activity.onOptionsItemSelected(moreItem(activity, R.id.action_help));
		View tutorial = activity.findViewById(R.id.tutorialView);
		assertEquals(View.VISIBLE, tutorial.getVisibility());
		assertEquals(0, TutorialHelper.getCurrentIndex());
		// The tutorial button handlers are called directly with a null view.
		activity.tutorialMore(null);
		assertEquals(1, TutorialHelper.getCurrentIndex());
		activity.tutorialGotIt(null);
		assertEquals(View.GONE, tutorial.getVisibility());

		assertNull(moreItem(activity, R.id.action_gallery));
		activity.onOptionsItemSelected(moreItem(activity, R.id.action_prefs));
		assertEquals(PreferencesActivity.class.getName(),
				shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
		activity.onOptionsItemSelected(moreItem(activity, R.id.action_search_pharaoh));
		assertEquals(SearchCartoucheActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}
}
