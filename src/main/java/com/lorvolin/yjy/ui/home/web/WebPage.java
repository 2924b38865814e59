/*
 * Builds a JavaScript-enabled WebView below the top bar and loads server pages into it, with the
 * current user's id and token in the query. open builds the url; load sets the bar title and loads
 * the url. Subclasses change only open and reuse load.
 */
package com.lorvolin.yjy.ui.home.web;

import android.content.Context;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvolin.yjy.api.AppState;
import com.lorvolin.yjy.api.ServerApi;
import com.lorvolin.yjy.response.model.UserInfo;
import com.lorvolin.yjy.ui.home.base.BackStyle;
import com.lorvolin.yjy.ui.home.base.ScreenBase;

/**
 * A server page for the logged-in user. The page can talk to the app through WebBridge ("app").
 */
public class WebPage extends ScreenBase {
	protected WebView webView;

	public WebPage(Context context, int width, int height) {
		super(context, BackStyle.TOPBAR_BLUE_RIGHT_BACK, width, height);
	}

	@Override
	public void buildContent() {
		super.buildContent();
		webView = new WebView(getContext());
		webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this view instead of handing it to
		// another app.
		webView.setWebViewClient(new WebViewClient());
		webView.addJavascriptInterface(new WebBridge(this), WebBridge.NAME);
		// Fills the screen under the bar. For example, screenHeight 1920 and a bar of 120 give a
		// view 1800 high, placed 120 from the top.
		LayoutParams lp = new LayoutParams(screenWidth, screenHeight - getTopBarHeight());
		lp.topMargin = getTopBarHeight();
		contentLayout.addView(webView, lp);
	}

	// 服务器地址 + 路径，带上当前用户
	public void open(String path, String title) {
		UserInfo user = AppState.getInstance().getUserInfo();
		// Needs a logged-in user. The query starts with ?, so path must not already carry one: /a
		// becomes server url + /a?user_id=…&user_token=…, with each value passed through
		// ServerApi.encode.
		load(ServerApi.getServerUrl() + path + "?user_id=" + ServerApi.encode(user.userID)
				+ "&user_token=" + ServerApi.encode(user.userToken), title);
	}

	protected void load(String url, String title) {
		setBarTitle(title);
		webView.loadUrl(url);
	}
}
