/*
 * Called once a page animation ends, with the view that was animated.
 */
package com.lorvolin.yjy.animation;

import android.view.View;

public interface AnimationCallback {
	void onEnd(View view);
}
