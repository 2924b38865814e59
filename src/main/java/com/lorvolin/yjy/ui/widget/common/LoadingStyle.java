/*
 * Spinner tints; LoadingView.show applies color to its indeterminate bar.
 */
package com.lorvolin.yjy.ui.widget.common;

import android.graphics.Color;

public enum LoadingStyle {
	Style_LightGray(Color.LTGRAY);

	public final int color;

	LoadingStyle(int color) {
		this.color = color;
	}
}
