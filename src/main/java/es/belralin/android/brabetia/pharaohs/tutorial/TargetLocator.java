/*
 * Measures where a tutorial item's target sits on screen and stores it in the info view's target
 * rectangle, then flags the view for layout and redraw. It scans the list's visible children for
 * the one whose tag matches the item's position. For positions below 7 it uses that child's
 * bounds; for higher positions it uses the whole list's bounds. The caller's location array is
 * reused as the output buffer for getLocationOnScreen.
 */
package es.belralin.android.brabetia.pharaohs.tutorial;

import android.graphics.Rect;
import android.view.View;

class TargetLocator implements Runnable {

    final TutorialInfoView infoView;
    final TutorialHelper.TutorialItem item;
    final int[] location;

    TargetLocator(TutorialInfoView infoView, TutorialHelper.TutorialItem item, int[] location) {
        this.infoView = infoView;
        this.item = item;
        this.location = location;
    }

    @Override
	public void run() {
        for (int i = 0; i < item.listView.getChildCount(); i++) {
            View childView = item.listView.getChildAt(i);
            // The tag must be an Integer equal to the position; a tag of any other type never
            // matches, and neither does a row scrolled out of view.
            if (childView != null && Integer.valueOf(item.position).equals(childView.getTag())) {
                if (item.position < 7) {
                    childView.getLocationOnScreen(location);
                    // Example: a child at screen (40, 300) sized 600x120 gives the rectangle (40,
                    // 300, 640, 420).
                    infoView.targetRect = new Rect(location[0], location[1], location[0] + childView.getWidth(), location[1] + childView.getHeight());
                } else {
                    item.listView.getLocationOnScreen(location);
                    infoView.targetRect = new Rect(location[0], location[1], location[0] + item.listView.getWidth(), location[1] + item.listView.getHeight());
                }
                break;
            }
        }
        // These flags are reset even when no child matched, in which case targetRect keeps
        // whatever value it held before.
        infoView.fullyDimmed = false;
        infoView.needsLayout = true;
        infoView.postInvalidate();
	}
}
