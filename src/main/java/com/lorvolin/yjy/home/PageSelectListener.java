/*
 * Hooked on the guide's pager; only selection matters, so scrolling and state changes are ignored.
 */
package com.lorvolin.yjy.home;

import android.support.v4.view.ViewPager;

/**
 * Moves the guide's dot to the selected page.
 */
class PageSelectListener implements ViewPager.OnPageChangeListener {
	final GuidePage guide;

	PageSelectListener(GuidePage view) {
		guide = view;
	}

	@Override
	public void onPageSelected(int position) {
		guide.indicator.setCurrent(position);
	}

	/**
	 * Left empty: the dot jumps on selection rather than following the drag.
	 */
	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
