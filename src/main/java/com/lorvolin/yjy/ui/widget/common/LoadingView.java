/*
 * Adds a centred, tinted spinner of size by size to a FrameLayout and removes it again, finding it
 * by its LoadingView.class tag.
 */
package com.lorvolin.yjy.ui.widget.common;

import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

// 加载等待
public class LoadingView {
	public static void show(FrameLayout parent, int size, LoadingStyle style) {
		ProgressBar bar = new ProgressBar(parent.getContext());
		bar.setIndeterminateTintList(ColorStateList.valueOf(style.color));
		bar.setTag(LoadingView.class);
		parent.addView(bar, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
	}

	public static void hide(FrameLayout parent) {
		// Removes only the first tagged spinner, so pair each show with exactly one hide.
		View bar = parent.findViewWithTag(LoadingView.class);
		if (bar != null) {
			parent.removeView(bar);
		}
	}
}
