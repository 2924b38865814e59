/*
 * Runs login, registration, logout, profile editing and both password flows through the UI against
 * the test server. field() finds an input on the top page by its exact hint. login() fills phone
 * and password, then taps the second view matching 登录. userCenter() stores a user fetched through
 * ServerApi with a platform token, skipping the login page. smsCode() captures System.out while a
 * code is requested, because the server prints the SMS there.
 */
package com.lorvolin.yjy.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.lorvolin.yjy.AppTestBase;
import com.lorvolin.yjy.api.AppState;
import com.lorvolin.yjy.api.ServerApi;
import com.lorvolin.yjy.home.HomeView;
import com.lorvolin.yjy.navigation.ClickAction;
import com.lorvolin.yjy.ui.home.base.ScreenBase;
import com.lorvolin.yjy.ui.home.user.LoginPage;
import com.lorvolin.yjy.ui.home.user.MobileRegisterPage;
import com.lorvolin.yjy.ui.home.user.RegisterPage;
import com.lorvolin.yjy.ui.home.user.UserCenterPage;
import com.lorvolin.yjy.ui.home.web.WebPage;
import com.lorvolin.yjy.view.ViewHelper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;

import org.junit.Test;

public class AccountTest extends AppTestBase {

	/**
	 * Looks only at focusable views of the top page. get() throws NoSuchElementException when no
	 * EditText has exactly that hint, and contentEquals throws if it meets a null hint.
	 */
	private EditText field(String hint) {
		return (EditText) top().getFocusables(View.FOCUS_DOWN).stream()
				.filter(v -> v instanceof EditText && hint.contentEquals(((EditText) v).getHint())).findFirst().get();
	}

	private void userCenter(String token) {
		start(false);
		// The user comes straight from the API and is set on AppState, so tapping the user button
		// afterwards finds a logged-in user.
		AppState.getInstance().setUserInfo(ServerApi.loginByPlatformToken(AppState.getInstance().getAppId(), token).userInfo);
		tapUserButton();
	}

	private void login(String password) {
		field("手机号").setText("13800000000");
		field("密码").setText(password);
		ArrayList<View> found = new ArrayList<>();
		// FIND_VIEWS_WITH_TEXT matches case-insensitive substrings, so several views can match;
		// index 1 is the one tapped.
		top().findViewsWithText(found, "登录", View.FIND_VIEWS_WITH_TEXT);
		tap(found.get(1));
	}

	private void pageSends(ClickAction action) {
		// Raises the action through the page's own dispatcher, as if the page itself sent it, then
		// idles so page transitions finish.
		ViewHelper.dispatchAction(((ScreenBase) top()).dispatcher, action);
		idle(1000);
	}

	@Test
	public void loginWithTheServersUserEndsLoggedInAndAWrongPasswordStays() {
		start(false);
		tapUserButton();
		// A wrong password shows the error, keeps LoginPage on top and stores no user. The same
		// page is then reused with the right password.
		login("654321");
		waitUntil(() -> findText(top(), "手机号或密码错误") != null);
		assertTrue(top() instanceof LoginPage);
		assertNull(AppState.getInstance().getUserInfo());
		login("123456");
		waitUntil(() -> top() instanceof UserCenterPage);
		idle(1000);
		// Two pages, home and UserCenterPage, means the login page is no longer on the stack.
		assertEquals(2, pages().getChildCount());
		assertNotNull(findText(top(), "张三"));
	}

	private String smsCode(String mobile) {
		start(false);
		tapUserButton();
		tapText("注册新用户");
		field("手机号").setText(mobile);
		// System.out is swapped for a buffer only while the code is requested, and finally
		// restores it even if the wait fails.
		PrintStream out = System.out;
		ByteArrayOutputStream sms = new ByteArrayOutputStream();
		System.setOut(new PrintStream(sms, true));
		try {
			tap(findText(top(), "获取验证码"));
			waitUntil(() -> findText(top(), "验证码已发送") != null);
		} finally {
			System.setOut(out);
		}
		// (?s) lets .* span line breaks, and the group keeps the digits after "SMS to <mobile>: ",
		// so "SMS to 13900000001: 4821" yields 4821. When no such line was printed, replaceAll
		// returns the whole output unchanged.
		return sms.toString().replaceAll("(?s).*SMS to " + mobile + ": (\\d+).*", "$1");
	}

	// the code is read from the SMS the server prints
	@Test
	public void registerEndToEndLandsOnTheLoginPageFilled() {
		String code = smsCode("13900000001");
		field("验证码").setText(code);
		tapText("下一步");
		assertTrue(top() instanceof MobileRegisterPage);
		field("密码").setText("pass01");
		tapText("注册");
		waitUntil(() -> top() instanceof LoginPage);
		idle(1000);
		assertEquals(2, pages().getChildCount());
		// The login page comes back with the new number and password already filled in.
		assertEquals("13900000001", field("手机号").getText().toString());
		assertEquals("pass01", field("密码").getText().toString());
	}

	@Test
	public void wrongSmsCodeStaysOnTheRegisterPage() {
		String code = smsCode("13900000002");
		// Appending a digit makes the code wrong while keeping it numeric.
		field("验证码").setText(code + "0");
		tap(findText(top(), "下一步"));
		// The error text is checked right after the tap, and the page must still be RegisterPage
		// once time has passed.
		assertNotNull(findText(top(), "验证码错误"));
		idle(1000);
		assertTrue(top() instanceof RegisterPage);
	}

	@Test
	public void logoutClearsTheUserAndPopsTheUserCenter() {
		userCenter("qq:logout");
		tapText("退出登录");
		assertNull(AppState.getInstance().getUserInfo());
		assertTrue(top() instanceof HomeView);
		// Searched in the activity's content view rather than the top page, which is now home.
		assertNotNull(findText(activity.findViewById(android.R.id.content), "已退出登录"));
	}

	@Test
	public void savingMyInfoRefreshesTheUserCenter() {
		userCenter("qq:info");
		tapText("我的信息");
		field("昵称").setText("李四");
		tapText("保存");
		waitUntil(() -> top() instanceof UserCenterPage);
		assertEquals("李四", AppState.getInstance().getUserInfo().nick);
		assertNotNull(findText(top(), "李四"));
	}

	@Test
	public void modifyPasswordSuccessLeavesTheLoginPageOverHome() {
		userCenter("qq:password");
		tapText("我的信息");
		tapText("修改密码");
		assertTrue(top() instanceof WebPage);
		pageSends(ClickAction.USER_CENTER_INFO_MODIFY_PASSWORD_SUCCESS);
		// Success clears the user and leaves home plus a LoginPage, so both the web page and the
		// user center are gone.
		assertEquals(2, pages().getChildCount());
		assertTrue(top() instanceof LoginPage);
		assertNull(AppState.getInstance().getUserInfo());
	}

	@Test
	public void forgotPasswordResetSuccessPops() {
		start(false);
		tapUserButton();
		tapText("忘记密码");
		assertTrue(top() instanceof WebPage);
		pageSends(ClickAction.USER_LOGIN_FORGET_PASSWORD_RESET_SUCCESS);
		assertTrue(top() instanceof LoginPage);
	}
}
