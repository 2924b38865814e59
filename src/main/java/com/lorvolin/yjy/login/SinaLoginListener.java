/*
 * Receives the platform's callbacks: a token starts a background server login behind a spinner,
 * and a cancel shows a notice for one second.
 */
package com.lorvolin.yjy.login;

import com.lorvolin.yjy.signin.AuthListener;
import com.lorvolin.yjy.tool.TaskRunner;

/**
 * On the platform's token, logs in to the server with it through UserInfoTask.
 */
public class SinaLoginListener implements AuthListener {
	final PageNavigator navigator;

	SinaLoginListener(PageNavigator navigator) {
		this.navigator = navigator;
	}

	@Override
	public void onToken(String token) {
		navigator.activity.showToast("正在登录", true);
		// Passes itself so the task can reach the navigator afterwards.
		TaskRunner.getInstance().execute(new UserInfoTask(this, token));
	}

	@Override
	public void onCancel() {
		navigator.activity.showToast("已取消登录", false);
		navigator.activity.delay(1000);
	}
}
