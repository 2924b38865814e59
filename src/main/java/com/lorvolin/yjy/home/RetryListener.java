/*
 * Retry handler for the home load-error dialog. It restarts loading by calling show on the home
 * view held by the failed task.
 */
package com.lorvolin.yjy.home;

import com.lorvolin.yjy.ui.widget.common.ErrorType;
import com.lorvolin.yjy.ui.widget.common.RetryCallback;

class RetryListener implements RetryCallback {
	final HomeDataTask task;
	RetryListener( HomeDataTask task )
	{
		this.task = task ;
	}
	
	@Override
	public void onRetry( ErrorType errorType) {
		task.home.show();
	}
}
