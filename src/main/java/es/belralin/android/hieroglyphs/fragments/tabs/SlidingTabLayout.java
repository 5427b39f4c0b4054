/*
 * Shows one text tab per ViewPager page in a horizontally scrolling row and keeps the row and the
 * pager in step. setViewPager builds the tabs into a SlidingTabStrip, gives each tab a click that
 * turns the pager to its page, and attaches one internal page listener to the pager. That listener
 * marks the selected tab on the strip, scrolls the row to centre that tab and passes every page
 * event on to the optional outside listener. The typeface is applied only while tabs are built, so
 * it has to be set before setViewPager.
 */
package es.belralin.android.hieroglyphs.fragments.tabs;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

/**
 * Tabs for the pages of a ViewPager, one per page title; a tab tap turns to its page and the
 * selected tab follows the pager.
 */
public class SlidingTabLayout extends HorizontalScrollView {
	private final SlidingTabStrip strip;
	private ViewPager viewPager;
	/**
	 * Outside listener; it survives setViewPager because only the internal pageListener is ever
	 * attached to a pager.
	 */
	private ViewPager.OnPageChangeListener listener;
	private Typeface typeface;

	public SlidingTabLayout(Context context) {
		this(context, null);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		strip = new SlidingTabStrip(context);
		// A HorizontalScrollView holds a single child, so all tabs live in the strip, which is as
		// wide as its tabs and as tall as this view.
		addView(strip, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	}

	/** Keeps a listener of the pager's page changes, also over later setViewPager calls. */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	/** The typeface of the tab titles; set it before setViewPager. */
	public void setTypeface(Typeface typeface) {
		this.typeface = typeface;
	}

	/** (Re)builds the tabs from the pager's page titles. */
	public void setViewPager(ViewPager pager) {
		// Detaches from the previous pager, or that pager's page changes would still move the
		// selection of the rebuilt tabs.
		if (viewPager != null) {
			viewPager.removeOnPageChangeListener(pageListener);
		}
		viewPager = pager;
		strip.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		// 16 dp in pixels; at density 2 this gives 32 px of side padding and 16 px top and bottom.
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, padding / 2, padding, padding / 2);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			if (typeface != null) {
				tab.setTypeface(typeface);
			}
			// A final copy of the loop index, so each click listener keeps its own page number.
			final int position = i;
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
				}
			});
			strip.addView(tab);
		}
		// Marks the pager's current page before any page event arrives, so the underline is right
		// from the start.
		strip.setSelected(pager.getCurrentItem());
		pager.addOnPageChangeListener(pageListener);
	}

	private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (listener != null) {
				listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}
		}

		@Override
		public void onPageSelected(int position) {
			strip.setSelected(position);
			View tab = strip.getChildAt(position);
			if (tab != null) {
				// Puts the tab's centre at the view's centre: a tab at left 300 and 100 wide, in a
				// 400-wide view, scrolls to 300 - (400 - 100) / 2 = 150.
				smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
			}
			if (listener != null) {
				listener.onPageSelected(position);
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (listener != null) {
				listener.onPageScrollStateChanged(state);
			}
		}
	};
}
