/*
 * Keeps the pager activity's title in step with the page shown by setting the title of the book at
 * the selected position as the window title.
 */
package com.zentetra.yumi;

import android.support.v4.view.ViewPager;

/**
 * Shows the title of the book the pager moved to.
 */
class BookPageChangeListener implements ViewPager.OnPageChangeListener {
	final CrimePagerActivity activity;

	BookPageChangeListener(CrimePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// The position indexes activity.crimes, so that list must match the pager's pages; a null
		// title leaves the previous title in place.
		String title = activity.crimes.get(position).getTitle();
		if (title != null) {
			activity.setTitle(title);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
