/*
 * Serves the guide's pre-built page views to a ViewPager, adding a view when the pager asks for a
 * position and removing it when it leaves.
 */
package com.lorvolin.yjy.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * The pager's adapter over the guide's pages.
 */
class GuidePagerAdapter extends PagerAdapter {
	final GuidePage guide;

	GuidePagerAdapter(GuidePage view) {
		guide = view;
	}

	@Override
	public int getCount() {
		return guide.pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Each page view is its own key object, because instantiateItem returns the view itself.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = guide.pages.get(position);
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
