/*
 * Immutable pair of an action and a payload that callers may leave null.
 */
package com.lorvolin.yjy.navigation;

/**
 * One action with its optional data, such as the Channel of MAIN_CHANNEL.
 */
public class ClickEvent {
	public final ClickAction action;
	public final Object data;

	public ClickEvent(ClickAction action, Object data) {
		this.action = action;
		this.data = data;
	}
}
