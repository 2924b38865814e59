/*
 * Each task chooses the meaning of the int result; the login tasks use ServerApi.outcome codes 0,
 * 1 and 2.
 */
package com.lorvolin.yjy.tool;

/**
 * doInBackground runs off the UI thread; its result is handed to handleResult on the UI thread.
 */
public interface TaskCallback {
	int doInBackground();

	void handleResult(int result);
}
