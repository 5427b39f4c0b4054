/*
 * Lets the user pick a hieroglyph by Gardiner code. loadCodes splits a dash-separated code string,
 * sorts the codes and groups them by first letter into codesBySection, with sectionTitles giving
 * the tab order and "Aa" placed last. GardinerPagerAdapter shows one tab per section in GARDINER
 * mode. In any other mode it shows a single tab of the loaded codes whose glyph falls in the wide,
 * tall or circle set. Taps go to GardinerItemClickListener, which ends the activity with the
 * chosen code. loadCodes must run before the pager asks for its count, since getCount reads
 * sectionTitles.
 */
package app.tree.ui;

import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.view.menu.ActionMenuItemView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.charmap.BrabetiaRepository;
import app.brabetia.layout.GlyphCodes;
import app.tree.model.GardinerLayoutMode;
import es.belralin.android.brabetia.pharaohs.R;
import es.belralin.android.brabetia.pharaohs.activity.base.BaseActivity;
import es.belralin.android.brabetia.pharaohs.tutorial.TutorialCallback;
import es.belralin.android.brabetia.pharaohs.tutorial.TutorialHelper;
import es.belralin.android.brabetia.pharaohs.tutorial.TutorialHelper.TutorialItem;
import es.belralin.android.brabetia.pharaohs.view.GardinerListView;
import es.belralin.android.hieroglyphs.fragments.tabs.SlidingTabLayout;
import es.belralin.android.hieroglyphs.fragments.tabs.SlidingTabStrip;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectHieroFragment extends Fragment implements TutorialCallback {

	private ViewPager viewPager;
	private String[] sectionTitles;
	/**
	 * Keys are single first letters plus "Aa". The codes in the "Aa" list keep the "J" spelling
	 * that loadCodes gives them.
	 */
	private Map<String, List<String>> codesBySection;
	private SlidingTabLayout slidingTabs;

	private GardinerLayoutMode layoutMode = GardinerLayoutMode.GARDINER; 

	/**
	 * A new comparator is made on each call. It sorts the "J" codes last.
	 */
	private void sortCodes(List<String> codes) {
		Collections.sort(codes, new GardinerCodeComparator(this));
	}

	@Override
	public void onTutorialFinished() {
		List<TutorialItem> items = new ArrayList<TutorialItem>();

		items.add(new TutorialItem(getResources().getString(R.string.tutorial_select_hiero_1)));
		// Screen position of the tab strip, used as the top-left corner of the tab highlight.
		int[] locations = new int[2];
		slidingTabs.getLocationOnScreen(locations);
		int width = 0;
		// Adds up the widths of the first six tabs inside the SlidingTabStrip, so the highlight
		// covers only those tabs.
		for (int i=0;i<slidingTabs.getChildCount();i++) {
			View v = slidingTabs.getChildAt(i);
			// Width of the first tabs (at most 6)
			if (v instanceof SlidingTabStrip) {
                final SlidingTabStrip group = (SlidingTabStrip) v;
                for (int j = 0, z = Math.min(6, group.getChildCount()); j < z; j++) {
                	width += group.getChildAt(j).getWidth();
                }
			}
		}

		// The tab highlight is only shown in GARDINER mode, because the other modes have a single
		// tab.
		if (GardinerLayoutMode.GARDINER.equals(this.layoutMode)) {
			Rect target = new Rect(locations[0], locations[1], locations[0] + width, locations[1] + slidingTabs.getHeight());
			items.add(new TutorialItem(target, getResources().getString(R.string.tutorial_select_hiero_2)));
		}

		// The menu items are read at indices 0 to 4, so they are explained only when all five
		// menu buttons are shown.
		List<ActionMenuItemView> buttons = ((BaseActivity)getActivity()).getMenuItemViews();
		if (buttons.size() > 4) {
			ActionMenuItemView b = buttons.get(0);
			items.add(new TutorialItem(b, getResources().getString(R.string.tutorial_select_hiero_3)));

			b = buttons.get(1);
			items.add(new TutorialItem(b, getResources().getString(R.string.tutorial_select_hiero_4)));

			b = buttons.get(2);
			items.add(new TutorialItem(b, getResources().getString(R.string.tutorial_select_hiero_5)));

			b = buttons.get(3);
			items.add(new TutorialItem(b, getResources().getString(R.string.tutorial_select_hiero_6)));

			b = buttons.get(4);
			items.add(new TutorialItem(b, getResources().getString(R.string.tutorial_menu)));
		}

		TutorialHelper.showTutorial((BaseActivity)getActivity(), items);
		
	}

	/**
	 * A null mode, or the mode already in use, changes nothing. getItemPosition returns
	 * POSITION_NONE, so notifying drops every page and builds it again under the new mode.
	 */
	public void setLayoutMode(GardinerLayoutMode layout) {
		if (layout != null && !this.layoutMode.equals(layout)) {
			this.layoutMode = layout;
			if (viewPager != null) {
				if (viewPager.getAdapter() != null) {
					viewPager.getAdapter().notifyDataSetChanged();
					slidingTabs.setViewPager(viewPager);
				}
			}
		}
	}

	public void loadCodes(String gardinerCodes) {
		this.codesBySection = new HashMap<String, List<String>>();

		// Room for 26 sections, one per letter. More than 26 distinct first letters would overflow
		// this array.
		String[] titles = new String[26];
		int sectionCount = 0;
		// "Aa" becomes "J" so every code has a one-letter section, for example "Aa1" becomes "J1".
		// The first seven split entries are then dropped, so the string must hold at least seven,
		// or remove(0) throws.
		String[] codes = gardinerCodes.replaceAll("Aa", "J").split("-");
		List<String> codesCopy = new ArrayList<String>(Arrays.asList(codes));
		for (int i=0;i<7;i++) {
			codesCopy.remove(0);
		}

		sortCodes(codesCopy);
		String currentTitle = null;
		// Sorting puts codes of the same first letter next to each other, so a new title starts
		// each time the first letter changes.
		for (String code : codesCopy) {
			String section = code.substring(0,1);
			if (!section.equals(currentTitle)) {
				titles[sectionCount] = section;
				currentTitle = titles[sectionCount];
				sectionCount++;
			}

			List<String> sectionCodes = this.codesBySection.get(section);
			if (sectionCodes == null) {
				sectionCodes = new ArrayList<String>();
				this.codesBySection.put(section, sectionCodes);
			}

			sectionCodes.add(code);
		}

		this.sectionTitles = new String[sectionCount];
		// The comparator sorts "J" codes last, so "J" is normally the last title. Any titles after
		// it are shifted up one place, and the last slot becomes "Aa".
		int jPosition = -1;
		for (int i=0;i<this.sectionTitles.length;i++) {
			if ("J".equals(titles[i])) {
				jPosition = i;
			}
			this.sectionTitles[i] = titles[i];
		}
		if (jPosition != -1) {
			for (int i=jPosition; i < this.sectionTitles.length - 1; i++) {
				this.sectionTitles[i] = this.sectionTitles[i + 1];
			}
			this.sectionTitles[this.sectionTitles.length - 1] = "Aa";
			// Re-keys the list under "Aa" so that every title names a map key. The codes inside
			// the list keep their "J" spelling.
			this.codesBySection.put("Aa", this.codesBySection.get("J"));
			this.codesBySection.remove("J");
		}

		// Refreshes the pager only if the view already exists. Before that, onViewCreated picks up
		// the new data when it sets the adapter.
		if (viewPager != null) {
			if (viewPager.getAdapter() != null) {
				viewPager.getAdapter().notifyDataSetChanged();
				slidingTabs.setViewPager(viewPager);
			}
		}
	}

	/**
	 * True if any circle glyph code is among the loaded codes. The code is spelt with "J", as
	 * loadCodes stores it, and the look-up maps a "J"-prefixed code to the "Aa" section key. The
	 * code is compared as given, so its text must match the stored entry exactly.
	 */
	public boolean hasCircleCodes() {

		for (Character c : BrabetiaRepository.circleGlyphs.keySet()) {
			// Builds the code the same way loadCodes stores it. charToCode must have an entry for
			// every glyph key, or replace is called on null.
			String code = GlyphCodes.charToCode.get(c).replace("Aa", "J");
			String section = null;

			if (code.startsWith("J")) {
				section = "Aa";
			} else {
				section = code.substring(0, 1);
			}
			List<String> sectionCodes = this.codesBySection.get(section);
			if (sectionCodes != null) {
				for (String testCode : sectionCodes) {
					if (testCode.equals(code)) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * Same look-up as hasCircleCodes, but over the wide glyph set that HORIZONTAL mode lists.
	 */
	public boolean hasHorizontalCodes() {

		for (Character c : BrabetiaRepository.wideGlyphs.keySet()) {
			String code = GlyphCodes.charToCode.get(c).replace("Aa", "J");
			String section = null;

			if (code.startsWith("J")) {
				section = "Aa";
			} else {
				section = code.substring(0, 1);
			}
			List<String> sectionCodes = this.codesBySection.get(section);
			if (sectionCodes != null) {
				for (String testCode : sectionCodes) {
					if (testCode.equals(code)) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * Same look-up as hasCircleCodes, but over the tall glyph set that VERTICAL mode lists.
	 */
	public boolean hasVerticalCodes() {

		for (Character c : BrabetiaRepository.tallGlyphs.keySet()) {
			String code = GlyphCodes.charToCode.get(c).replace("Aa", "J");
			String section = null;

			if (code.startsWith("J")) {
				section = "Aa";
			} else {
				section = code.substring(0, 1);
			}
			List<String> sectionCodes = this.codesBySection.get(section);
			if (sectionCodes != null) {
				for (String testCode : sectionCodes) {
					if (testCode.equals(code)) {
						return true;
					}
				}
			}
		}

		return false;
	}

	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, 
    		Bundle savedInstanceState) {
      
        return inflater.inflate(R.layout.select_hiero_fragment, container, false);
    }

	@Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        // Locate the ViewPager in the fragment layout
        viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        // Attach the Gardiner pager adapter
        viewPager.setAdapter(new GardinerPagerAdapter());
        // Assign the ViewPager to a SlidingTabLayout
        slidingTabs = (SlidingTabLayout)v.findViewById(R.id.sliding_tabs);
        // Loads the bold tab font from the app assets each time the view is created.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Bold.ttf");
        slidingTabs.setTypeface(tf);
        slidingTabs.setViewPager(viewPager);
    }
	
	/**
	 * Holds a page per section, or one page in the non-Gardiner modes. Each page view is its own
	 * key object, so isViewFromObject compares by identity.
	 */
	class GardinerPagerAdapter extends PagerAdapter {
		private GardinerPagerAdapter() {}

		SelectHieroFragment getFragment() {
			return SelectHieroFragment.this;
		}

		@Override
		public boolean isViewFromObject(View v, Object obj) {
			return obj == v;
		}
		
		/**
		 * Every page counts as gone on each notify, so changes of mode or codes rebuild all pages.
		 */
		@Override
	    public int getItemPosition(Object object) {
	        return POSITION_NONE;
	    }

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
		
		/**
		 * Only GARDINER mode has a page per section. The other modes each show a single page.
		 */
		@Override
		public int getCount() {
			switch (layoutMode) {
			case GARDINER: return sectionTitles.length;
			default: return 1;
			}
		}
		
		@Override
		public CharSequence getPageTitle(int position) {
			switch (layoutMode) {
			case GARDINER: return sectionTitles[position];
			default:
				if (GardinerLayoutMode.HORIZONTAL.equals(layoutMode)) {
					return getString(R.string.select_horizontal);
				} else if (GardinerLayoutMode.VERTICAL.equals(layoutMode)) {
					return getString(R.string.select_vertical);
				} else {
					return getString(R.string.select_round);
				}
			}
		}

	    @Override
	    public Object instantiateItem(ViewGroup container, int position) {
	    	LayoutInflater inflater = getActivity().getLayoutInflater();
	    	View v = inflater.inflate(R.layout.gardiner_list, container, false);
	        
	        GardinerListView gardinerListView = (GardinerListView)v.findViewById(R.id.gardinerListView);
	        
	        List<String> codes = null;
	        switch (layoutMode) {
	        case GARDINER:
	        	// Hands the section's own stored list to the view rather than a copy.
	        	codes = codesBySection.get(sectionTitles[position]);
	        	gardinerListView.setGardinerCodes(codes);
		        break;
	        // Collects the loaded codes whose glyph is in the wide category. The result is then
	        // re-sorted because the keySet order carries no meaning.
	        case HORIZONTAL:
	        	codes = new ArrayList<String>();
	        	for (Character c : BrabetiaRepository.wideGlyphs.keySet()) {
	        		String code = GlyphCodes.charToCode.get(c).replace("Aa", "J");
	        		String section = null;
	        		
	        		if (code.startsWith("J")) {
	        			section = "Aa";
	        		} else {
	        			section = code.substring(0, 1);
	        		}
	        		List<String> sectionCodes = codesBySection.get(section);
	        		if (sectionCodes != null) {
	        			for (String testCode : sectionCodes) {
	        				if (testCode.equals(code)) {
	        					codes.add(code);
	        					break;
	        				}
	        			}
	        		}
	        	}
	        	sortCodes(codes);
	        	gardinerListView.setGardinerCodes(codes);
	        	break;
	        // Same collection as HORIZONTAL, but from the tall glyph set.
	        case VERTICAL:
	        	codes = new ArrayList<String>();
	        	for (Character c : BrabetiaRepository.tallGlyphs.keySet()) {
	        		String code = GlyphCodes.charToCode.get(c).replace("Aa", "J");
	        		String section = null;
	        		
	        		if (code.startsWith("J")) {
	        			section = "Aa";
	        		} else {
	        			section = code.substring(0, 1);
	        		}
	        		List<String> sectionCodes = codesBySection.get(section);
	        		if (sectionCodes != null) {
	        			for (String testCode : sectionCodes) {
	        				if (testCode.equals(code)) {
	        					codes.add(code);
	        					break;
	        				}
	        			}
	        		}
	        	}
	        	sortCodes(codes);
	        	gardinerListView.setGardinerCodes(codes);
				break;
	        // Same collection as HORIZONTAL, but from the circle glyph set.
	        case CIRCLE:
	        	codes = new ArrayList<String>();
	        	for (Character c : BrabetiaRepository.circleGlyphs.keySet()) {
	        		String code = GlyphCodes.charToCode.get(c).replace("Aa", "J");
	        		String section = null;
	        		
	        		if (code.startsWith("J")) {
	        			section = "Aa";
	        		} else {
	        			section = code.substring(0, 1);
	        		}
	        		List<String> sectionCodes = codesBySection.get(section);
	        		if (sectionCodes != null) {
	        			for (String testCode : sectionCodes) {
	        				if (testCode.equals(code)) {
	        					codes.add(code);
	        					break;
	        				}
	        			}
	        		}
	        	}
	        	sortCodes(codes);
	        	gardinerListView.setGardinerCodes(codes);
	            break;
	        default:
	            break;
	        }

	        // The listener holds the adapter, so a tap can reach this fragment's activity to
	        // return the code.
	        gardinerListView.setOnItemClickListener(new GardinerItemClickListener(this));
	        container.addView(v);

	        return v;
	    }
	}
}
