/*
 * Stand-in for the WeChat sign-in service, which can't be had here: it asks the device whether the
 * WeChat app is installed, and hands it the sign-in request.
 */
package com.lorvolin.yjy.signin;

import android.content.Context;
import android.content.Intent;

public class WeixinApi {
	static final String PACKAGE = "com.tencent.mm";
	private final Context context;

	public WeixinApi(Context context) {
		this.context = context;
	}

	public boolean isWXAppInstalled() {
		return context.getPackageManager().getLaunchIntentForPackage(PACKAGE) != null;
	}

	public boolean isWXAppSupportAPI() {
		return isWXAppInstalled();
	}

	public void sendAuthRequest() {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(PACKAGE);
		intent.putExtra("scope", "snsapi_userinfo");
		context.startActivity(intent);
	}
}
