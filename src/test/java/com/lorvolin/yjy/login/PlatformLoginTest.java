/*
 * Covers sign-in through third-party platforms. signIn taps a platform control, types a name into
 * the latest alert dialog and confirms it. It then expects the user center over home, with the
 * stored user's platform set. Two further tests cover Weixin, whose client can't be started, and a
 * listener handed an empty token.
 */
package com.lorvolin.yjy.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.lorvolin.yjy.AppTestBase;
import com.lorvolin.yjy.api.AppState;
import com.lorvolin.yjy.ui.home.user.LoginPage;
import com.lorvolin.yjy.ui.home.user.UserCenterPage;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class PlatformLoginTest extends AppTestBase {

	private void signIn(String control, String platform) {
		start(false);
		tapUserButton();
		tapText(control);
		// Takes the most recent AlertDialog and casts its custom view to EditText, so any change
		// to that dialog's view breaks the cast.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("alice");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> top() instanceof UserCenterPage);
		idle(1000);
		// Two pages, home and UserCenterPage, means the login page was closed.
		assertEquals(2, pages().getChildCount());
		assertEquals(platform, AppState.getInstance().getUserInfo().platform);
		assertNotNull(findText(top(), AppState.getInstance().getUserInfo().nick));
	}

	private boolean shown(String text) {
		// Searches the whole content view, so messages shown outside the top page are found too.
		return findText(activity.findViewById(android.R.id.content), text) != null;
	}

	@Test
	public void sinaSignInEndsLoggedInWithTheLoginPageClosed() {
		signIn("新浪微博登录", "sina");
	}

	@Test
	public void qqSignInEndsLoggedInWithTheLoginPageClosed() {
		signIn("QQ登录", "qq");
	}

	@Test
	public void weixinWithoutItsAppShowsTheMessageAndStays() {
		start(false);
		tapUserButton();
		tap(findText(top(), "微信登录"));
		assertTrue(shown("无法启动微信客户端"));
		idle(1000);
		assertTrue(top() instanceof LoginPage);
	}

	// the stand-ins never send an empty token, so the listener gets one as the SDK would hand it
	@Test
	public void refusedPlatformLoginShowsItsTitle() {
		start(false);
		tapUserButton();
		// With the empty token, the test expects the failure title, no stored user and the login
		// page still on top.
		new SinaLoginListener(navigator()).onToken("");
		waitUntil(() -> shown("登录失败"));
		assertNull(AppState.getInstance().getUserInfo());
		assertTrue(top() instanceof LoginPage);
	}
}
