/*
 * Theme colours as opaque ARGB ints: the primary blue, the page background and the pressed state.
 */
package com.lorvolin.yjy.api;

import android.graphics.Color;

// 主题颜色
public class Colors {
	public static final int PRIMARY = Color.argb(255, 25, 169, 234);
	public static final int BACKGROUND = Color.argb(255, 240, 240, 240);
	public static final int PRESSED = Color.argb(255, 210, 210, 210);
}
