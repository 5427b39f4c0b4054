/*
 * Shows and drives a full-window tutorial overlay that is added once to an activity's decor view
 * and reused afterwards. The list of steps, the current step index and the last cartouche info
 * live in static fields, so they are shared by every caller. showTutorialInView or
 * setTutorialItems must install a list before nextTutorialItem is called, because nextTutorialItem
 * reads that list. Every other call looks up the TutorialInfoView inside the overlay by id and
 * passes data to it.
 */
package es.belralin.android.brabetia.pharaohs.tutorial;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import es.belralin.android.brabetia.pharaohs.R;
import es.belralin.android.brabetia.pharaohs.activity.base.BaseActivity;

import java.util.List;

@SuppressLint({"ClickableViewAccessibility", "InflateParams"})
public class TutorialHelper {

    // Item with every field at its default value (null, false, 0, targetIndex -1); resetTutorial
    // shows it without touching the shared list or index.
    private static TutorialItem defaultItem = new TutorialItem();
    // Set by setCartoucheInfo and returned by getCurrentInfo.
    private static SearchTutorialHelper.CartouchePuzzle currentInfo;


    // Data for one tutorial step; each constructor fills a subset of the fields and leaves the
    // rest at their defaults.
    public static class TutorialItem {

        public Rect bounds;
        public String text;
        public boolean center;
        public int position;
        public ListView listView;
        /**
         * Stays -1 unless the four-argument Rect constructor sets it.
         */
        public int targetIndex = -1;
        public View view;

        public TutorialItem() {
        }

        public TutorialItem(String text) {
            this.text = text;
        }

        public TutorialItem(View v, String text) {
            this.view = v;
            this.text = text;
        }

        public TutorialItem(String text, boolean centerText) {
            this.text = text;
            this.center = centerText;
        }

        public TutorialItem(Rect bounds, String text) {
            this.bounds = bounds;
            this.text = text;
        }

        public TutorialItem(Rect bounds, String text, boolean centerText, int targetIndex) {
            this.bounds = bounds;
            this.text = text;
            this.center = centerText;
            this.targetIndex = targetIndex;
        }

        public TutorialItem(Rect bounds, ListView listView, int position, String text) {
            this.bounds = bounds;
            this.text = text;
            this.listView = listView;
            this.position = position;
        }
    }

    // Index into tutorialItems; set to 0 whenever a list is installed, and wrapped back to 0 by
    // nextTutorialItem.
    private static int currentIndex;
    static private List<TutorialItem> tutorialItems;

