/*
 * Shows an OpenGL ES 2 scene whose whole display state lives in the GalleryRenderer built in
 * onCreate. Toolbar items drive that renderer: lighting toggles, previous and next step through
 * items, and rotate starts or stops spinning and swaps its play/pause icon to match. Index,
 * rotation, lighting and angle are written to the instance bundle in onSaveInstanceState and fed
 * back to the renderer in onCreate when the activity is recreated. onResume reapplies the theme id
 * captured at creation, and onTutorialFinished builds tutorial steps anchored to the action bar
 * views.
 */
package es.belralin.android.brabetia.pharaohs.activity;

import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.view.menu.ActionMenuItemView;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;

import app.brabetia.core.ui.android.theme.ThemeHelper;

import es.belralin.android.brabetia.pharaohs.R;
import es.belralin.android.brabetia.pharaohs.activity.base.BaseActivity;
import es.belralin.android.brabetia.pharaohs.opengl.AnimationSurfaceView;
import es.belralin.android.brabetia.pharaohs.opengl.GalleryRenderer;
import es.belralin.android.brabetia.pharaohs.opengl.GlCapabilities;
import es.belralin.android.brabetia.pharaohs.opengl.TextureManager;
import es.belralin.android.brabetia.pharaohs.tutorial.TutorialCallback;
import es.belralin.android.brabetia.pharaohs.tutorial.TutorialHelper;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseActivity implements TutorialCallback
{
    /**
     * Created in onCreate before any menu callback reads it, so onCreateOptionsMenu can ask it for
     * the rotation state when choosing the initial icon.
     */
    private GalleryRenderer renderer;
    /**
     * Read once at creation and handed to applyTheme on every resume together with the current
     * preferences.
     */
    protected int themeId;

    @Override
    public void onTutorialFinished()
    {
        // The first step has no anchor view; the following steps are paired by position with the
        // views returned by getMenuItemViews, and the menu step is attached to the fifth view.
        List<TutorialHelper.TutorialItem> tutorialItems = new ArrayList<>();
        tutorialItems.add(new TutorialHelper.TutorialItem(getResources().getString(R.string.tutorial_gallery_1)));

        List<ActionMenuItemView> actionMenuItemViewList = getMenuItemViews();

        // When no action views are available yet, only the unanchored introduction step is shown.
        if (actionMenuItemViewList.size() > 0)
        {
            ActionMenuItemView menuItem;

            menuItem = actionMenuItemViewList.get(0);
            tutorialItems.add(new TutorialHelper.TutorialItem(menuItem, getResources().getString(R.string.tutorial_gallery_2)));

            menuItem = actionMenuItemViewList.get(1);
            tutorialItems.add(new TutorialHelper.TutorialItem(menuItem, getResources().getString(R.string.tutorial_gallery_3)));

            menuItem = actionMenuItemViewList.get(2);
            tutorialItems.add(new TutorialHelper.TutorialItem(menuItem, getResources().getString(R.string.tutorial_gallery_4)));

            menuItem = actionMenuItemViewList.get(3);
            tutorialItems.add(new TutorialHelper.TutorialItem(menuItem, getResources().getString(R.string.tutorial_gallery_5)));

            menuItem = actionMenuItemViewList.get(4);
            tutorialItems.add(new TutorialHelper.TutorialItem(menuItem, getResources().getString(R.string.tutorial_menu)));
        }

        TutorialHelper.showTutorial(this, tutorialItems);
    }

    @Override
    protected void applyPreferences(SharedPreferences prefs)
    {
        // There is nothing changeable in this activity
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        themeId = ThemeHelper.getThemeId(this);

        setKeepScreenOn(false);

        super.onCreate(savedInstanceState);

        TextureManager.getInstance().invalidate();

        setContentView(R.layout.gallery);

        AnimationSurfaceView animationSurfaceView = ((AnimationSurfaceView)findViewById(R.id.gl_surface_view));
        // Requests an OpenGL ES 2 context; the chooser below takes the first column of each of six
        // rows of GlCapabilities.configBits as its six bit sizes.
        animationSurfaceView.setEGLContextClientVersion(2);
        animationSurfaceView.setEGLConfigChooser(GlCapabilities.configBits[0][0], GlCapabilities.configBits[1][0], GlCapabilities.configBits[2][0], GlCapabilities.configBits[3][0],
                GlCapabilities.configBits[4][0], GlCapabilities.configBits[5][0]);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        renderer = new GalleryRenderer(getResources(), true, true);
        // The screen density goes to the surface view along with the renderer, so it can scale by
        // the display's pixels per density unit.
        animationSurfaceView.setRenderer(renderer, metrics.density);

        // Restores the values stored under the same keys in onSaveInstanceState; the angle is
        // negated on the way back in, so a saved 30.0 reaches setAngle as -30.0.
        if (savedInstanceState != null)
        {
            renderer.setIndex(savedInstanceState.getInt("galeryIndex"));
            renderer.setRotating(savedInstanceState.getBoolean("galeryRotating"));
            renderer.setLighting(savedInstanceState.getBoolean("galeryLighting"));
            renderer.setAngle(- savedInstanceState.getFloat("galeryAngle"));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.gallery, menu);

        // The theme's icon colour is resolved once and laid over each icon with SRC_ATOP, which
        // keeps the icon's shape and replaces its colour.
        TypedValue iconColour = new TypedValue();
        getTheme().resolveAttribute(R.attr.icon_color, iconColour, true);

        MenuItem menuItem;
        Drawable menuIcon;

        menuItem = menu.getItem(0);
        menuIcon = ContextCompat.getDrawable(this, R.drawable.ic_action_lighting);
        menuIcon.setColorFilter(iconColour.data, PorterDuff.Mode.SRC_ATOP);
        menuItem.setIcon(menuIcon);

        menuItem = menu.getItem(1);
        // The rotate item starts with pause while the renderer is spinning and with play
        // otherwise, matching the swap done in onOptionsItemSelected.
        menuIcon = ContextCompat.getDrawable(this, (renderer.isRotating()) ? R.drawable.ic_action_pause : R.drawable.ic_action_play);
        menuIcon.setColorFilter(iconColour.data, PorterDuff.Mode.SRC_ATOP);
        menuItem.setIcon(menuIcon);

        menuItem = menu.getItem(2);
        menuIcon = ContextCompat.getDrawable(this, R.drawable.ic_action_prev);
        menuIcon.setColorFilter(iconColour.data, PorterDuff.Mode.SRC_ATOP);
        menuItem.setIcon(menuIcon);

        menuItem = menu.getItem(3);
        menuIcon = ContextCompat.getDrawable(this, R.drawable.ic_action_next);
        menuIcon.setColorFilter(iconColour.data, PorterDuff.Mode.SRC_ATOP);
        menuItem.setIcon(menuIcon);

        menuItem = menu.getItem(4);
        menuIcon = ContextCompat.getDrawable(this, R.drawable.ic_action_more);
        menuIcon.setColorFilter(iconColour.data, PorterDuff.Mode.SRC_ATOP);
        menuItem.setIcon(menuIcon);

        // The fifth item's submenu receives the shared entries from ActivityMenuHelper, with the
        // tutorial id passed along, and is tinted like the top-level icons.
        SubMenu subMenu = menuItem.getSubMenu();
        ActivityMenuHelper.inflateMenu(this, getMenuInflater(), subMenu, new int[] { R.id.action_tutorial });
        ActivityMenuHelper.tintIcons(subMenu, this, iconColour.data);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Resolved on every selection, although only the rotate branch uses the colour.
        TypedValue iconColour = new TypedValue();
        getTheme().resolveAttribute(R.attr.icon_color, iconColour, true);

        int selectedItem = item.getItemId();

        switch (selectedItem)
        {
            case R.id.action_lighting:
            {
                // Switch between lighting and not lighting.
                renderer.toggleLighting();
                return true;
            }

            case R.id.action_prev:
            {
                // Switch to the previous item.
                renderer.previousItem();
                return true;
            }

            case R.id.action_next:
            {
                // Switch to the next item.
                renderer.nextItem();
                return true;
            }

            case R.id.action_rotate:
            {
                // Start/Stop the object rotation.
                renderer.toggleRotation();

                // The icon is picked after the toggle, so it reflects the new state: pause once
                // spinning has started, play once it has stopped.
                Drawable menuIcon = ContextCompat.getDrawable(this, (renderer.isRotating()) ? R.drawable.ic_action_pause : R.drawable.ic_action_play);
                menuIcon.setColorFilter(iconColour.data, PorterDuff.Mode.SRC_ATOP);
                item.setIcon(menuIcon);

                return true;
            }
        }

        // Items this activity does not handle go to the shared helper, which is told this screen's
        // own id R.id.action_gallery; anything still unhandled falls through to the base class.
        if (ActivityMenuHelper.handleItem(item, R.id.action_gallery, this, this))
        {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Uses the theme id captured before super.onCreate, not one read now, along with the
        // current default preferences.
        applyTheme(themeId, prefs, GalleryActivity.class);
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // Store the renderer state, so it can be restored when re-created.
        outState.putInt("galeryIndex", renderer.getIndex());
        // Each key here must match the one read in onCreate, or the restored renderer falls back
        // to the bundle's defaults.
        outState.putBoolean("galeryRotating", renderer.isRotating());
        outState.putBoolean("galeryLighting", renderer.isLighting());
        outState.putFloat("galeryAngle", renderer.getAngle());
    }
}
