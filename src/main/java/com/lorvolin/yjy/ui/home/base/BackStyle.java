/*
 * ScreenBase picks the blue bar only for TOPBAR_BLUE_RIGHT_BACK, and maps names ending in
 * RIGHT_BACK to the RIGHT_BACK action.
 */
package com.lorvolin.yjy.ui.home.base;

/**
 * A page's bar colour and the way its back control closes it: *_RIGHT_BACK pages leave to the
 * right, the others downwards.
 */
public enum BackStyle {
	TOPBAR_BLUE_RIGHT_BACK,
	TOPBAR_WHITE_RIGHT_BACK,
	BOTTOMBAR_WHITE_RIGHT_BACK,
	TOPBAR_WHITE_BOTTOM_BACK,
	TOPBAR_WHITE_BOTTOM_CLOSE,
	TOPBAR_WHITE_BOTTOM_CONFIRM
}
