/*
 * Shows the logged-out message on the activity's overlay and hides it after one second.
 */
package com.lorvolin.yjy.login;

class LogoutRunnable implements Runnable {
	final PageNavigator navigator;

	LogoutRunnable(PageNavigator navigator) {
		this.navigator = navigator;
	}

	@Override
	public void run() {
		navigator.activity.showToast("已退出登录", false);
		navigator.activity.delay(1000);
	}
}
