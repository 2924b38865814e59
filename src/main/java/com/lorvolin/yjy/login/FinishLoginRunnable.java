/*
 * Dispatches USER_LOGIN_SUCCESS through the dispatcher of the page held by the task's owner.
 */
package com.lorvolin.yjy.login;

import com.lorvolin.yjy.navigation.ClickAction;
import com.lorvolin.yjy.view.ViewHelper;

class FinishLoginRunnable implements Runnable {
	final UserInfoTask2 task;

	FinishLoginRunnable(UserInfoTask2 task) {
		this.task = task;
	}

	@Override
	public void run() {
		ViewHelper.dispatchAction(task.owner.page.dispatcher, ClickAction.USER_LOGIN_SUCCESS);
	}
}
