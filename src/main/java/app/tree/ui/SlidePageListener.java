/*
 * Records in the owning fragment the tag of the page the ViewPager selects.
 */
package app.tree.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

/* package */class SlidePageListener implements ViewPager.OnPageChangeListener {

	final PharaohPagerFragment owner;

	SlidePageListener(PharaohPagerFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		for (int i = 0; i < owner.viewPager.getChildCount(); i++) {
			View page = owner.viewPager.getChildAt(i);
			// Each child needs a tag; position 2 matches the child tagged "Slide2", and if no
			// loaded child matches, currentSlideTag keeps its old value.
			if (page.getTag().equals("Slide" + position)) {
				// Save which page we're on
				owner.currentSlideTag = (String) page.getTag();
				break;
			}
		}
	}

}
