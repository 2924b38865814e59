/*
 * Loads a url that starts with http as given and puts the server url in front of anything else.
 * Unlike WebPage, no user id or token is appended.
 */
package com.lorvolin.yjy.ui.home.web;

import android.content.Context;

import com.lorvolin.yjy.api.ServerApi;

/**
 * A page without a user: a server path, or an absolute url as it is.
 */
public class UrlPage extends WebPage {

	public UrlPage(Context context, int width, int height) {
		super(context, width, height);
	}

	@Override
	public void open(String url, String title) {
		load(url.startsWith("http") ? url : ServerApi.getServerUrl() + url, title);
	}
}
