/*
 * Adds and removes an error box centred in a FrameLayout. The box is tagged with Dialogs.class, so
 * clear can find it without a stored reference.
 */
package com.lorvolin.yjy.ui.widget.common;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvolin.yjy.api.Colors;

/**
 * An error shown in the middle of a view, with a retry control.
 */
public class Dialogs {
	public static void showError(FrameLayout parent, final ErrorType type, final RetryCallback callback) {
		LinearLayout box = new LinearLayout(parent.getContext());
		box.setOrientation(LinearLayout.VERTICAL);
		box.setGravity(Gravity.CENTER);
		box.setTag(Dialogs.class);
		TextView message = new TextView(parent.getContext());
		message.setText(type.message);
		message.setTextColor(Color.DKGRAY);
		box.addView(message);
		TextView retry = new TextView(parent.getContext());
		retry.setText("重试");
		retry.setTextColor(Colors.PRIMARY);
		retry.setPadding(20, 20, 20, 20);
		// Retry only calls back with the type; the box stays until clear is called.
		retry.setOnClickListener(view -> callback.onRetry(type));
		box.addView(retry);
		parent.addView(box, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public static void clear(FrameLayout parent) {
		// findViewWithTag returns a single match, so each call removes one box; show only one at a
		// time.
		View box = parent.findViewWithTag(Dialogs.class);
		if (box != null) {
			parent.removeView(box);
		}
	}
}
