/*
 * Builds cache paths for images, naming each file after the last path segment of its URL.
 */
package com.lorvolin.yjy.api;

import android.content.Context;

import java.io.File;

/**
 * Where downloaded images are kept: one folder per owner id in the app's cache.
 */
public class ImageLoader {
	public static String getFileName(String url) {
		// A URL without '/' yields the whole string, since lastIndexOf gives -1.
		return url.substring(url.lastIndexOf('/') + 1);
	}

	public static String getLocalPath(Context context, String id, String fileName) {
		return new File(new File(context.getCacheDir(), "images/" + id), fileName).getPath();
	}
}
