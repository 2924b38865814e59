/*
 * Stand-in for the Sina and QQ sign-in services, which can't be had here: what the app hears back
 * from an authorization.
 */
package com.lorvolin.yjy.signin;

public interface AuthListener {
	void onToken(String token);

	void onCancel();
}
