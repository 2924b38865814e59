/*
 * Receives the ErrorType of the box whose retry control was clicked.
 */
package com.lorvolin.yjy.ui.widget.common;

public interface RetryCallback {
	void onRetry(ErrorType errorType);
}
