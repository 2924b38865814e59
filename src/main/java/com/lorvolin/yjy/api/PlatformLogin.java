/*
 * Starts third-party logins: Sina and QQ through a SignInService each, reporting to the given
 * listener, and Weixin through WeixinApi's auth request.
 */
package com.lorvolin.yjy.api;

import android.app.Activity;

import com.lorvolin.yjy.login.QqLoginListener;
import com.lorvolin.yjy.login.SinaLoginListener;
import com.lorvolin.yjy.signin.SignInService;
import com.lorvolin.yjy.signin.WeixinApi;

// 第三方登录
public class PlatformLogin {
	private final Activity activity;
	private final SignInService sina = new SignInService("sina");
	private final SignInService qq = new SignInService("qq");
	private final WeixinApi wxApi;

	PlatformLogin(Activity activity) {
		this.activity = activity;
		wxApi = new WeixinApi(activity);
	}

	public void loginSina(SinaLoginListener listener) {
		sina.authorize(activity, listener);
	}

	public WeixinApi getWxApi() {
		return wxApi;
	}

	public void loginWeixin() {
		wxApi.sendAuthRequest();
	}

	/**
	 * Unlike loginSina, this authorises against the activity passed in, not the one held since
	 * construction.
	 */
	public void loginQq(Activity activity, QqLoginListener listener) {
		qq.authorize(activity, listener);
	}
}
