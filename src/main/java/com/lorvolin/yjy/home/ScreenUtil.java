/*
 * Static store that the main activity fills before pages are built; until then it keeps the 320 x
 * 480 design size at density 1.
 */
package com.lorvolin.yjy.home;

/**
 * Sizes from a 320 x 480 design, scaled to the page area that the activity sets.
 */
public class ScreenUtil {
	private static int width = 320;
	private static int height = 480;
	private static float density = 1.0f;

	public static void setScreenSize(int screenWidth, int screenHeight, float screenDensity) {
		width = screenWidth;
		height = screenHeight;
		density = screenDensity;
	}

	public static int screenWidth() {
		return width;
	}

	public static int screenHeight() {
		return height;
	}

	public static int scaledWidth(int value) {
		// Example: on a 1080-wide area, 60 gives 60 * 1080 / 320 = 202 after integer division.
		return value * width / 320;
	}

	public static int scaledHeight(int value) {
		return value * height / 480;
	}

	// 等比缩放，取宽高中较小的比例
	public static int scale(int value) {
		return Math.min(scaledWidth(value), scaledHeight(value));
	}

	public static int dp(int value) {
		// Rounds to nearest: 10 dp at density 2.75 gives 27.5 + 0.5, so 28 px.
		return (int) (value * density + 0.5f);
	}
}
