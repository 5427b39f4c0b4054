/*
 * Static helpers for the shared activities menu. inflateMenu fills a menu from R.menu.activities
 * and drops the items the caller names, plus the gallery entry when GlCapabilities reports no GL
 * support. tintIcons gives the known entries icons in a chosen color. handleItem carries out a
 * chosen entry and returns false for ids it does not handle, so the caller can fall back to its
 * own handling. SelectBrabetiaActivity runs inflateMenu and then tintIcons while preparing its
 * menu, and passes selections to handleItem.
 */
package es.belralin.android.brabetia.pharaohs.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import app.bitmap.BrabetiaLoader;
import app.screens.BasePrefsActivity;
import es.belralin.android.brabetia.pharaohs.R;
import es.belralin.android.brabetia.pharaohs.opengl.GlCapabilities;
import es.belralin.android.brabetia.pharaohs.prefs.PreferencesActivity;
import es.belralin.android.brabetia.pharaohs.tutorial.TutorialCallback;

public class ActivityMenuHelper {

    public static void inflateMenu(Context context, MenuInflater inflater, Menu menu, int[] removeIds) {
        inflater.inflate(R.menu.activities, menu);
        // A null or empty removeIds array keeps every inflated entry.
        if (removeIds != null && removeIds.length > 0) {
            for (int i = 0; i < removeIds.length; i++) {
                menu.removeItem(removeIds[i]);
            }
        }
        boolean isGlSupported = GlCapabilities.isSupported(context);
        if (!isGlSupported) {
            menu.removeItem(R.id.action_gallery);
        }
    }

    public static void tintIcons(Menu menu, Activity context, int color) {
        Drawable icon;
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            int iconId;
            // Only the six listed ids get a fresh drawable; any other item is skipped and keeps
            // the icon it already has.
            switch (item.getItemId()) {
                case R.id.action_help:
                    iconId = R.drawable.ic_action_help;
                    break;
                case R.id.action_kingdoms:
                    iconId = R.drawable.ic_action_kingdom;
                    break;
                case R.id.action_search_pharaoh:
                    iconId = R.drawable.ic_action_cartouche;
                    break;
                case R.id.action_gallery:
                    iconId = R.drawable.ic_action_gallery;
                    break;
                case R.id.action_tutorial:
                    iconId = R.drawable.ic_action_info;
                    break;
                case R.id.action_prefs:
                    iconId = R.drawable.ic_action_settings;
                    break;
                default:
                    continue;
            }
            icon = ContextCompat.getDrawable(context, iconId);
            // SRC_ATOP paints the color over the icon's opaque pixels only, so the shape stays and
            // transparent areas remain clear.
            icon.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            item.setIcon(icon);
        }
    }

    public static boolean handleItem(MenuItem item, int itemId, BasePrefsActivity activity, TutorialCallback tutorialCallback) {
        // An item matching itemId counts as handled and nothing is done, so the current screen
        // stays as it is; SelectBrabetiaActivity passes -1 here.
        if (item.getItemId() == itemId) {
            return true;
        }
        // The loader cache is cleared for every other item before the switch, including ids the
        // switch then rejects.
        BrabetiaLoader.clearCache();
        switch (item.getItemId()) {
            case R.id.action_kingdoms:
                activity.startActivity(new Intent(activity, KingdomTreeActivity.class));
                activity.finish();
                return true;
            case R.id.action_search_pharaoh:
                // When called from SelectBrabetiaActivity the screen is only finished, and no new
                // search screen is started.
                if (!(activity instanceof SelectBrabetiaActivity)) {
                    activity.startActivity(new Intent(activity, SearchCartoucheActivity.class));
                }
                activity.finish();
                return true;
            case R.id.action_gallery:
                activity.startActivity(new Intent(activity, GalleryActivity.class));
                return true;
            case R.id.action_help:
                // Help calls the callback's onTutorialFinished; with a null callback nothing runs,
                // but the item still counts as handled.
                if (tutorialCallback != null) {
                    tutorialCallback.onTutorialFinished();
                }
                return true;
            case R.id.action_prefs:
                // Preferences open with request code 1, so their result comes back to this
                // activity.
                activity.startActivityForResult(new Intent(activity, PreferencesActivity.class), 1);
                return true;
            // Unlisted ids, action_tutorial among them, return false so the caller can pass the
            // item on.
            default:
                return false;
        }
    }
}
