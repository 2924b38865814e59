/*
 * Reuses WebPage's view without the WebBridge and loads the given url unchanged, with no user id
 * or token added.
 */
package com.lorvolin.yjy.ui.home.web;

import android.content.Context;

/**
 * An outside site, loaded as it is and without the app's bridge.
 */
public class ExternalNavPage extends WebPage {

	public ExternalNavPage(Context context, int width, int height) {
		super(context, width, height);
	}

	@Override
	public void buildContent() {
		super.buildContent();
		// Must come after super.buildContent, which is where the bridge is added.
		webView.removeJavascriptInterface(WebBridge.NAME);
	}

	@Override
	public void open(String url, String title) {
		load(url, title);
	}
}
