/*
 * Base for full-screen views. It keeps the size given at construction, the action listener that
 * touch helpers read, and a clock for ignoring clicks that come too close together.
 */
package com.lorvolin.yjy.ui.widget.common;

import android.content.Context;
import android.os.SystemClock;
import android.widget.FrameLayout;

import com.lorvolin.yjy.navigation.ActionListener;

/**
 * A full-screen view that sends its actions to the listener set by setListener.
 */
public abstract class BaseView extends FrameLayout {
	protected int width;
	protected int height;
	public ActionListener actionListener;
	/**
	 * Zero means no click has been accepted yet, so the first check always passes.
	 */
	private long lastClickTime;

	public BaseView(Context context) {
		super(context);
	}

	public BaseView(Context context, int width, int height) {
		super(context);
		this.width = width;
		this.height = height;
	}

	public void setListener(ActionListener listener) {
		actionListener = listener;
	}

	/**
	 * True, and the time is recorded, only when at least interval ms have passed since the last
	 * accepted click.
	 */
	public boolean checkClickInterval(long interval) {
		// uptimeMillis is monotonic, so a change to the wall clock cannot block clicks. For
		// example, with interval 500 and a click accepted at 1000, a click at 1300 is refused and
		// one at 1600 is accepted.
		long now = SystemClock.uptimeMillis();
		if (lastClickTime != 0 && now - lastClickTime < interval) {
			return false;
		}
		lastClickTime = now;
		return true;
	}

	public abstract void buildViews();
}
