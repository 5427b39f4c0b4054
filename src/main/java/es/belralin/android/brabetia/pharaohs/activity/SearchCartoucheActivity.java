/*
 * Runs a search screen where the user drops hieroglyphs into a target cartouche, and every change
 * starts a SearchTask over the cartouche's Gardiner codes, with the results handled by callback
 * objects. The hieroglyph and cartouche lists are filled by restoreState, either at once or
 * through the repository's progress callback, and a passed-in or saved query is replayed after a
 * short delay. An interactive tutorial is layered on top: showTutorialStep shows a cartouche
 * puzzle, layout listeners then build its targets, and tutorialMore either turns pages or runs a
 * highlight task on a CompletionThread that reports back through onThreadAvailable on the UI
 * thread. The flags searching, locked, tutorialActive and moreInProgress are shared by these
 * paths, and onPrepareOptionsMenu reads them to grey out or disable action bar items.
 */
package es.belralin.android.brabetia.pharaohs.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.view.menu.ActionMenuItemView;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ProgressBar;

import app.charmap.BrabetiaRepository;
import app.brabetia.layout.GlyphCodes;
import app.lib.core.ui.util.search.SearchCallback;
import app.lib.core.ui.util.search.SearchProgressTracker;
import app.lib.core.ui.util.search.SearchTask;
import app.brabetia.core.ui.android.theme.ThemeHelper;
import app.touch.highlight.DragHighlightManager;
import es.belralin.android.brabetia.pharaohs.R;
import es.belralin.android.brabetia.pharaohs.activity.base.BaseActivity;
import es.belralin.android.brabetia.pharaohs.tutorial.SearchTutorialHelper;
import es.belralin.android.brabetia.pharaohs.tutorial.SearchTutorialHelper.CartouchePuzzle;
import es.belralin.android.brabetia.pharaohs.tutorial.TutorialCallback;
import es.belralin.android.brabetia.pharaohs.tutorial.TutorialHelper;
import es.belralin.android.brabetia.pharaohs.tutorial.TutorialHelper.TutorialItem;
import es.belralin.android.brabetia.pharaohs.view.CartoucheListView;
import es.belralin.android.brabetia.pharaohs.view.OverlayView;
import es.belralin.android.brabetia.pharaohs.view.SearchBrabetiaListView;
import es.belralin.android.brabetia.pharaohs.view.SearchTargetCartoucheView;
import es.belralin.android.hieroglyphs.model.DragSearchBrabetia;
import es.belralin.android.hieroglyphs.model.SearchBrabetia;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SearchCartoucheActivity extends BaseActivity implements TutorialCallback, ThreadCallback {
    /**
     * Resolved in onCreate before super.onCreate and handed to applyTheme on every onResume.
     */
    protected int themeId;
    SearchTargetCartoucheView targetCartouche;
    SearchBrabetiaListView searchList;
    CartoucheListView cartoucheList;
    OverlayView overlay;
    /**
     * Set by startSearch; while true, onPrepareOptionsMenu greys the clear, lock, sort and more
     * icons and disables the add item.
     */
    boolean searching = false;
    /**
     * Passed to each new SearchTask when it is created, so changing it affects only later
     * searches; toggleLock flips it and resetSearch clears it.
     */
    boolean locked = false;
    /**
     * Toggled by the sort action; restoreState also passes it to getSearchHieroglyphs for the
     * first fill of the list.
     */
    boolean sortByKingdom = false;
    private DragHighlightManager.DragHighlightListener dragListener;
    /**
     * True only during the interactive tutorial; it disables the menu items, hides search progress
     * and decides which branch tutorialMore and tutorialGotIt take.
     */
    boolean tutorialActive = false;
    /**
     * Index into the current puzzle's glyphs used by runSequenceSearch; reset to 0 per puzzle and
     * advanced by onThreadAvailable.
     */
    private int tutorialStep;
    /**
     * Number of pages in the current tutorial; tutorialMore compares page indexes with
     * tutorialSize - 2 to find the last interactive page.
     */
    private int tutorialSize;
    /**
     * Puzzle shown by the next showTutorialStep; it always stays within cartoucheImages after each
     * advance.
     */
    private int cartoucheIndex;
    /**
     * While set, tutorialMore returns at once, so a second tap cannot start another highlight
     * sequence or page change.
     */
    boolean moreInProgress = false;
    /**
     * Set from the interactive argument of showTutorialStep; when true the interactive pages start
     * at index 3 instead of 2.
     */
    private boolean kingdomTutorial;
    View tutorialView;
    boolean tutorialLaidOut;
    boolean gotItPressed;
    volatile boolean transitionFinished;

    /**
     * Builds tutorial targets after the tutorial view has been laid out, because the brabetia
     * bounds and screen positions are only valid then.
     */
    void setupTutorialItems(int mode, boolean kingdomTutorial) {
        // Setup tutorial targets for the hieroglyphs shown in the tutorial view
        List<RectF> rects = TutorialHelper.getBrabetiaBounds(tutorialView);
        List<Rect> tutRects = new ArrayList<Rect>();
        boolean first = true;
        for (RectF rect : rects) {
            // The first target keeps its exact bounds and every later one grows by 10 px on each
            // side, so a rect (20,30,60,70) in second place becomes (10,20,70,80).
            int padding = first ? 0 : 10;

            tutRects.add(new Rect((int) rect.left - padding, (int) rect.top - padding, (int) rect.right + padding, (int) rect.bottom + padding));
            first = false;
        }
        List<TutorialItem> tutItems = new ArrayList<TutorialItem>();
        SearchTutorialHelper.buildTutorialItems(getResources(), mode, tutItems, tutRects, kingdomTutorial);

        // Setup tutorial target for menu lock action
        ActionMenuItemView lockItem = (ActionMenuItemView) getMenuItemViews().get(2);
        Rect lockRect = new Rect();
        lockItem.getDrawingRect(lockRect);
        // Position 2 in the action bar views is the lock action, matching the item order used by
        // onPrepareOptionsMenu.
        tutItems.add(new TutorialItem(lockItem, getResources().getString(R.string.tutorial_search_interactive_3)));

        // Setup tutorial target for cartouches list
        int[] location = { 0, 0 };
        cartoucheList.getLocationOnScreen(location);
        // getLocationOnScreen gives the list's top-left corner in screen pixels, and the rect is
        // extended by the view's current width and height.
        Rect listRect =
                new Rect(location[0], location[1], location[0] + cartoucheList.getWidth(), location[1]
                        + cartoucheList.getHeight());
        tutItems.add(new TutorialItem(listRect, getResources().getString(R.string.tutorial_search_interactive_4)));
        TutorialHelper.setTutorialItems(tutorialView, tutItems);
        // Counts the puzzle pages plus the lock and list pages added above, so tutorialMore can
        // find the last two pages.
        tutorialSize = tutItems.size();
    }

    /**
     * On a fresh start, the lists are loaded from the repository and the query comes from the
     * launching intent's "paramSearchHieros" extra; after a restart the query is the one
     * onSaveInstanceState stored under "hieros" and the lists are not reloaded here.
     */
    void restoreState(Bundle savedInstanceState) {
        String search = null;
        if (savedInstanceState == null) {
            cartoucheList.setCartouches(BrabetiaRepository.getInstance().getCartouches(this));
            searchList.setHieroglyphs(BrabetiaRepository.getInstance().getSearchHieroglyphs(this, sortByKingdom));

            Bundle extras = getIntent().getExtras();
            search = (extras == null) ? null : extras.getString("paramSearchHieros");
        } else {
            search = savedInstanceState.getString("hieros");
        }

        boolean targets = false;
        // A null or empty query replays nothing and leaves targets false.
        if ((search != null) && !"".equals(search)) {
            // The query is replayed 250 ms later through SearchUpdateRunnable instead of during
            // creation.
            new Handler().postDelayed(new SearchUpdateRunnable(this, search), 250);
            targets = true;
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        boolean tutorialPref = prefs.getBoolean("prefIniTutorialSearch", true);
        // The tutorial starts on its own only while the preference is still true and no query is
        // being replayed; the flag is written false right away, so this happens at most once.
        if (tutorialPref && !targets) {
            new Handler().postDelayed(new StartTutorialRunnable(this), 500);
            prefs.edit().putBoolean("prefIniTutorialSearch", false).commit();
        }
    }

    /**
     * Layout change listeners exist only from API 11, so older devices have nothing to remove
     * here, matching the global layout fallback in showTutorialStep.
     */
    void removeLayoutListener(View view, View.OnLayoutChangeListener listener) {
        if (Build.VERSION.SDK_INT >= 11) {
            view.removeOnLayoutChangeListener(listener);
        }
    }

    void removeGlobalLayoutListener(View view, ViewTreeObserver.OnGlobalLayoutListener listener) {
        ViewTreeObserver vto = view.getViewTreeObserver();
        vto.removeGlobalOnLayoutListener(listener);
    }

    /**
     * The menu is invalidated right after searching is set, so the icons turn grey while the task
     * runs; during the tutorial the progress tracker gets a null bar and shows no progress.
     */
    private void startSearch(List<Character> mdc, SearchCallback callback) {
        searching = true;
        supportInvalidateOptionsMenu();

        ProgressBar progress = tutorialActive ? null : (ProgressBar) findViewById(R.id.progressBar);
        SearchTask searchTask = new SearchTask(this, mdc, locked, new SearchProgressTracker(progress, callback));
        searchTask.execute();
    }

    /**
     * Each call shows the puzzle at cartoucheIndex and then moves to the next one, wrapping, so
     * repeated runs cycle through all cartouche images.
     */
    private void showTutorialStep(boolean interactive) {
        // Each puzzle starts at glyph 0 with an empty cartouche, because resetSearch clears the
        // lock and the target before the tutorial view is shown.
        tutorialStep = 0;
        kingdomTutorial = interactive;
        resetSearch();
        tutorialView = TutorialHelper.showTutorialInView(this, null, false);
        tutorialView.findViewById(R.id.btn_run).setVisibility(View.GONE);

        // Listen for layout of the tutorial view
        // Layout change listeners exist only from API 11; older devices fall back to a global
        // layout listener.
        if (Build.VERSION.SDK_INT >= 11) {
            // The listener gets cartoucheIndex before it is advanced below, so it builds targets
            // for the puzzle shown by this call.
            tutorialView.addOnLayoutChangeListener(new TutorialLayoutChangeListener(this, cartoucheIndex, interactive));
        } else {
            ViewTreeObserver.OnGlobalLayoutListener layoutListener = new TutorialGlobalLayoutListener(this, cartoucheIndex, interactive);
            tutorialView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }

        CartouchePuzzle puzzle = SearchTutorialHelper.createForTheme(this, cartoucheIndex);
        TutorialHelper.setCartoucheInfo(tutorialView, puzzle);

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), SearchTutorialHelper.cartoucheImages[cartoucheIndex]);
        TutorialHelper.setTutorialBitmap(tutorialView, bitmap);

        overlay.setVisibility(View.VISIBLE);
        // With three images and cartoucheIndex 2, this becomes 3 and then wraps to 0.
        cartoucheIndex++;
        cartoucheIndex %= SearchTutorialHelper.cartoucheImages.length;
    }

    /**
     * Clears the lock and the cartouche, then searches with the now empty code list through
     * SearchResultsCallback.
     */
    final void resetSearch() {
        locked = false;
        targetCartouche.clearCartouche();
        startSearch(targetCartouche.getGardinerCodes(), new SearchResultsCallback(this));
    }

    /**
     * The lock state flips even when the cartouche is empty, but a new search runs only when there
     * is at least one code.
     */
    private void toggleLock() {
        locked = !locked;
        List<Character> mdc = targetCartouche.getGardinerCodes();
        if (mdc.isEmpty()) {
            return;
        }
        startSearch(mdc, new ToastSearchResultsCallback(this));
    }

    /**
     * Hides the more button and resets the tutorial view, then highlights the puzzle glyph at
     * tutorialStep on a separate thread; when that ends, onThreadAvailable moves the step on and
     * advances the page.
     */
    private synchronized void runSequenceSearch() {
        tutorialView.findViewById(R.id.btn_more).setVisibility(View.INVISIBLE);
        TutorialHelper.resetTutorial(tutorialView);

        Character brabetia = TutorialHelper.getCurrentInfo().glyphs[tutorialStep];
        CompletionThread thread = new CompletionThread(this, new TutorialHighlightRunnable(this, brabetia));
        thread.start();
    }

    /**
     * The flags are reset before the menu is invalidated, so onPrepareOptionsMenu sees
     * tutorialActive and disables the menu items.
     */
    void startTutorial() {
        tutorialActive = true;
        gotItPressed = false;
        moreInProgress = false;
        supportInvalidateOptionsMenu();

        showTutorialStep(true);
    }

    /**
     * Builds the plain guided tour shown after the interactive part: an intro page, the target
     * cartouche, the search list with eight pages pointing at list positions 0 to 7, the cartouche
     * list, and then the action bar items.
     */
    @Override
    public void onTutorialFinished() {
        // Setup tutorial items for a search query
        List<TutorialItem> items = new ArrayList<TutorialItem>();

        // Target search cartouche view
        items.add(new TutorialItem(getResources().getString(R.string.tutorial_search_1)));

        // One location array is reused for the three views, each call overwriting it with that
        // view's screen position.
        int[] location = new int[2];
        targetCartouche.getLocationOnScreen(location);
        Rect targetRect =
                new Rect(location[0], location[1], location[0] + targetCartouche.getWidth(), location[1]
                        + targetCartouche.getHeight());
        items.add(new TutorialItem(targetRect, getResources().getString(R.string.tutorial_search_2)));

        // Target search brabetia view
        searchList.getLocationOnScreen(location);
        Rect listRect =
                new Rect(location[0], location[1], location[0] + searchList.getWidth(), location[1]
                        + searchList.getHeight());
        items.add(new TutorialItem(listRect, getResources().getString(R.string.tutorial_search_4)));
        items.add(new TutorialItem(listRect, searchList, 0, getResources().getString(R.string.tutorial_search_4a)));
        items.add(new TutorialItem(listRect, searchList, 1, getResources().getString(R.string.tutorial_search_4b)));
        items.add(new TutorialItem(listRect, searchList, 2, getResources().getString(R.string.tutorial_search_4c)));
        items.add(new TutorialItem(listRect, searchList, 3, getResources().getString(R.string.tutorial_search_4d)));
        items.add(new TutorialItem(listRect, searchList, 4, getResources().getString(R.string.tutorial_search_4e)));
        items.add(new TutorialItem(listRect, searchList, 5, getResources().getString(R.string.tutorial_search_4f)));
        items.add(new TutorialItem(listRect, searchList, 6, getResources().getString(R.string.tutorial_search_4g)));
        items.add(new TutorialItem(listRect, searchList, 7, getResources().getString(R.string.tutorial_search_4h)));

        // Tutorial for cartouche list
        cartoucheList.getLocationOnScreen(location);
        listRect =
                new Rect(location[0], location[1], location[0] + cartoucheList.getWidth(), location[1]
                        + cartoucheList.getHeight());
        items.add(new TutorialItem(listRect, getResources().getString(R.string.tutorial_search_5)));

        // Target menu items
        List<ActionMenuItemView> menuItems = getMenuItemViews();
        // Menu item pages are added only when action bar views are found, and positions 0 to 4 are
        // taken as clear, add, lock, sort and more; the more item gets two pages.
        if (menuItems.size() > 0) {
            ActionMenuItemView clearItem = menuItems.get(0);
            items.add(new TutorialItem(clearItem, getResources().getString(R.string.tutorial_search_6)));

            ActionMenuItemView addItem = menuItems.get(1);
            items.add(new TutorialItem(addItem, getResources().getString(R.string.tutorial_search_8)));

            ActionMenuItemView lockItem = menuItems.get(2);
            items.add(new TutorialItem(lockItem, getResources().getString(R.string.tutorial_search_9)));

            ActionMenuItemView sortItem = menuItems.get(3);
            items.add(new TutorialItem(sortItem, getResources().getString(R.string.tutorial_search_10)));

            ActionMenuItemView moreItem = menuItems.get(4);
            items.add(new TutorialItem(moreItem, getResources().getString(R.string.tutorial_menu)));
            items.add(new TutorialItem(moreItem, getResources().getString(R.string.tutorial_search_11)));
        }

        // With action bar views this is 1 + 1 + 1 + 8 + 1 + 6 = 18 pages, and 12 without them.
        tutorialSize = items.size();

        // With tutorialActive false, tutorialMore takes its plain branch, which shows the run
        // button when leaving page tutorialSize - 2.
        tutorialActive = false;
        moreInProgress = false;
        tutorialView = TutorialHelper.showTutorial(this, items);
        ((Button) tutorialView.findViewById(R.id.btn_run)).setText(R.string.tutorial);
    }

    @Override
    protected void applyPreferences(SharedPreferences p) {
    }

    /**
     * Runs one task and then calls back, so a tutorial step learns when its highlight task has
     * ended.
     */
    private class CompletionThread extends Thread {
        private ThreadCallback callback;
        private Runnable task;

        public CompletionThread(ThreadCallback callback, Runnable task) {
            this.task = task;
            this.callback = callback;
        }

        private final void notifyCallback() {
            if (callback != null) {
                callback.onThreadAvailable(this);
            }
        }

        @Override
        public final void run() {
            // The callback is called from finally, so it fires even when the task throws; the
            // exception still ends the thread.
            try {
                task.run();
            } finally {
                notifyCallback();
            }
        }
    }

    @Override
    public void onThreadAvailable(Thread controller) {
        // Called on the worker thread once the highlight task ends, even if it threw, because
        // CompletionThread notifies from a finally block. The step, the more button and the
        // tutorial page all change on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Moves to the next glyph, so the next runSequenceSearch highlights the next
                // character of the puzzle.
                tutorialStep++;
                new ShowMoreButtonRunnable(SearchCartoucheActivity.this).run();
                // The base class method is called directly, so the page turns without the
                // moreInProgress guard and the tutorial branches of this class's tutorialMore.
                SearchCartoucheActivity.super.tutorialMore(null);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        switch (requestCode) {
        // Request code 101 is the one used when the add action opens SelectBrabetiaActivity.
        case (101):
            if (resultCode == RESULT_OK && intent != null) {
                // The chosen code comes back as the intent's action string and is turned into a
                // character through GlyphCodes.codeToChar before it is dropped with no drop
                // rectangle.
                String mdc = intent.getAction();
                if (mdc != null) {
                    Character brabetia = GlyphCodes.codeToChar.get(mdc);
                    SearchBrabetia sBrabetia = new SearchBrabetia(brabetia, mdc, 1);
                    targetCartouche.dropBrabetia(sBrabetia, null);
                    startSearch(targetCartouche.getGardinerCodes(), new ListUpdateCallback(this));
                }
            }
            break;
        default:
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        themeId = ThemeHelper.getThemeId(this);
        // The theme id is read before super.onCreate, and onResume passes this value to
        // applyTheme.
        super.onCreate(savedInstanceState);

        // Setup drag and drop
        DragHighlightManager.getInstance().attach(this);

        setContentView(R.layout.search_cartouche);
        cartoucheIndex = Math.abs(new Random().nextInt()) % SearchTutorialHelper.cartoucheImages.length;
        targetCartouche = (SearchTargetCartoucheView) findViewById(R.id.targetCartouchView);
        cartoucheList = (CartoucheListView) findViewById(R.id.cartoucheListView);
        searchList = (SearchBrabetiaListView) findViewById(R.id.searchBrabetiaListView);
        overlay = (OverlayView) findViewById(R.id.overlay);

        // Atach drag move listener
        dragListener = new CartoucheDragListener(searchList, cartoucheList);
        // Drop events on the target cartouche are sent to CartoucheDragListener, which starts a
        // new search after each drop.
        DragHighlightManager.getInstance().register(targetCartouche, dragListener);

        ProgressBar progress = (ProgressBar) findViewById(R.id.progressBar);
        progress.setProgress(0);
        SearchProgressCallback progressCallback = new SearchProgressCallback(this, progress, savedInstanceState);
        // When attachListener returns false, the progress bar is hidden and state is restored at
        // once; otherwise SearchProgressCallback holds the bar and the saved state.
        if (!BrabetiaRepository.getInstance().attachListener(progressCallback)) {
            // Perform initialisation now and hide progress display
            progress.setVisibility(View.GONE);
            restoreState(savedInstanceState);
        }

        cartoucheList.setOnItemClickListener(new CartoucheItemClickListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The theme's icon colour is resolved once per selection and used to tint the new lock or
        // sort icon.
        TypedValue iconColour = new TypedValue();
        getTheme().resolveAttribute(R.attr.icon_color, iconColour, true);

        switch (item.getItemId()) {
        case R.id.action_clear:
            // Clear resets only when the cartouche holds some hieroglyph codes; with an empty
            // cartouche it does nothing but consume the event.
            if ((targetCartouche.getHieroglyphsMDC() != null) && !"".equals(targetCartouche.getHieroglyphsMDC())) {
                resetSearch();
            }
            return true;
        case R.id.action_search_add:
            Intent intent = new Intent(this, SelectBrabetiaActivity.class);
            // FLAG_ACTIVITY_NO_HISTORY keeps the selection screen out of the back stack once it
            // has returned its result.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            Bundle extras = new Bundle();
            // Codes are joined with a trailing dash that the substring then drops, so codes A, B
            // and C give "A-B-C".
            StringBuilder mdc = new StringBuilder();
            for (SearchBrabetia brabetia : searchList.getHieroglyphs()) {
                mdc.append(brabetia.getMdc());
                mdc.append('-');
            }
            String search = mdc.substring(0, mdc.length() - 1);
            extras.putString("paramSearchHieros", search);
            intent.putExtras(extras);
            startActivityForResult(intent, 101);
            return true;
        case R.id.action_lock:
            toggleLock();
            // The icon is picked after toggleLock, so it shows the new lock state.
            int resId = locked ? R.drawable.ic_lock_closed : R.drawable.ic_lock_open;
            Drawable icon = ContextCompat.getDrawable(this, resId);
            icon.setColorFilter(iconColour.data, PorterDuff.Mode.SRC_ATOP);
            item.setIcon(icon);
            return true;
        case R.id.action_sort:
            // Changing the order reruns the search with the current codes through
            // SearchResultsCallback.
            sortByKingdom = !sortByKingdom;

            int resIdSort = sortByKingdom ? R.drawable.ic_action_kingdom : R.drawable.ic_action_frequency;
            Drawable sortIcon = ContextCompat.getDrawable(this, resIdSort);
            sortIcon.setColorFilter(iconColour.data, PorterDuff.Mode.SRC_ATOP);
            item.setIcon(sortIcon);
            startSearch(targetCartouche.getGardinerCodes(), new SearchResultsCallback(this));
            return true;
        case R.id.action_tutorial:
            startTutorial();
            return true;
        default:
            // Items not handled above go to ActivityMenuHelper first and only then to the base
            // class.
            if (ActivityMenuHelper.handleItem(item, R.id.action_search_pharaoh, this, this)) {
                return true;
            }
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Runs again after every supportInvalidateOptionsMenu, and menu items are addressed by
     * position 0 to 4 in the order clear, add, lock, sort, more.
     */
    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu) {
        TypedValue iconColour = new TypedValue();
        getTheme().resolveAttribute(R.attr.icon_color, iconColour, true);

        // One grey or theme colour is shared by the clear, lock, sort and more icons, while their
        // enabled state depends only on tutorialActive.
        int clearColour = (tutorialActive || searching) ? Color.GRAY : iconColour.data;

        MenuItem clearItem = menu.getItem(0);
        Drawable clearIcon = ContextCompat.getDrawable(this, R.drawable.ic_action_clear);
        clearIcon.setColorFilter(clearColour, PorterDuff.Mode.SRC_ATOP);
        clearItem.setIcon(clearIcon);
        clearItem.setEnabled(!tutorialActive);

        MenuItem addItem = menu.getItem(1);
        Drawable addIcon = ContextCompat.getDrawable(this, R.drawable.ic_action_search_add);

        // Adding is disabled when the search list holds exactly seven hieroglyphs, during the
        // tutorial or a search, or when there are no cartouches.
        boolean maxHieros =
                ((searchList.getHieroglyphs() != null) && (searchList.getHieroglyphs().size() == 7));
        boolean enableAdd = !tutorialActive && !searching && !maxHieros && cartoucheList.hasCartouches();
        int addColour = enableAdd ? iconColour.data : Color.GRAY;
        addIcon.setColorFilter(addColour, PorterDuff.Mode.SRC_ATOP);
        addItem.setIcon(addIcon);
        addItem.setEnabled(enableAdd);

        MenuItem lockItem = menu.getItem(2);
        int resId = locked ? R.drawable.ic_lock_closed : R.drawable.ic_lock_open;
        Drawable lockIcon = ContextCompat.getDrawable(this, resId);
        lockIcon.setColorFilter(clearColour, PorterDuff.Mode.SRC_ATOP);
        lockItem.setIcon(lockIcon);
        lockItem.setEnabled(!tutorialActive);

        MenuItem sortItem = menu.getItem(3);
        int resIdSort = sortByKingdom ? R.drawable.ic_action_kingdom : R.drawable.ic_action_frequency;
        Drawable sortIcon = ContextCompat.getDrawable(this, resIdSort);
        sortIcon.setColorFilter(clearColour, PorterDuff.Mode.SRC_ATOP);
        sortItem.setIcon(sortIcon);
        sortItem.setEnabled(!tutorialActive);

        MenuItem moreItem = menu.getItem(4);
        Drawable moreIcon = ContextCompat.getDrawable(this, R.drawable.ic_action_more);
        moreIcon.setColorFilter(clearColour, PorterDuff.Mode.SRC_ATOP);
        moreItem.setIcon(moreIcon);
        moreItem.setEnabled(!tutorialActive);
        SubMenu subMenu = moreItem.getSubMenu();
        // The submenu is cleared before it is filled again, so repeated preparations do not add
        // duplicate entries.
        subMenu.clear();
        ActivityMenuHelper.inflateMenu(this, getMenuInflater(), subMenu, new int[0]);
        ActivityMenuHelper.tintIcons(subMenu, this, clearColour);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        final SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(this);
        applyTheme(themeId, p, SearchCartoucheActivity.class);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "hieros", which restoreState reads back after a restart.
        outState.putString("hieros", targetCartouche.getHieroglyphsMDC());
    }

    /**
     * In the interactive tutorial this hides the overlay, clears the search and ends the tutorial;
     * in the guided tour it only hides the run button.
     */
    @Override
    public void tutorialGotIt(View view) {
        super.tutorialGotIt(view);
        if (tutorialActive) {
            gotItPressed = true;
            overlay.setVisibility(View.INVISIBLE);
            resetSearch();
            tutorialActive = false;
        } else {
            tutorialView.findViewById(R.id.btn_run).setVisibility(View.GONE);
        }
    }

    @Override
    public void tutorialMore(View view) {
        if (moreInProgress) {
            return;
        }

        if (tutorialActive) {
            // Run user interface updates asynchronously
            moreInProgress = true;
            // Example: with kingdomTutorial true and tutorialSize 8, pages 3 to 5 run a highlight
            // sequence, page 6 toggles the lock and selects the puzzle's target cartouche before
            // turning, and if the turn wraps to page 0 a new puzzle starts through
            // showTutorialStep(false), which sets the start back to 2.
            int interactiveStart = kingdomTutorial ? 3 : 2;
            if ((TutorialHelper.getCurrentIndex() >= interactiveStart)
                    && (TutorialHelper.getCurrentIndex() < (tutorialSize - 2))) {
                runSequenceSearch();
            } else {
                // Apply lock action for displaying found cartouche
                if (TutorialHelper.getCurrentIndex() == (tutorialSize - 2)) {
                    toggleLock();
                    supportInvalidateOptionsMenu();

                    // Select tutorial cartouche in list
                    cartoucheList.setSelection(TutorialHelper.getCurrentInfo().targetIndex);
                }

                super.tutorialMore(view);

                // Iterating tutorial and disable search result and lock
                if (TutorialHelper.getCurrentIndex() == 0) {
                    tutorialStep = 0;
                    resetSearch();
                    showTutorialStep(false);
                }

                // Cleared here only on the page-turn path; the sequence path keeps it set while
                // its thread runs.
                moreInProgress = false;
            }
        } else {
            View btnRun = tutorialView.findViewById(R.id.btn_run);
            // The index is read before the page turns, so the run button appears when moving from
            // page tutorialSize - 2 to the last page, for example from 16 to 17 with 18 pages.
            int vis = TutorialHelper.getCurrentIndex() == (tutorialSize - 2) ? View.VISIBLE : View.GONE;
            btnRun.setVisibility(vis);
            super.tutorialMore(view);
        }
    }

    /**
     * Closes the current tutorial through tutorialGotIt and then starts the interactive one.
     */
    @Override
    public void tutorialRun(View view) {
        tutorialGotIt(view);
        startTutorial();
    }

    /**
     * Handles drag events for the target cartouche only; events for views with any other id fall
     * through and are ignored.
     */
    class CartoucheDragListener implements DragHighlightManager.DragHighlightListener {
        SearchBrabetiaListView searchList;
        CartoucheListView cartoucheList;

        public CartoucheDragListener(SearchBrabetiaListView searchList, CartoucheListView cartoucheList) {
            this.searchList = searchList;
            this.cartoucheList = cartoucheList;
        }

        /**
         * A SearchBrabetia is a new hieroglyph dropped from the list, while a DragSearchBrabetia
         * is one moved inside the cartouche; each uses its own callback for the search that
         * follows.
         */
        @Override
        public void onDrop(View view, Object data, RectF absoluteRect) {
            switch (view.getId()) {
            case R.id.targetCartouchView:
                final SearchTargetCartoucheView cartouche = (SearchTargetCartoucheView) view;
                if (data instanceof SearchBrabetia) {
                    SearchBrabetia brabetia = (SearchBrabetia) data;
                    cartouche.dropBrabetia(brabetia, absoluteRect);
                    startSearch(cartouche.getGardinerCodes(), new ToastSearchResultsCallback(SearchCartoucheActivity.this));
                } else if (data instanceof DragSearchBrabetia) {
                    DragSearchBrabetia brabetia = (DragSearchBrabetia) data;
                    cartouche.dropDragBrabetia(brabetia, absoluteRect);
                    List<Character> mdc = cartouche.getGardinerCodes();
                    startSearch(mdc, new ToastSearchResultsDelayedCallback(SearchCartoucheActivity.this));
                }
                break;
            default:
            }
        }

        @Override
        public void onDropOutside(View view, Object data, RectF absoluteRect) {
            switch (view.getId()) {
            case R.id.targetCartouchView:
                final SearchTargetCartoucheView cartouche = (SearchTargetCartoucheView) view;
                // Only a brabetia already in the cartouche (a DragSearchBrabetia) is handled
                // when dropped outside; a fresh list brabetia dropped outside is ignored.
                if (data instanceof DragSearchBrabetia) {
                    DragSearchBrabetia brabetia = (DragSearchBrabetia) data;
                    cartouche.finishDrag(brabetia, absoluteRect);
                    List<Character> mdc = cartouche.getGardinerCodes();
                    startSearch(mdc, new ToastSearchResultsDelayedCallback(SearchCartoucheActivity.this));
                }
                break;
            default:
            }
        }

        /**
         * postInvalidate can be called from any thread, so the trashcan change is redrawn
         * whichever thread sends the drag event.
         */
        @Override
        public void onEnter(View view, Object data) {
            switch (view.getId()) {
            case R.id.targetCartouchView:
                final SearchTargetCartoucheView cartouche = (SearchTargetCartoucheView) view;
                cartouche.showTrashcanIfDragging();
                cartouche.postInvalidate();
                break;
            default:
            }
        }

        @Override
        public void onMove(View view, Object data, RectF absoluteRect) {
            switch (view.getId()) {
            case R.id.targetCartouchView:
                final SearchTargetCartoucheView cartouche = (SearchTargetCartoucheView) view;
                if (cartouche.acceptsDrop(absoluteRect)) {
                    cartouche.postInvalidate();
                }
                break;
            default:
            }
        }

        @Override
        public void onExit(View view, Object data) {
            switch (view.getId()) {
            case R.id.targetCartouchView:
                final SearchTargetCartoucheView cartouche = (SearchTargetCartoucheView) view;
                cartouche.hideTrashcanIfDragging();
                cartouche.postInvalidate();
                break;
            default:
            }
        }
    }
}
