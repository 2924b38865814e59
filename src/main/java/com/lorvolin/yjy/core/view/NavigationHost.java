/*
 * Implemented by AppPhoneActivity, which reads all three values from display metrics and
 * resources.
 */
package com.lorvolin.yjy.core.view;

/**
 * The activity that holds the pages: its screen size and status bar height in pixels.
 */
public interface NavigationHost {
	int getWidth();

	int getHeight();

	int getStatusBarHeight();
}
