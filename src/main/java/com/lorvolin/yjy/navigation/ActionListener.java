/*
 * Single callback; the event's data field carries any payload and may be null.
 */
package com.lorvolin.yjy.navigation;

/**
 * Receives the click events that views and pages send.
 */
public interface ActionListener {
	void onAction(ClickEvent event);
}
