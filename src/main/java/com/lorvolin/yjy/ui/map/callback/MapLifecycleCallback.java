/*
 * Three hooks, each with no arguments and no result, named after the activity callbacks they
 * mirror.
 */
package com.lorvolin.yjy.ui.map.callback;

/**
 * A page holding a map gets the activity's pause, resume and destroy, and onDestroy when popped.
 */
public interface MapLifecycleCallback {
	void onPause();

	void onResume();

	void onDestroy();
}
