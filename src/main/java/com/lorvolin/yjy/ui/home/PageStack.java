/*
 * Push adds a page on top and, when animated, offsets it one screen by margins and slides it back
 * into place. Pop slides the top page off, and onEnd removes it once the slide ends, destroying
 * map pages. The layout's LayoutParams must carry pixel width and height, since the offsets
 * multiply them.
 */
package com.lorvolin.yjy.ui.home;

import android.view.View;
import android.widget.FrameLayout;

import com.lorvolin.yjy.animation.AnimationCallback;
import com.lorvolin.yjy.animation.PageAnimation;
import com.lorvolin.yjy.ui.map.callback.MapLifecycleCallback;

/**
 * The pages are the layout's children, the top page last. Pushed pages slide in; popped pages
 * slide out and are then removed.
 */
public class PageStack implements AnimationCallback {
	private final FrameLayout layout;

	public PageStack(FrameLayout layout) {
		this.layout = layout;
	}

	public FrameLayout getLayout() {
		return layout;
	}

	/**
	 * blockTouch keeps touches on the page from reaching the pages under it.
	 */
	public void push(View page, ScreenTransition transition, boolean animated, boolean blockTouch) {
		layout.addView(page);
		page.setClickable(blockTouch);
		if (animated) {
			FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) page.getLayoutParams();
			// Example: RIGHT_IN on a 1080-wide layout sets leftMargin to 1080, and the move by
			// -1080 brings the page to 0.
			lp.leftMargin = transition.dx * layout.getLayoutParams().width;
			lp.topMargin = transition.dy * layout.getLayoutParams().height;
			page.setLayoutParams(lp);
			PageAnimation.move(page, -lp.leftMargin, -lp.topMargin, null);
		}
	}

	// 插入到指定位置，无动画
	public void push(View page, int index, boolean blockTouch) {
		layout.addView(page, index);
		page.setClickable(blockTouch);
	}

	public void pop(ScreenTransition transition) {
		// The caller must make sure the layout has a child; the popped page stays a child until
		// onEnd runs.
		View page = layout.getChildAt(layout.getChildCount() - 1);
		PageAnimation.slideOut(page, transition.dx * layout.getLayoutParams().width,
				transition.dy * layout.getLayoutParams().height, this);
	}

	@Override
	public void onEnd(final View page) {
		// Removed after the animation's draw pass, not inside it.
		layout.post(() -> {
			layout.removeView(page);
			if (page instanceof MapLifecycleCallback) {
				((MapLifecycleCallback) page).onDestroy();
			}
		});
	}
}
