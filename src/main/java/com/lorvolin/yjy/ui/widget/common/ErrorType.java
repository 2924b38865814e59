/*
 * Error kinds, each with the message Dialogs.showError puts above the retry control.
 */
package com.lorvolin.yjy.ui.widget.common;

public enum ErrorType {
	Content_Loadfailed("加载失败，请检查网络");

	public final String message;

	ErrorType(String message) {
		this.message = message;
	}
}
