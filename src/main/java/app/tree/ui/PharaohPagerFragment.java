/*
 * Shows one pharaoh as swipeable tabs: page 0 is an info page, followed by one page for each name
 * type that has at least one cartouche to show. nameTypes is the list that both the page count and
 * the tab titles read, so page n always shows nameTypes entry n-1. The list is rebuilt whenever
 * the pharaoh or the variant filter changes. The pharaoh is saved into the instance state and
 * restored in onCreateView, so a recreated fragment rebuilds the same tabs.
 */
package app.tree.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.charmap.BrabetiaRepository.PharaohLocation;
import es.belralin.android.brabetia.pharaohs.R;
import es.belralin.android.brabetia.pharaohs.view.CartoucheListView;
import es.belralin.android.brabetia.pharaohs.view.PharaohInfoView;
import es.belralin.android.hieroglyphs.fragments.tabs.SlidingTabLayout;
import es.belralin.android.hieroglyphs.model.Cartouche;
import es.belralin.android.hieroglyphs.model.Cartouche.NameType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PharaohPagerFragment extends Fragment {
	/**
	 * Tab title string resource for each name type. Its size plus one also sets the pager's
	 * offscreen limit in onViewCreated.
	 */
	private static Map<NameType, Integer> nameTypeTitles = new HashMap<NameType, Integer>();
	
	static {
		nameTypeTitles.put(Cartouche.NameType.HORUS, R.string.horus_name);
		nameTypeTitles.put(Cartouche.NameType.NEBTI, R.string.nebty_name);
		nameTypeTitles.put(Cartouche.NameType.GOLDEN_HORUS, R.string.golden_horus_name);
		nameTypeTitles.put(Cartouche.NameType.PRENOMEN, R.string.nsw_bity_name);
		nameTypeTitles.put(Cartouche.NameType.NOMEN, R.string.sa_re_name);
	}

	ViewPager viewPager;
	private PharaohLocation pharaohInfo;
	private SlidingTabLayout slidingTabs;
	
	/**
	 * Tag of the shown page in the form "Slide<n>", the same form instantiateItem puts on each
	 * page view.
	 */
	String currentSlideTag = "Slide0";
	
	private List<Cartouche.NameType> nameTypes = new ArrayList<Cartouche.NameType>();
	
	private boolean showVariants = true;
	
	public PharaohPagerFragment() {}
	
	/**
	 * The location is set before the view exists, so the tab list is ready when the adapter first
	 * counts pages.
	 */
	public PharaohPagerFragment(PharaohLocation info) {
		this.pharaohInfo = info;
		buildNameTypes();
	}
	
	/**
	 * Keeps the pharaoh's cartouches of one name type in their stored order. Non-variants are
	 * always kept, while variants are kept only while showVariants is on.
	 */
	private List<Cartouche> cartouchesOfType(Cartouche.NameType nameType) {
		List<Cartouche> typeCartouches = new ArrayList<Cartouche>();
		for (Cartouche c : this.pharaohInfo.pharaoh.getCartouches()) {
			if (nameType.equals(c.getNameType())) {
				if (!c.isVariant() || (this.showVariants && c.isVariant())) {
					typeCartouches.add(c);
				}
			}
		}
		
		return typeCartouches;
	}
	
	/**
	 * Builds the tab order Horus, Nebti, Golden Horus, prenomen, nomen, skipping each type that
	 * has no cartouche left after the variant filter, so no tab is ever empty.
	 */
	private void buildNameTypes() {
		this.nameTypes.clear();
		if (!cartouchesOfType(Cartouche.NameType.HORUS).isEmpty()) {
			this.nameTypes.add(Cartouche.NameType.HORUS);
		}
		if (!cartouchesOfType(Cartouche.NameType.NEBTI).isEmpty()) {
			this.nameTypes.add(Cartouche.NameType.NEBTI);
		}
		if (!cartouchesOfType(Cartouche.NameType.GOLDEN_HORUS).isEmpty()) {
			this.nameTypes.add(Cartouche.NameType.GOLDEN_HORUS);
		}
		if (!cartouchesOfType(Cartouche.NameType.PRENOMEN).isEmpty()) {
			this.nameTypes.add(Cartouche.NameType.PRENOMEN);
		}
		if (!cartouchesOfType(Cartouche.NameType.NOMEN).isEmpty()) {
			this.nameTypes.add(Cartouche.NameType.NOMEN);
		}
	}
	
	public void setPharaohInfo(PharaohLocation pharaohInfo) {
		this.pharaohInfo = pharaohInfo;
		buildNameTypes();
	}
	
	public void setShowVariants(boolean showVariants) {
		this.showVariants = showVariants;
		
		// Drops the five letters of "Slide": "Slide3" gives 3, which is nameTypes index 2. The
		// type is read before the rebuild, because hiding variants can remove tabs and shift every
		// index after them.
		int currentTab = Integer.valueOf(currentSlideTag.substring(5));
		NameType selectedType = null;
		if (currentTab != 0) {
			selectedType = this.nameTypes.get(currentTab - 1);
		}
		
		buildNameTypes();
		
		if (viewPager != null) {
			
			if (viewPager.getAdapter() != null) {
				viewPager.getAdapter().notifyDataSetChanged();
				// The adapter keeps the default getItemPosition, so notifying alone keeps the old
				// pages. Setting the adapter again makes the pager build every page anew.
				viewPager.setAdapter(viewPager.getAdapter());
				
				int selected = -1;
				if (selectedType != null) {
					// Finds where the old type sits now. With [HORUS, NOMEN] and NOMEN shown on
					// page 2, losing HORUS moves NOMEN to page 1.
					for (int i=0;i<this.nameTypes.size();i++) {
						if (this.nameTypes.get(i).equals(selectedType)) {
							selected = i + 1;
							currentSlideTag = "Slide" + selected;
							break;
						}
					}
				}
				// The old type no longer has a tab, or the info page was shown, so the pager goes
				// back to page 0.
				if (selected == -1) {
					currentSlideTag = "Slide0";
					selected = 0;
				}
				viewPager.setCurrentItem(selected);
				// Re-attaches the strip so its tabs match the new count and titles.
				slidingTabs.setViewPager(viewPager);
			}
		}
	}

	public SlidingTabLayout getSlidingTabs() {
		return slidingTabs;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
			Bundle savedInstanceState) {
		// Restores the saved pharaoh, which is written under the same key in onSaveInstanceState,
		// and rebuilds the tabs from it.
		if (savedInstanceState != null) {
			pharaohInfo = (PharaohLocation) savedInstanceState.get("pharaohInfo");
			buildNameTypes();
		}
		return inflater.inflate(R.layout.pharaoh_fragment, container, false);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("pharaohInfo", this.pharaohInfo);
	}
	

	/**
	 * Creates the pager and its tab strip. The offscreen limit covers every possible name type
	 * plus the info page, so pages stay built while the user swipes. pharaohInfo must be set by
	 * this point.
	 */
	@Override
	public void onViewCreated(View v, Bundle savedInstanceState) {
		// Locate the ViewPager in the fragment layout
		viewPager = (ViewPager) v.findViewById(R.id.viewpager);
		// Attach the cartouche tab adapter
		viewPager.setAdapter(new CartoucheTabAdapter());
		
		// Assign the ViewPager to a SlidingTabLayout
		viewPager.setOffscreenPageLimit(nameTypeTitles.size() + 1);
		this.slidingTabs = (SlidingTabLayout)v.findViewById(R.id.sliding_tabs);
		this.slidingTabs.setViewPager(viewPager);
		
		slidingTabs.setOnPageChangeListener(new SlidePageListener(this));
		
		// When the location names a cartouche, opens the tab of that cartouche's name type.
		// Counting starts at 1 because page 0 is the info page. If that type has no tab, the pager
		// stays on page 0.
		if (this.pharaohInfo.cartouche != null) {
			int position = 1;
			for (NameType type : this.nameTypes) {
				if (type.equals(this.pharaohInfo.cartouche.getNameType())) {
					viewPager.setCurrentItem(position);
					break;
				}
				position++;
			}
		}
		
	}
	
	/**
	 * Page 0 inflates the info layout for the pharaoh, and page n lists the cartouches of
	 * nameTypes entry n-1. Each page view is its own key object, which is why isViewFromObject
	 * compares by identity.
	 */
	private class CartoucheTabAdapter extends PagerAdapter {
		@Override
		public CharSequence getPageTitle(int position) {
			if (position == 0) {
				return getResources().getString(R.string.info);
			}
			
			return getResources().getString(nameTypeTitles.get(nameTypes.get(position - 1)));
		}
		
		@Override
		public int getCount() {
			return nameTypes.size() + 1;
		}

		@Override
		public boolean isViewFromObject(View v, Object obj) {
			return obj == v;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View v = null;
			if (position != 0) {
				LayoutInflater inflater = getActivity().getLayoutInflater();
        		v = inflater.inflate(R.layout.cartouche_list_trans, container, false);

        		((CartoucheListView)v).setCartouches(cartouchesOfType(nameTypes.get(position -1)));
			} else {
				LayoutInflater inflater = getActivity().getLayoutInflater();
				v = inflater.inflate(R.layout.detail_pharaoh, container, false);
				PharaohInfoView infoView = (PharaohInfoView)v.findViewById(R.id.detailPharaohView);
				infoView.setPharaohInfo(pharaohInfo);
			}
        	// Tags the page "Slide<n>", the form currentSlideTag uses.
        	v.setTag("Slide"+position);
        	container.addView(v);
        	
            return v;
		}
	}
}
