/*
 * One centred message box over translucent black, shown and hidden by switching this layout's
 * visibility. hideAfter schedules the same hide through the view's message queue.
 */
package com.lorvolin.yjy.ui.widget.common;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A message in the middle of the screen, with an optional spinner. While shown it takes the
 * touches, so nothing under it is clicked.
 */
public class ProgressOverlay extends FrameLayout {
	private final ProgressBar spinner;
	private final TextView text;
	/**
	 * A single shared Runnable, so removeCallbacks can cancel a hide scheduled earlier; a new
	 * lambda each time would not match it.
	 */
	private final Runnable hider = this::hide;

	public ProgressOverlay(Context context) {
		super(context);
		LinearLayout box = new LinearLayout(context);
		box.setGravity(Gravity.CENTER);
		box.setBackgroundColor(Color.argb(200, 0, 0, 0));
		box.setPadding(30, 20, 30, 20);
		spinner = new ProgressBar(context);
		box.addView(spinner, new LinearLayout.LayoutParams(60, 60));
		text = new TextView(context);
		text.setTextColor(Color.WHITE);
		text.setPadding(20, 0, 0, 0);
		box.addView(text);
		addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		setClickable(true);
		// Starts hidden until the first show.
		hide();
	}

	public void show(String message, boolean showSpinner) {
		// Cancels a pending hideAfter, so a message shown within that delay is not hidden early by
		// the older timer.
		removeCallbacks(hider);
		text.setText(message);
		spinner.setVisibility(showSpinner ? VISIBLE : GONE);
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}

	public void hideAfter(long delay) {
		removeCallbacks(hider);
		postDelayed(hider, delay);
	}
}
