/*
 * Hosts a SelectHieroFragment that shows a set of hieroglyph codes in one of four
 * GardinerLayoutMode arrangements, chosen from the options menu. The codes arrive as the
 * paramSearchHieros intent extra. The codes and the chosen mode survive recreation through the
 * saved-instance bundle. Picking a layout updates selectMode and the fragment, then invalidates
 * the menu so onPrepareOptionsMenu recolors and enables each layout icon; other items go to
 * ActivityMenuHelper, with the fragment as the tutorial callback.
 */
package es.belralin.android.brabetia.pharaohs.activity;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;

import app.tree.model.GardinerLayoutMode;
import app.brabetia.core.ui.android.theme.ThemeHelper;
import app.tree.ui.SelectHieroFragment;
import es.belralin.android.brabetia.pharaohs.R;
import es.belralin.android.brabetia.pharaohs.activity.base.BaseActivity;
import es.belralin.android.brabetia.pharaohs.tutorial.TutorialHelper;

import java.util.List;

public class SelectBrabetiaActivity extends BaseActivity {

    /**
     * Defaults to GARDINER. It is saved and restored by ordinal, so the enum's order must not
     * change between a save and a restore.
     */
    protected GardinerLayoutMode selectMode = GardinerLayoutMode.GARDINER;
    protected String searchHieros;
    protected SelectHieroFragment fragment;
    /**
     * Theme id read before super.onCreate and handed to applyTheme on every resume.
     */
    protected int themeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        themeId = ThemeHelper.getThemeId(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_hiero_tabs);

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // On recreation the fragment manager has already restored the fragment, so its first entry
        // is reused instead of adding a second fragment.
        if (savedInstanceState != null && fragments != null) {
            fragment = (SelectHieroFragment) fragments.get(0);
        } else {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            fragment = new SelectHieroFragment();
            ft.replace(R.id.select_hiero_content_fragment, fragment);
            ft.commit();
        }

        if (savedInstanceState == null) {
            // A fresh start requires the launching intent to carry extras that include
            // paramSearchHieros.
            searchHieros = getIntent().getExtras().getString("paramSearchHieros");
        } else {
            searchHieros = savedInstanceState.getString("paramSearchHieros");
            // Example: a saved 2 maps to values()[2], the third declared mode.
            selectMode = GardinerLayoutMode.values()[savedInstanceState.getInt("paramSelectMode")];
        }

        // Runs on every creation, fresh or restored, so the fragment gets its codes and layout
        // after either branch.
        fragment.loadCodes(searchHieros);
        fragment.setLayoutMode(selectMode);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.select_hiero, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Drawable icon;
        TypedValue themeColor = new TypedValue();
        Resources.Theme theme = getTheme();
        theme.resolveAttribute(R.attr.icon_color, themeColor, true);
        switch (item.getItemId()) {
            // Each layout case grays the picked icon at once; the invalidate below then rebuilds
            // all four icons from selectMode.
            case R.id.action_gardiner:
                icon = ContextCompat.getDrawable(this, R.drawable.ic_action_gardiner);
                icon.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
                item.setIcon(icon);
                selectMode = GardinerLayoutMode.GARDINER;
                fragment.setLayoutMode(selectMode);
                break;
            case R.id.action_horizontal:
                icon = ContextCompat.getDrawable(this, R.drawable.ic_action_horizontal);
                icon.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
                item.setIcon(icon);
                selectMode = GardinerLayoutMode.HORIZONTAL;
                fragment.setLayoutMode(selectMode);
                break;
            case R.id.action_vertical:
                icon = ContextCompat.getDrawable(this, R.drawable.ic_action_vertical);
                icon.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
                item.setIcon(icon);
                selectMode = GardinerLayoutMode.VERTICAL;
                fragment.setLayoutMode(selectMode);
                break;
            case R.id.action_circle:
                icon = ContextCompat.getDrawable(this, R.drawable.ic_action_circle);
                icon.setColorFilter(Color.GRAY, PorterDuff.Mode.SRC_ATOP);
                item.setIcon(icon);
                selectMode = GardinerLayoutMode.CIRCLE;
                fragment.setLayoutMode(selectMode);
                break;
            default:
                break;
        }
        // Forces onPrepareOptionsMenu to run again.
        supportInvalidateOptionsMenu();
        // Layout ids are not in handleItem's switch, so they reach super after the loader cache is
        // cleared; the shared menu's ids run their action there.
        return !ActivityMenuHelper.handleItem(item, -1, this, fragment) ? super.onOptionsItemSelected(item) : true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        Drawable icon;
        TypedValue themeColor = new TypedValue();
        getTheme().resolveAttribute(R.attr.icon_color, themeColor, true);

