/*
 * Maps three calls from a server page's script to app actions. Each one is posted to the page's
 * view queue and then dispatched to the page's dispatcher.
 */
package com.lorvolin.yjy.ui.home.web;

import android.webkit.JavascriptInterface;

import com.lorvolin.yjy.navigation.ClickAction;
import com.lorvolin.yjy.ui.home.base.ScreenBase;
import com.lorvolin.yjy.view.ViewHelper;

/**
 * What a server page tells the app. Calls come on the WebView's bridge thread and are handed to
 * the UI thread.
 */
class WebBridge {
	/**
	 * The name the page's script calls through; ExternalNavPage removes the bridge by this name.
	 */
	static final String NAME = "app";
	final ScreenBase page;

	WebBridge(ScreenBase page) {
		this.page = page;
	}

	// 登录已失效
	@JavascriptInterface
	public void sessionTimeout() {
		send(ClickAction.CHANNEL_PAGE_USER_LOGIN);
	}

	@JavascriptInterface
	public void passwordModified() {
		send(ClickAction.USER_CENTER_INFO_MODIFY_PASSWORD_SUCCESS);
	}

	@JavascriptInterface
	public void passwordReset() {
		send(ClickAction.USER_LOGIN_FORGET_PASSWORD_RESET_SUCCESS);
	}

	private void send(final ClickAction action) {
		// page.dispatcher is read when the posted task runs, not at the moment the script calls.
		page.post(() -> ViewHelper.dispatchAction(page.dispatcher, action));
	}
}
