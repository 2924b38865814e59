/*
 * Adds nothing to SinaLoginListener; it exists as its own type for loginQq.
 */
package com.lorvolin.yjy.login;

/**
 * QQ's token takes the same server login as Sina's.
 */
public class QqLoginListener extends SinaLoginListener {
	QqLoginListener(PageNavigator navigator) {
		super(navigator);
	}
}
