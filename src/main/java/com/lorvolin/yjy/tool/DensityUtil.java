/*
 * Context-based helpers: a dp-to-pixel conversion rounded to nearest, and a short system toast.
 */
package com.lorvolin.yjy.tool;

import android.content.Context;
import android.widget.Toast;

public class DensityUtil {
	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
