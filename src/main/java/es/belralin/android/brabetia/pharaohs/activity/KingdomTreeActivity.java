/*
 * Hosts the kingdom tree fragment under a toolbar search view. On first creation the fragment is
 * built and preselects the pharaoh named by the "paramPharaoh" extra, looked up in
 * BrabetiaRepository; on recreation the restored fragment is reused. Search starts disabled and
 * greyed out until enableSearch clears the flag and invalidates the menu, so onPrepareOptionsMenu
 * recolours and enables the search controls. Query, suggestion and close events go to listener
 * classes that receive this activity, and typed suggestions are served from PharaohNames through a
 * MatrixCursor.
 */
package es.belralin.android.brabetia.pharaohs.activity;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.BaseColumns;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.CursorAdapter;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.view.menu.ActionMenuItemView;
import android.support.v7.widget.SearchView;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.charmap.BrabetiaRepository;
import app.charmap.PharaohNames;
import app.brabetia.core.ui.android.theme.ThemeHelper;
import app.tree.ui.TreeFragment;

import es.belralin.android.brabetia.pharaohs.R;
import es.belralin.android.brabetia.pharaohs.activity.base.BaseActivity;
import es.belralin.android.brabetia.pharaohs.tutorial.TutorialCallback;
import es.belralin.android.brabetia.pharaohs.tutorial.TutorialHelper;

import java.util.ArrayList;
import java.util.List;

public class KingdomTreeActivity extends BaseActivity implements TutorialCallback
{
    /**
     * When false, no suggestion adapter is created in onCreate and none is attached to the search
     * view in onCreateOptionsMenu.
     */
    protected boolean suggestionsEnabled = false;
    /**
     * Created with no cursor; updateSuggestions supplies a fresh cursor on each call, and it is
     * null whenever suggestions are disabled.
     */
    protected PharaohCursorAdapter suggestionAdapter;

    /**
     * Starts true, so the first menu preparation draws the search button, search item and overflow
     * in gray and disabled.
     */
    protected boolean searchDisabled = true;
    protected int themeId;

    /**
     * Replaced on each showNothingFoundToast call.
     */
    protected Toast toast;

    protected TreeFragment kingdomFragment;
    protected SearchView searchView;

    @Override
    public void onTutorialFinished()
    {
        List<TutorialHelper.TutorialItem> tutorialItems = new ArrayList<>();
        tutorialItems.add(new TutorialHelper.TutorialItem(getResources().getString(R.string.tutorial_kingdom_1)));

        // searchView is assigned in onCreateOptionsMenu, so this needs the options menu to have
        // been created first.
        ImageView view = (ImageView)searchView.findViewById(R.id.search_button);
        tutorialItems.add(new TutorialHelper.TutorialItem(view, getResources().getString(R.string.tutorial_kingdom_2)));

        List<ActionMenuItemView> actionMenuItemViewList = getMenuItemViews();

        // Only the first action view is used, as the anchor for the menu step; with none available
        // that step is left out.
        if (actionMenuItemViewList.size() > 0)
        {
            ActionMenuItemView menuItem;

            menuItem = actionMenuItemViewList.get(0);
            tutorialItems.add(new TutorialHelper.TutorialItem(menuItem, getResources().getString(R.string.tutorial_menu)));
        }

        TutorialHelper.showTutorial(this, tutorialItems);
    }

    @Override
    protected void applyPreferences(SharedPreferences prefs)
    {
        // Preference changes are passed on to the fragment so it can retint its icon.
        kingdomFragment.tintIcon();
    }

    /**
     * Builds a two-column cursor; the _ID column is there because cursor adapters require one.
     * Queries shorter than three characters produce an empty cursor, which clears the list: "Ra"
     * shows nothing, while "Ram" fills rows numbered 0, 1, 2 and so on with each match converted
     * from HTML. Requires suggestionAdapter, which exists only when suggestions are enabled.
     */
    void updateSuggestions(String query)
    {
        MatrixCursor cursor = new MatrixCursor(new String[] { BaseColumns._ID, "pharaohName" });

        if (query.length() >= 3)
        {
            int i = 0;

            for (String pharaoh : PharaohNames.searchNames(query))
            {
                cursor.addRow(new Object[] { i++, Html.fromHtml(pharaoh) });
            }
        }

        suggestionAdapter.changeCursor(cursor);
    }

    final void showNothingFoundToast()
    {
        TypedValue textColor = new TypedValue();
        getTheme().resolveAttribute(R.attr.text_color, textColor, true);

        // Themes whose text is not black use a custom toast layout.
        if (textColor.data != Color.BLACK)
        {
            LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.toast, (ViewGroup)findViewById(R.id.toast_layout));

            TextView text = (TextView)layout.findViewById(R.id.toast_text);
            text.setText(R.string.search_nothing_found);

            toast = new Toast(this);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
        }
        else
        {
            toast = Toast.makeText(this, R.string.search_nothing_found, Toast.LENGTH_SHORT);
        }