        // Items are addressed by position, so R.menu.select_hiero must list gardiner, horizontal,
        // vertical, circle and the overflow item in that order.
        MenuItem layoutItem = menu.getItem(0);
        icon = ContextCompat.getDrawable(this, R.drawable.ic_action_gardiner);
        // The Gardiner item is always enabled; its icon is gray only while it is the current mode.
        icon.setColorFilter(GardinerLayoutMode.GARDINER.equals(selectMode) ? Color.GRAY : themeColor.data, PorterDuff.Mode.SRC_ATOP);
        layoutItem.setIcon(icon);

        layoutItem = menu.getItem(1);
        icon = ContextCompat.getDrawable(this, R.drawable.ic_action_horizontal);
        boolean hasHorizontal = fragment.hasHorizontalCodes();
        // Example: in HORIZONTAL mode with horizontal codes the icon is gray but still enabled;
        // with no horizontal codes it is gray and disabled in any mode.
        icon.setColorFilter(hasHorizontal && !GardinerLayoutMode.HORIZONTAL.equals(selectMode) ? themeColor.data : Color.GRAY, PorterDuff.Mode.SRC_ATOP);
        layoutItem.setIcon(icon);
        layoutItem.setEnabled(hasHorizontal);

        layoutItem = menu.getItem(2);
        icon = ContextCompat.getDrawable(this, R.drawable.ic_action_vertical);
        boolean hasVertical = fragment.hasVerticalCodes();
        icon.setColorFilter(hasVertical && !GardinerLayoutMode.VERTICAL.equals(selectMode) ? themeColor.data : Color.GRAY, PorterDuff.Mode.SRC_ATOP);
        layoutItem.setIcon(icon);
        layoutItem.setEnabled(hasVertical);

        layoutItem = menu.getItem(3);
        icon = ContextCompat.getDrawable(this, R.drawable.ic_action_circle);
        boolean hasCircle = fragment.hasCircleCodes();
        icon.setColorFilter(hasCircle && !GardinerLayoutMode.CIRCLE.equals(selectMode) ? themeColor.data : Color.GRAY, PorterDuff.Mode.SRC_ATOP);
        layoutItem.setIcon(icon);
        layoutItem.setEnabled(hasCircle);

        MenuItem more = menu.getItem(4);
        Drawable moreIcon = ContextCompat.getDrawable(this, R.drawable.ic_action_more);
        moreIcon.setColorFilter(themeColor.data, PorterDuff.Mode.SRC_ATOP);
        more.setIcon(moreIcon);
        SubMenu moreMenu = more.getSubMenu();
        // Prepare runs each time the menu is invalidated, so the submenu is emptied before
        // inflating to keep its entries from piling up.
        moreMenu.clear();
        // The shared menu is added without its tutorial item and tinted with the resolved
        // icon_color.
        ActivityMenuHelper.inflateMenu(this, getMenuInflater(), moreMenu, new int[] { R.id.action_tutorial });
        ActivityMenuHelper.tintIcons(moreMenu, this, themeColor.data);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Passes the creation-time theme id and the current preferences to the inherited
        // applyTheme.
        applyTheme(themeId, prefs, SelectBrabetiaActivity.class);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("paramSearchHieros", searchHieros);
        // Stored as the ordinal that onCreate maps back through values().
        outState.putInt("paramSelectMode", selectMode.ordinal());
        // Also records TutorialHelper's current index under helpIndex.
        outState.putInt("helpIndex", TutorialHelper.getCurrentIndex());
    }

    @Override
    protected void applyPreferences(SharedPreferences prefs) {
    }
}
