/*
 * Has a single no-argument method, so a lambda can serve as it.
 */
package com.lorvolin.yjy.common.view;

/**
 * The callback a feedback-bound view runs when it is released.
 */
public interface ClickAction {
	void onClick();
}
