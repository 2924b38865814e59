/*
 * Runs a 300 ms translate animation on a view; the two entry points differ only in the listener
 * that handles its end.
 */
package com.lorvolin.yjy.animation;

import android.view.View;
import android.view.animation.TranslateAnimation;

/**
 * Slides a page by dx, dy. move() leaves it there by its margins; slideOut() only reports the end.
 */
public class PageAnimation {
	public static final long DURATION = 300;

	public static void move(View view, int dx, int dy, AnimationCallback callback) {
		start(view, dx, dy, new MarginAnimationListener(view, dx, dy, callback));
	}

	public static void slideOut(View view, int dx, int dy, AnimationCallback callback) {
		start(view, dx, dy, new ViewEndCallback(callback, view));
	}

	private static void start(View view, int dx, int dy, TranslateAnimation.AnimationListener listener) {
		TranslateAnimation animation = new TranslateAnimation(0, dx, 0, dy);
		animation.setDuration(DURATION);
		// Holds the view at its moved position after the end, so it does not snap back before the
		// listener acts.
		animation.setFillAfter(true);
		animation.setAnimationListener(listener);
		view.startAnimation(animation);
	}
}
