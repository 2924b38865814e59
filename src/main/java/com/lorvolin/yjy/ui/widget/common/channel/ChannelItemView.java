/*
 * A grid cell that paints itself pressed on touch. On release it calls its listener only if its
 * ChannelLayout's scroll offset has not changed since the touch began. setContainer must be called
 * before the first touch.
 */
package com.lorvolin.yjy.ui.widget.common.channel;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.lorvolin.yjy.api.Colors;

/**
 * A grid item. A tap calls the listener; a touch that scrolled its container does not.
 */
public class ChannelItemView extends FrameLayout {
	private ChannelLayout container;
	private ItemClickListener listener;
	private int downScrollY;

	public ChannelItemView(Context context) {
		super(context);
	}

	public void setContainer(ChannelLayout container) {
		this.container = container;
	}

	public void setOnItemClickListener(ItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// For example, down at scrollY 300 and up at 420 means the list scrolled, so no click
			// is sent.
			downScrollY = container.getScrollY();
			setBackgroundColor(Colors.PRESSED);
			break;
		case MotionEvent.ACTION_UP:
			setBackgroundColor(Color.WHITE);
			if (listener != null && container.getScrollY() == downScrollY) {
				listener.onClick(listener);
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			setBackgroundColor(Color.WHITE);
			break;
		default:
			break;
		}
		// Consuming every event, down included, is what makes the later move, up and cancel events
		// arrive here.
		return true;
	}
}
