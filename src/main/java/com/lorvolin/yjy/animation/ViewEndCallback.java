/*
 * Passes an animation's end event to an AnimationCallback along with the view it was built with;
 * start and repeat are ignored, and a null callback makes the end a no-op.
 */
package com.lorvolin.yjy.animation;

import android.view.View;
import android.view.animation.Animation;

final class ViewEndCallback implements Animation.AnimationListener {

	final AnimationCallback callback;
	final View view;

	ViewEndCallback(AnimationCallback callback, View view) {
		this.callback = callback;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (callback != null) {
			callback.onEnd(view);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

}