    // Returns the existing overlay if the activity already has one. Otherwise it inflates the
    // layout hidden, pads it on Lollipop and later, and attaches it to the decor view, so later
    // calls find it by id.
    private static View getTutorialView(Activity activity) {
        View tutorialView = activity.findViewById(R.id.tutorialView);
        if (tutorialView == null) {
            ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();

            tutorialView = activity.getLayoutInflater().inflate(R.layout.tutorial, null);
            tutorialView.setVisibility(View.GONE);
            // The padding is the gap between the decor view's bounds and the visible display
            // frame, which keeps the overlay's content inside the visible area.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Resources resources = activity.getResources();
                int resourceId = resources
                        .getIdentifier("navigation_bar_height", "dimen", "android");
                // If the dimension is not found this stays 0, and then only negative frame edges
                // are zeroed.
                int navBarHeight = 0;
                if (resourceId > 0) {
                    navBarHeight = resources.getDimensionPixelSize(resourceId);
                }
                Rect rectTotal = new Rect();
                int[] location = new int[2];
                rootView.getLocationOnScreen(location);
                rootView.getWindowVisibleDisplayFrame(rectTotal);
                // Edges smaller than the navigation bar height are snapped to 0. Example: with a
                // bar height of 126, a frame top of 63 and a frame bottom of 1794 in a decor view
                // 1920 tall, the top padding is 0 and the bottom padding is 126.
                if (rectTotal.top < navBarHeight) rectTotal.top = 0;
                if (rectTotal.left < navBarHeight) rectTotal.left = 0;
                Rect decorRect = new Rect(location[0], location[1], location[0]
                        + rootView.getWidth(), location[1] + rootView.getHeight());

                tutorialView.setPadding(rectTotal.left - decorRect.left,
                        rectTotal.top - decorRect.top,
                        decorRect.right  - rectTotal.right,
                        decorRect.bottom - rectTotal.bottom);
            }
            rootView.addView(tutorialView);
        }
        return tutorialView;
    }

    public static View showTutorial(BaseActivity activity, List<TutorialItem> items) {
        return showTutorialInView(activity, items, true);
    }

    // Replaces the shared list and resets the index before showing the overlay. With a null list
    // the overlay is shown with whatever item it already had. An empty list throws from get(0).
    public static View showTutorialInView(BaseActivity activity, List<TutorialItem> items, boolean useClickListener) {
        tutorialItems = items;
        currentIndex = 0;
        TutorialItem tutorialItem = tutorialItems == null ? null : tutorialItems.get(currentIndex);
        View rootView = getTutorialView(activity);
        TutorialInfoView tutorialInfo = rootView.findViewById(R.id.tutorialInfoView);
        rootView.setVisibility(View.VISIBLE);
        // The overlay has to hold focus so that the key listener set below receives key events.
        rootView.setFocusable(true);
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();
        if (tutorialItem != null) {
            tutorialInfo.setTutorialItem(tutorialItem);
        }
        tutorialInfo.requestLayout();
        // A click listener is attached only when useClickListener is true.
        if (useClickListener)
            rootView.setOnClickListener(new NoOpClickListener());
        rootView.setOnKeyListener(new BackKeyListener(activity, rootView));
        return rootView;
    }

    public static SearchTutorialHelper.CartouchePuzzle getCurrentInfo() {
        return currentInfo;
    }

    // The overlay is only hidden, not removed, so getTutorialView reuses it; the shared list and
    // index are kept as well.
    public static void hideTutorial(View rootView) {
        rootView.setVisibility(View.GONE);
    }

    public static void setTutorialBitmap(View rootView, Bitmap bitmap) {
        TutorialInfoView tutorialInfo = rootView.findViewById(R.id.tutorialInfoView);
        tutorialInfo.setImage(bitmap, null);
        // postInvalidate may be called from any thread, unlike invalidate.
        rootView.postInvalidate();
    }

    public static void setCartoucheInfo(View rootView, SearchTutorialHelper.CartouchePuzzle info) {
        TutorialInfoView tutorialInfo = rootView.findViewById(R.id.tutorialInfoView);
        tutorialInfo.setCartoucheHieroInfo(info);
        // Stored so that getCurrentInfo can return it later.
        currentInfo = info;
    }

    // Installs a new list like showTutorialInView but changes no visibility, focus or listeners;
    // the list must be non-null and non-empty, or get(0) throws.
    public static void setTutorialItems(View rootView, List<TutorialItem> items) {
        tutorialItems = items;
        currentIndex = 0;
        TutorialItem tutorialItem = tutorialItems.get(currentIndex);
        TutorialInfoView tutorialInfo = rootView.findViewById(R.id.tutorialInfoView);
        tutorialInfo.setTutorialItem(tutorialItem);
    }


    public static int getCurrentIndex() {
        return currentIndex;
    }

    public static void resetTutorial(View rootView) {
        TutorialInfoView tutorialInfo = rootView.findViewById(R.id.tutorialInfoView);
        tutorialInfo.setTutorialItem(defaultItem);
        rootView.postInvalidate();
    }

    public static List<RectF> getBrabetiaBounds(View rootView) {
        TutorialInfoView tutorialInfo = rootView.findViewById(R.id.tutorialInfoView);
        return tutorialInfo.getHieroBounds();
    }

    // Wraps around after the last item: with 3 items and index 2, the index becomes 3 and is then
    // reset to 0. A list must have been installed beforehand.
    public static void nextTutorialItem(View rootView) {
        TutorialInfoView tutorialInfo = rootView.findViewById(R.id.tutorialInfoView);
        currentIndex++;
        if (currentIndex >= tutorialItems.size()) {
            currentIndex = 0;
        }
        TutorialItem tutorialItem = tutorialItems.get(currentIndex);
        tutorialInfo.setTutorialItem(tutorialItem);
    }
}
