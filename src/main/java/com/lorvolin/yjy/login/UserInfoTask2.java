package com.lorvolin.yjy.login;

import com.lorvolin.yjy.api.AppState;
import com.lorvolin.yjy.api.ServerApi;
import com.lorvolin.yjy.response.result.ApiResult;
import com.lorvolin.yjy.tool.TaskCallback;

/**
 * Fetches the user's info in the background. The result code tells handleResult what to show.
 */
class UserInfoTask2 implements TaskCallback {
	final LoginTask owner;
	final String userId;
	String message;

	UserInfoTask2(LoginTask task, String userid) {
		owner = task;
		userId = userid;
		message = "";
	}

	// 获取用户信息
	@Override
	public int doInBackground() {
		// 0 means status error "0" with userInfo, which is stored in AppState. 1 means the
		// server sent a status, including error "0" with no userInfo; its message is shown. 2 means no
		// response or no status.
		int result;
		ApiResult response = ServerApi.getUserInfo(userId);
		if (response != null && response.status != null
				&& response.userInfo != null && response.status.error.equals("0")) {
			AppState.getInstance().setUserInfo(response.userInfo);
			result = 0;

		} else if (response != null && response.status != null) {
			result = 1;
			message = response.status.message;
		} else {
			result = 2;
		}
		return result;
	}

	@Override
	public void handleResult(int result) {
		if (result == 0) {
			owner.page.progress.show("获取用户信息成功", false);
			owner.page.progress.hideAfter(500L);
			// The login is finished 1 s later on the root view, so the success toast is seen
			// first.
			owner.page.postDelayed(new FinishLoginRunnable(this), 1000L);
		} else {
			if (result == 1)
				owner.page.progress.show(message, false);
			else
				owner.page.progress.show("亲，网络不是很给力", false);
			// On failure the page stays open. Code 2 shows a generic network message.
			owner.page.progress.hideAfter(1000L);
		}
	}

}
