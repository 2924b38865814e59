/*
 * RIGHT_IN and RIGHT_OUT share (1, 0): a page enters from, or leaves to, the right by one screen
 * width.
 */
package com.lorvolin.yjy.ui.home;

/**
 * Where a page comes from or goes to, in screen widths (dx) and heights (dy).
 */
public enum ScreenTransition {
	RIGHT_IN(1, 0),
	RIGHT_OUT(1, 0),
	LEFT_OUT(-1, 0),
	BOTTOM_OUT(0, 1);

	final int dx;
	final int dy;

	ScreenTransition(int dx, int dy) {
		this.dx = dx;
		this.dy = dy;
	}
}
