/*
 * Checks the guide page shown over home when start is given true: its pager, its dot indicator and
 * its two exits. dotIcon reads the drawable resource a dot's background was created from, so the
 * indicator's state is checked without pixels.
 */
package com.lorvolin.yjy.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.lorvolin.yjy.AppTestBase;
import com.lorvolin.yjy.nc.cyfy.R;

import org.junit.Test;

public class GuideTest extends AppTestBase {

	private int dotIcon(GuidePage guide, int dot) {
		return shadowOf(((ViewGroup) guide.indicator).getChildAt(dot).getBackground()).getCreatedFromResId();
	}

	@Test
	public void swipingToTheSecondPageMovesTheDot() {
		start(true);
		GuidePage guide = (GuidePage) top();
		// Page 0 starts with the black dot. After the pager moves to item 1 (after the idle), the
		// first dot turns gray and the second turns black.
		assertEquals(R.drawable.page_black, dotIcon(guide, 0));
		((ViewPager) guide.getChildAt(0)).setCurrentItem(1);
		idle(1000);
		assertEquals(R.drawable.page_gray, dotIcon(guide, 0));
		assertEquals(R.drawable.page_black, dotIcon(guide, 1));
	}

	@Test
	public void skipOnTheFirstPageLeavesHomeOnTop() {
		start(true);
		tapText("跳过");
		assertTrue(top() instanceof HomeView);
	}

	@Test
	public void enterOnTheLastPageLeavesHomeOnTop() {
		start(true);
		((ViewPager) ((GuidePage) top()).getChildAt(0)).setCurrentItem(1);
		idle(1000);
		// Item 1 serves as the last page here, where the 立即进入 (enter now) control is shown and
		// tapped.
		tapText("立即进入");
		assertTrue(top() instanceof HomeView);
	}
}
