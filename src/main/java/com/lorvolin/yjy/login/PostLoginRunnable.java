/*
 * Tells the user the login has expired, on the activity's overlay, hidden after 1.5 seconds.
 */
package com.lorvolin.yjy.login;

class PostLoginRunnable implements Runnable {
	final PageNavigator navigator;

	PostLoginRunnable(PageNavigator navigator) {
		this.navigator = navigator;
	}

	@Override
	public void run() {
		navigator.activity.showToast("登录已失效，请重新登录", false);
		navigator.activity.delay(1500);
	}
}
