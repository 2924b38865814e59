/*
 * Keeps a view where a translate animation left it: when the animation ends, the view's
 * FrameLayout margins are shifted by the same dx and dy offsets, the animation is cleared, and an
 * optional callback gets the view.
 */
package com.lorvolin.yjy.animation;

import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

final class MarginAnimationListener implements Animation.AnimationListener {

	final View view;
	final int dx;
	final int dy;
	final AnimationCallback callback;

	MarginAnimationListener(View view, int dx, int dy, AnimationCallback callback) {
		this.view = view;
		this.dx = dx;
		this.dy = dy;
		this.callback = callback;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The cast requires the view's parent to be a FrameLayout. The offsets are added to the
		// current margins, so they are relative to where the view started.
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.view.getLayoutParams();
		layoutParams.leftMargin += this.dx;
		layoutParams.topMargin += this.dy;
		this.view.setLayoutParams(layoutParams);
		this.view.clearAnimation();
		if (callback != null) {
			callback.onEnd(view);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

}
