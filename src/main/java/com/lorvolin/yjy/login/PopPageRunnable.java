/*
 * The navigator serves as the ActionListener here, so the event goes straight to its own action
 * handling.
 */
package com.lorvolin.yjy.login;

import com.lorvolin.yjy.navigation.ClickAction;
import com.lorvolin.yjy.view.ViewHelper;

/**
 * After a login from home, opens the user center as the user button does.
 */
class PopPageRunnable implements Runnable {
	final PageNavigator navigator;

	PopPageRunnable(PageNavigator navigator) {
		this.navigator = navigator;
	}

	@Override
	public void run() {
		ViewHelper.dispatchAction(navigator, ClickAction.MAIN_TOP_USERBUTTON);
	}
}
