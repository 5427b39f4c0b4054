/*
 * Robolectric tests drive the cartouche search screen through its package-visible fields and
 * handlers: dragging glyphs into and out of the target cartouche, the lock, sort and add menu
 * items, result clicks, recreation, help and the tutorial. Static helpers build the activity, pump
 * the main looper while background work posts back, synthesize touch sequences for drags and read
 * the candidate and result lists; SelectBrabetiaActivityTest reuses settle. Before each test the
 * first-visit tutorial preference is stored false, and the loading tests clear the repository's
 * static instance so its load waits on a latch. Counts assume the data set's 20 cartouches.
 */
package es.belralin.android.brabetia.pharaohs.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.view.menu.MenuBuilder;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.charmap.BrabetiaRepository;
import es.belralin.android.brabetia.pharaohs.R;
import es.belralin.android.brabetia.pharaohs.view.CartoucheListView;
import es.belralin.android.brabetia.pharaohs.tutorial.SearchTutorialHelper;
import es.belralin.android.brabetia.pharaohs.tutorial.TutorialHelper;
import es.belralin.android.hieroglyphs.model.Cartouche;
import es.belralin.android.hieroglyphs.model.SearchBrabetia;

/**
 * Tests run on a tall 360 by 1600 dp screen unless their own Config overrides it, as the two 640
 * dp tests do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SearchCartoucheActivityTest {

	@Before
	public void noFirstVisitTutorial() {
		// commit() writes synchronously, so the value is stored before any activity is built.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("prefIniTutorialSearch", false).commit();
	}

	/** Runs the main looper until the background search has posted its results. */
	static void settle(SearchCartoucheActivity activity) throws Exception {
		// Always runs all 100 rounds, about 10 s of simulated time; the 10 ms real sleeps let
		// background threads finish and post, which advancing the shadow clock alone does not wait
		// for.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
	}

	static SearchCartoucheActivity open(Intent intent) {
		// setup() runs create through resume and visible, so the tests can read the lists at once.
		return Robolectric.buildActivity(SearchCartoucheActivity.class, intent).setup().get();
	}

	static List<String> candidates(SearchCartoucheActivity activity) {
		List<String> codes = new ArrayList<>();
		for (SearchBrabetia glyph : activity.searchList.getHieroglyphs()) {
			codes.add(glyph.getMdc());
		}
		return codes;
	}

	/** A finger lifted at the middle of the view, while a drag runs. */
	static void release(SearchCartoucheActivity activity, View over) {
		// The window position plus half the size gives the centre, e.g. a 360 by 200 view at (0,
		// 300) is released at (180, 400).
		int[] at = new int[2];
		over.getLocationInWindow(at);
		releaseAt(activity, at[0] + over.getWidth() / 2f, at[1] + over.getHeight() / 2f);
	}

	/** A finger moved to a point of the window and lifted there, while a drag runs. */
	static void releaseAt(SearchCartoucheActivity activity, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// Both events go to the window callback, so the activity's own dispatch sees them; the
		// MOVE puts the finger at the drop point before the UP lifts it there, and both share one
		// timestamp.
		activity.getWindow().getCallback().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
		activity.getWindow().getCallback().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Long-presses the candidate at position and drops it on the target cartouche. */
	static void dragCandidate(SearchCartoucheActivity activity, int position) throws Exception {
		// position counts laid-out children of searchList, not adapter positions; unscrolled they
		// agree, so 5 picks "_c" from the opening order [_p, _a, _b, _tw, _tn, _c, ...].
		activity.searchList.getChildAt(position).performLongClick();
		release(activity, activity.targetCartouche);
		settle(activity);
	}

	static int results(SearchCartoucheActivity activity) {
		// Counts adapter items, not child views, so results scrolled off screen are included.
		return activity.cartoucheList.getAdapter().getCount();
	}

	@Test
	public void opensWithEveryCartoucheAndTheCandidates() {
		SearchCartoucheActivity activity = open(new Intent());
		assertEquals(20, results(activity));
		List<String> codes = candidates(activity);
		assertEquals("[_p, _a, _b, _tw, _tn, _c, _w, N5]", codes.subList(0, 8).toString());
	}

	@Test
	public void dragsACandidateIntoTheCartoucheAndSearches() throws Exception {
		SearchCartoucheActivity activity = open(new Intent());
		int before = candidates(activity).size();
		dragCandidate(activity, 5);
		assertEquals("_c", activity.targetCartouche.getHieroglyphsMDC());
		// Dropping "_c" leaves 11 cartouches, and a toast reports the same number.
		assertEquals(11, results(activity));
		assertEquals("11 found", ShadowToast.getTextOfLatestToast());
		assertTrue(candidates(activity).size() < before);
	}

	@Test
	public void aGlyphDraggedOutOfTheCartoucheIsRemoved() throws Exception {
		// The extra puts "N5" then "L1" in the cartouche; its search finds 2 cartouches.
		SearchCartoucheActivity activity = open(new Intent().putExtra("paramSearchHieros", "N5-L1"));
		settle(activity);
		assertEquals(2, results(activity));
		View target = activity.targetCartouche;
		dragFirstGlyph(activity);
		// Released over the result list, outside the cartouche, "N5" is removed and "L1" alone
		// still matches the same 2.
		release(activity, activity.cartoucheList);
		settle(activity);
		assertEquals("L1", activity.targetCartouche.getHieroglyphsMDC());
		assertEquals(2, results(activity));
		// moved inside the cartouche, the glyph stays where it was
		dragFirstGlyph(activity);
		release(activity, target);
		assertEquals(activity.getString(R.string.drop_position_ignored), ShadowToast.getTextOfLatestToast());
		assertEquals("L1", activity.targetCartouche.getHieroglyphsMDC());
		// let go just above and left of the trashcan, the dragged image covers the can
		dragFirstGlyph(activity);
		// trashBounds is private and read by reflection; it is in the view's own coordinates, so
		// the view's window position is added before releasing.
		Field trash = target.getClass().getDeclaredField("trashBounds");
		trash.setAccessible(true);
		RectF can = (RectF) trash.get(target);
		int[] at = new int[2];
		target.getLocationInWindow(at);
		// The point is 2 px above and left of the rectangle's top-left corner, so the finger
		// itself is outside it.
		releaseAt(activity, at[0] + can.left - 2, at[1] + can.top - 2);
		assertEquals("", activity.targetCartouche.getHieroglyphsMDC());
	}

	/** A finger down on the target cartouche from the left until a long press drags its first glyph. */
	static void dragFirstGlyph(SearchCartoucheActivity activity) {
		View target = activity.targetCartouche;
		// shown on the screen, so its glyphs have their boxes
		target.draw(new Canvas(Bitmap.createBitmap(target.getWidth(), target.getHeight(), Bitmap.Config.ARGB_8888)));
		long now = SystemClock.uptimeMillis();
		Window.Callback window = activity.getWindow().getCallback();
		// Scans the middle row in 4 px steps, pressing and long-clicking at each x, until the
		// window callback differs from the one read before, the sign a drag began, or x passes the
		// width: at most 90 tries on a 360 px view.
		for (int x = 0; activity.getWindow().getCallback() == window && x < target.getWidth(); x += 4) {
			target.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, target.getHeight() / 2f, 0));
			target.performLongClick();
		}
	}

	/** A canvas that keeps the first scale it is given and where each text starts. */
	static class Recorder extends Canvas {
		/**
		 * Every scale call appends its x factor; the test reads only the first entry.
		 */
		final List<Float> scales = new ArrayList<>();
		/**
		 * The x of each drawText from either overload, in call order.
		 */
		final List<Float> textStarts = new ArrayList<>();

		Recorder(View view) {
			// The bitmap has the view's size, so the view must already be laid out: createBitmap
			// rejects a zero width or height.
			super(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
		}

		@Override
		public void scale(float sx, float sy) {
			scales.add(sx);
			super.scale(sx, sy);
		}

		@Override
		public void drawText(String text, float x, float y, Paint paint) {
			textStarts.add(x);
			super.drawText(text, x, y, paint);
		}

		@Override
		public void drawText(String text, int start, int end, float x, float y, Paint paint) {
			textStarts.add(x);
			super.drawText(text, start, end, x, y, paint);
		}
	}

	/**
	 * A 640 dp height and native graphics, so text is measured and drawn on real bitmaps.
	 */
	@Test
	@Config(qualifiers = "w360dp-h640dp")
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void onAPhoneEachResultShowsItsCartoucheBesideItsWrappedName() throws Exception {
		SearchCartoucheActivity activity = open(new Intent().putExtra("paramSearchHieros", "N5-Y5"));
		settle(activity);
		assertEquals(3, results(activity));
		assertEquals(3, activity.cartoucheList.getChildCount());
		for (int i = 0; i < 3; i++) {
			Recorder canvas = new Recorder(activity.cartoucheList.getChildAt(i));
			activity.cartoucheList.getChildAt(i).draw(canvas);
			// A positive first scale shows the glyphs were scaled; more than one text start shows
			// the name drawn in more than one piece, none left of the row's edge.
			assertTrue(canvas.scales.get(0) > 0);
			assertTrue(canvas.textStarts.size() > 1);
			for (float x : canvas.textStarts) {
				assertTrue(x >= 0);
			}
		}
	}

	@Test
	public void lockCountsGlyphsExactly() throws Exception {
		SearchCartoucheActivity activity = open(new Intent().putExtra("paramSearchHieros", "N5-N28"));
		settle(activity);
		assertEquals(1, results(activity));
		// The item at index 2 is the lock; once on, "N5-N28" no longer matches its 1 cartouche.
		MenuItem lock = KingdomTreeActivityTest.menuItem(activity, 2);
		activity.onOptionsItemSelected(lock);
		settle(activity);
		assertEquals(0, results(activity));
		assertEquals(activity.getString(R.string.search_nothing_found), ShadowToast.getTextOfLatestToast());
		// Index 0 empties the cartouche and all 20 results return.
		activity.onOptionsItemSelected(KingdomTreeActivityTest.menuItem(activity, 0));
		settle(activity);
		assertEquals(20, results(activity));
		assertEquals("", activity.targetCartouche.getHieroglyphsMDC());
	}

	@Test
	public void sortsCandidatesByGardinerCode() throws Exception {
		SearchCartoucheActivity activity = open(new Intent());
		activity.onOptionsItemSelected(KingdomTreeActivityTest.menuItem(activity, 3));
		settle(activity);
		// After the sort at menu index 3, "A51" stands at index 7, where "N5" stood in the opening
		// order.
		assertEquals("A51", candidates(activity).get(7));
	}

	@Test
	public void addOpensTheSelectorWithTheCandidates() {
		SearchCartoucheActivity activity = open(new Intent());
		activity.onOptionsItemSelected(KingdomTreeActivityTest.menuItem(activity, 1));
		Intent selector = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(SelectBrabetiaActivity.class.getName(), selector.getComponent().getClassName());
		assertTrue(selector.getStringExtra("paramSearchHieros").startsWith("_p-_a-_b-_tw-_tn-_c-_w-N5-"));
	}

	@Test
	public void theMoreSubmenuListsItsEntriesOnce() {
		SearchCartoucheActivity activity = open(new Intent());
		MenuBuilder menu = new MenuBuilder(activity);
		activity.onCreateOptionsMenu(menu);
		// Preparing the menu three times must not add entries again; the submenu at index 4 keeps
		// its 5.
		for (int i = 0; i < 3; i++) {
			activity.onPrepareOptionsMenu(menu);
		}
		assertEquals(5, menu.getItem(4).getSubMenu().size());
	}

	@Test
	public void aResultOpensItsPharaohOnItsPage() {
		SearchCartoucheActivity activity = open(new Intent());
		// Child 1 is clicked with position and id 1; the detail intent carries that result's
		// pharaoh and cartouche type.
		activity.cartoucheList.performItemClick(activity.cartoucheList.getChildAt(1), 1, 1);
		Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("04-01", detail.getStringExtra("paramPharaoh"));
		assertEquals("NOMEN", detail.getStringExtra("paramCartoucheType"));
	}

	@Test
	public void theSearchSurvivesRecreation() throws Exception {
		ActivityController<SearchCartoucheActivity> controller =
				Robolectric.buildActivity(SearchCartoucheActivity.class, new Intent()).setup();
		dragCandidate(controller.get(), 5);
		Bundle state = new Bundle();
		controller.saveInstanceState(state);
		// Built with an empty intent, so the restored "_c" and its 11 results can only come from
		// the bundle; settle gives the search time to post.
		SearchCartoucheActivity activity = Robolectric.buildActivity(SearchCartoucheActivity.class, new Intent()).setup(state).get();
		settle(activity);
		assertEquals("_c", activity.targetCartouche.getHieroglyphsMDC());
		assertEquals(11, results(activity));
	}

	@Test
	public void helpShowsTheBubblesAndOffersTheTutorial() {
		SearchCartoucheActivity activity = open(new Intent());
		activity.onOptionsItemSelected(KingdomTreeActivityTest.moreItem(activity, R.id.action_help));
		View run = activity.tutorialView.findViewById(R.id.btn_run);
		int pages = 0;
		// pages counts presses and the visibility check runs first, so finding the button after k
		// presses leaves pages at k; the assert below thus allows at most 29 presses.
		while (run.getVisibility() != View.VISIBLE && pages++ < 30) {
			activity.tutorialMore(null);
		}
		assertTrue(pages < 30);
		activity.tutorialRun(run);
		assertTrue(activity.tutorialActive);
	}

	/** Presses "more" and waits for the flight of a glyph, if any, to end. */
	static int more(SearchCartoucheActivity activity) throws Exception {
		activity.tutorialMore(activity.tutorialView.findViewById(R.id.btn_more));
		// Waits up to 300 rounds of 50 ms simulated and 10 ms real time while moreInProgress stays
		// true.
		for (int i = 0; i < 300 && activity.moreInProgress; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(10);
		}
		assertTrue(!activity.moreInProgress);
		// A last sleep and idle run whatever the finished flight posted before the index is read.
		Thread.sleep(50);
		shadowOf(Looper.getMainLooper()).idle();
		return TutorialHelper.getCurrentIndex();
	}

	@Test
	public void theInteractiveTutorialSolvesAPuzzle() throws Exception {
		SearchCartoucheActivity activity = open(new Intent());
		activity.onOptionsItemSelected(KingdomTreeActivityTest.moreItem(activity, R.id.action_tutorial));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.tutorialActive);
		// The puzzle's glyph count sets the page indices, e.g. 3 glyphs put the lock page at index
		// 7.
		SearchTutorialHelper.CartouchePuzzle puzzle = TutorialHelper.getCurrentInfo();
		int glyphs = puzzle.glyphs.length;
		// three lead pages, one page a glyph, the lock page and the list page
		assertEquals(1, more(activity));
		assertEquals(2, more(activity));
		assertEquals(3, more(activity));
		for (int k = 0; k < glyphs; k++) {
			assertEquals(3 + k + 1, more(activity));
			// Each glyph page appends puzzle.glyphs[k], keeping the glyphs placed before it.
			assertEquals(k + 1, activity.targetCartouche.getGardinerCodes().size());
			assertEquals(puzzle.glyphs[k], activity.targetCartouche.getGardinerCodes().get(k));
		}
		assertEquals(3 + glyphs + 1, more(activity));
		settle(activity);
		assertTrue(activity.locked);
		assertEquals(1, results(activity));
		// The next press wraps the index to 0 and empties the cartouche.
		assertEquals(0, more(activity));
		assertEquals(0, activity.targetCartouche.getGardinerCodes().size());
		activity.tutorialGotIt(null);
		settle(activity);
		assertTrue(!activity.tutorialActive);
		assertEquals(20, results(activity));
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp")
	public void theTutorialFetchesAGlyphFromBelowTheRowsShownWhileTheScreenIsBusy() throws Exception {
		SearchCartoucheActivity activity = open(new Intent());
		activity.onOptionsItemSelected(KingdomTreeActivityTest.moreItem(activity, R.id.action_tutorial));
		shadowOf(Looper.getMainLooper()).idle();
		Character first = TutorialHelper.getCurrentInfo().glyphs[0];
		// At 640 dp the first glyph lies below the last visible candidate row, so the step has to
		// scroll the list to fetch it.
		assertTrue(activity.searchList.indexOfGardiner(first) > activity.searchList.getLastVisiblePosition());
		more(activity);
		more(activity);
		more(activity);
		activity.tutorialMore(activity.tutorialView.findViewById(R.id.btn_more));
		// the screen's thread runs nothing for longer than the step gives the list to scroll
		Thread.sleep(900);
		// the second press is ignored while the step runs
		assertEquals(4, more(activity));
		assertEquals(first, activity.targetCartouche.getGardinerCodes().get(0));
	}

	/**
	 * A repository that has not loaded the data yet, its load started as the splash does; it waits
	 * behind another background task until the latch is opened.
	 */
	static CountDownLatch loading() throws Exception {
		Field instance = BrabetiaRepository.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		final CountDownLatch latch = new CountDownLatch(1);
		// SERIAL_EXECUTOR runs one task at a time in order, so while this blocker waits on the
		// latch every task queued after it on that executor waits too; the caller must count the
		// latch down.
		AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
			public void run() {
				try {
					latch.await();
				} catch (InterruptedException e) {
					// Runnable.run cannot throw checked exceptions, so the interrupt is rethrown
					// unchecked.
					throw new IllegalStateException(e);
				}
			}
		});
		BrabetiaRepository.getInstance().getKingdomsAsync(RuntimeEnvironment.getApplication());
		return latch;
	}

	@Test
	public void whileTheDataLoadsTheBarFillsThenTheListsShow() throws Exception {
		CountDownLatch latch = loading();
		SearchCartoucheActivity activity = open(new Intent());
		ProgressBar bar = (ProgressBar) activity.findViewById(R.id.progressBar);
		assertEquals(View.VISIBLE, bar.getVisibility());
		// While the blocker holds the queue the bar shows and no results are listed.
		assertEquals(0, results(activity));
		latch.countDown();
		settle(activity);
		assertEquals(View.GONE, bar.getVisibility());
		assertEquals(20, results(activity));
		assertEquals("N5", candidates(activity).get(7));
	}

	@Test
	public void theCartoucheListShowsEveryCartoucheAndOpensItsPharaoh() throws Exception {
		CountDownLatch latch = loading();
		CartoucheListActivity activity = Robolectric.buildActivity(CartoucheListActivity.class).setup().get();
		assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBar).getVisibility());
		latch.countDown();
		// The rounds of settle, written out because settle takes a SearchCartoucheActivity.
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(10);
		}
		CartoucheListView list = (CartoucheListView) activity.findViewById(R.id.cartoucheListView);
		assertEquals(20, list.getAdapter().getCount());
		// Child 0 holds the first visible adapter item, so that position serves as both position
		// and id of the click.
		int first = list.getFirstVisiblePosition();
		list.performItemClick(list.getChildAt(0), first, first);
		Intent detail = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(((Cartouche) list.getAdapter().getItem(first)).getPharaoh().getId(), detail.getStringExtra("paramPharaoh"));
	}
}
