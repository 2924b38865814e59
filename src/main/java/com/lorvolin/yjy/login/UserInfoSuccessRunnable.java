/*
 * Dispatches USER_LOGIN_AUTH_SUCCESS to the navigator held by the task's owning listener.
 */
package com.lorvolin.yjy.login;

import com.lorvolin.yjy.navigation.ClickAction;
import com.lorvolin.yjy.view.ViewHelper;

class UserInfoSuccessRunnable implements Runnable {
	final UserInfoTask task;

	UserInfoSuccessRunnable(UserInfoTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		ViewHelper.dispatchAction(task.owner.navigator, ClickAction.USER_LOGIN_AUTH_SUCCESS);
	}
}
