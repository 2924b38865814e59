/*
 * Stand-in for the Sina and QQ sign-in services, which can't be had here: a dialog asks for the
 * account that signs in and hands back that platform's token for it, or a cancel.
 */
package com.lorvolin.yjy.signin;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

public class SignInService {
	private final String platform;

	public SignInService(String platform) {
		this.platform = platform;
	}

	public void authorize(Activity activity, AuthListener listener) {
		EditText account = new EditText(activity);
		account.setHint("账号");
		new AlertDialog.Builder(activity)
				.setTitle(platform + " 授权登录")
				.setView(account)
				.setPositiveButton("授权", (dialog, which) -> listener.onToken(platform + ":" + account.getText().toString().trim()))
				.setNegativeButton("取消", (dialog, which) -> listener.onCancel())
				.setOnCancelListener(dialog -> listener.onCancel())
				.show();
	}
}
