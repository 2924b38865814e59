/*
 * Reads the credentials once, at construction on the UI thread, because doInBackground runs on a
 * worker thread, which must not touch the page's views.
 */
package com.lorvolin.yjy.login;

import com.lorvolin.yjy.api.ServerApi;
import com.lorvolin.yjy.response.result.ApiResult;
import com.lorvolin.yjy.tool.TaskCallback;
import com.lorvolin.yjy.tool.TaskRunner;
import com.lorvolin.yjy.ui.home.user.LoginPage;

/**
 * Logs in with the login page's mobile and password; on success UserInfoTask2 fetches the user.
 */
public class LoginTask implements TaskCallback {
	final LoginPage page;
	final String mobile;
	final String password;
	String userId;
	String message;

	public LoginTask(LoginPage page) {
		this.page = page;
		mobile = page.getMobile();
		password = page.getPassword();
	}

	@Override
	public int doInBackground() {
		ApiResult result = ServerApi.login(mobile, password);
		int outcome = ServerApi.outcome(result == null ? null : result.status);
		if (outcome == 0) {
			// On success only the user id is kept; the full user comes from UserInfoTask2.
			userId = result.userInfo.userID;
		} else if (outcome == 1) {
			message = result.status.message;
		}
		return outcome;
	}

	@Override
	public void handleResult(int result) {
		if (result == 0) {
			// Outcome 2 reaches showFailure with a null message, where the network text is shown
			// instead.
			TaskRunner.getInstance().execute(new UserInfoTask2(this, userId));
		} else {
			page.showFailure(result, message);
		}
	}
}