        // Centred horizontally and vertically, then moved 100 pixels upward.
        toast.setGravity(Gravity.CENTER, 0, -100);
        toast.show();
    }

    public void enableSearch()
    {
        searchDisabled = false;
        // Invalidating the menu makes onPrepareOptionsMenu run again, so the search controls
        // switch from gray and disabled to the icon colour and enabled.
        supportInvalidateOptionsMenu();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        themeId = ThemeHelper.getThemeId(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.kingdom_tree);

        // A null bundle means first creation; after recreation the fragment manager has already
        // restored the tree fragment, and the first fragment in its list is taken as it.
        if (savedInstanceState == null)
        {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            Bundle b = getIntent().getExtras();

            // Stays null when the intent carries no extras, so the fragment starts with no
            // selection.
            BrabetiaRepository.PharaohLocation pharaohLocation = null;

            if (b != null)
            {
                String pharaoh = b.getString("paramPharaoh");
                pharaohLocation = BrabetiaRepository.getInstance().findPharaoh(this, pharaoh);
            }

            kingdomFragment = new TreeFragment();
            kingdomFragment.setSelection(pharaohLocation);

            fragmentTransaction.replace(R.id.kingdom_tree, kingdomFragment);
            fragmentTransaction.commit();
        }
        else
        {
            kingdomFragment = (TreeFragment)getSupportFragmentManager().getFragments().get(0);
        }

        if (suggestionsEnabled)
        {
            // The from/to mapping names the pharaohName column, but the adapter's bindView writes
            // into R.id.item itself.
            suggestionAdapter = new PharaohCursorAdapter(this, R.layout.suggestion_item, null, new String[] { "pharaohName" },
                    new int[] { android.R.id.text1 }, CursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.kingdoms, menu);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The search item's action view is the SearchView that every other method here reads
        // through this field.
        searchView = (SearchView)MenuItemCompat.getActionView(searchItem);

        SearchManager searchManager = (SearchManager)getSystemService(Context.SEARCH_SERVICE);

        SearchableInfo searchableInfo = searchManager.getSearchableInfo(getComponentName());
        // Adds the flags that stop the keyboard from switching to an extracted or fullscreen
        // editor, so the tree stays visible while typing.
        searchView.setImeOptions(searchView.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_FLAG_NO_FULLSCREEN);
        searchView.setSearchableInfo(searchableInfo);

        if (suggestionsEnabled)
        {
            searchView.setSuggestionsAdapter(suggestionAdapter);
            searchView.setOnSuggestionListener(new KingdomSuggestionListener(this));
        }

        searchView.setOnQueryTextListener(new KingdomQueryListener(this));
        searchView.setOnCloseListener(new KingdomCloseListener(this));

        // Index 1 is the overflow item, whose submenu receives the shared entries including the
        // tutorial.
        MenuItem menuItem = menu.getItem(1);
        SubMenu subMenu = menuItem.getSubMenu();
        ActivityMenuHelper.inflateMenu(this, getMenuInflater(), subMenu, new int[] { R.id.action_tutorial });

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.action_search)
        {
            // Choosing the search item expands the search view into its editable state instead of
            // leaving it as an icon.
            searchView.setIconified(false);
            return true;
        }

        if (ActivityMenuHelper.handleItem(item, R.id.action_kingdoms, this, this))
        {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        TypedValue iconColour = new TypedValue();
        getTheme().resolveAttribute(R.attr.icon_color, iconColour, true);

        TypedValue textColor = new TypedValue();
        getTheme().resolveAttribute(R.attr.text_color, textColor, true);

        // Gray while search is disabled; the same colour tints the search, close and overflow
        // icons and the submenu.
        int chosenColor = (searchDisabled) ? Color.GRAY : iconColour.data;

        // Query text, hint and badge take the theme's text colour, so they stay readable on every
        // theme.
        SearchView.SearchAutoComplete text = (SearchView.SearchAutoComplete)searchView.findViewById(R.id.search_src_text);
        text.setTextColor(textColor.data);
        text.setHintTextColor(textColor.data);

        TextView textView = (TextView)searchView.findViewById(R.id.search_badge);
        textView.setTextColor(textColor.data);

        ImageView searchButton = (ImageView)searchView.findViewById(R.id.search_button);
        Drawable searchButtonIcon = ContextCompat.getDrawable(this, R.drawable.ic_action_search);
        searchButtonIcon.setColorFilter(chosenColor, PorterDuff.Mode.SRC_ATOP);

        searchButton.setImageDrawable(searchButtonIcon);
        searchButton.setEnabled(!searchDisabled);

        ImageView closeButton = (ImageView)searchView.findViewById(R.id.search_close_btn);
        Drawable closeButtonIcon = ContextCompat.getDrawable(this, R.drawable.ic_action_clear);
        closeButtonIcon.setColorFilter(chosenColor, PorterDuff.Mode.SRC_ATOP);

        closeButton.setImageDrawable(closeButtonIcon);

        MenuItem searchItem = menu.findItem(R.id.action_search);
        // The search item and the overflow follow the flag, and both are disabled until
        // enableSearch runs.
        searchItem.setEnabled(!searchDisabled);

        MenuItem menuItem = menu.getItem(1);
        Drawable menuIcon = ContextCompat.getDrawable(this, R.drawable.ic_action_more);
        menuIcon.setColorFilter(chosenColor, PorterDuff.Mode.SRC_ATOP);
        menuItem.setIcon(menuIcon);
        menuItem.setEnabled(!searchDisabled);

        SubMenu subMenu = menuItem.getSubMenu();
        ActivityMenuHelper.tintIcons(subMenu, this, chosenColor);

        return true;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        applyTheme(themeId, prefs, KingdomTreeActivity.class);
    }

    private static class PharaohCursorAdapter extends SimpleCursorAdapter
    {
        /**
         * Kept so newView can inflate the same row layout passed to the constructor.
         */
        private int layoutResId;

        public PharaohCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to, int flags)
        {
            super(context, layout, c, from, to, flags);
            layoutResId = layout;
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor)
        {
            TextView name = (TextView)view.findViewById(R.id.item);
            // Reads the name as a string from the pharaohName column and sets it on R.id.item.
            String nameStr = cursor.getString(cursor.getColumnIndex("pharaohName"));
            name.setText(nameStr);
        }

        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent)
        {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated against the parent for its layout parameters but not attached, as the
            // adapter adds the row itself.
            return inflater.inflate(layoutResId, parent, false);
        }
    }
}
