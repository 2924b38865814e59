package com.lorvolin.yjy.login;

import com.lorvolin.yjy.api.AppState;
import com.lorvolin.yjy.api.ServerApi;
import com.lorvolin.yjy.response.result.ApiResult;
import com.lorvolin.yjy.tool.TaskCallback;

/**
 * Logs in with a platform token after Sina or QQ auth. doInBackground returns 0 when the user is
 * stored, 1 when the server gave a status (its title is kept), and 2 when there is no usable
 * response.
 */
class UserInfoTask implements TaskCallback {
	final SinaLoginListener owner;
	final String token;
	String message;

	UserInfoTask(SinaLoginListener owner, String token) {
		this.owner = owner;
		this.token = token;
		this.message = "";
	}

	@Override
	public int doInBackground() {
		ApiResult apiResult = ServerApi.loginByPlatformToken(AppState
				.getInstance().getAppId(), token);
		// Success needs error "0" and a non-null userInfo. Any other status counts as failure.
		if (apiResult != null && apiResult.status != null
				&& apiResult.userInfo != null
				&& apiResult.status.error.equals("0")) {
			AppState.getInstance().setUserInfo(apiResult.userInfo);
			return 0;
		} else if (apiResult != null && apiResult.status != null) {
			message = apiResult.status.title;
			return 1;
		} else {
			return 2;
		}
	}

	@Override
	public void handleResult(int result) {
		if (result == 0) {
			owner.navigator.activity.showToast("获取用户信息成功", false);
			owner.navigator.activity.delay(500);
			// UserInfoSuccessRunnable runs 1000 ms after the toast, on the UI thread.
			owner.navigator.rootLayout.postDelayed(new UserInfoSuccessRunnable(
					this), 1000);
		} else {
			if (result == 1) {
				owner.navigator.activity.showToast(message, false);
			} else {
				owner.navigator.activity.showToast("亲，网络不是很给力", false);
			}
			owner.navigator.activity.delay(1000);
		}
	}

}
