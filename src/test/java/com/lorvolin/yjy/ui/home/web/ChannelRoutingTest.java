/*
 * Checks that a MAIN_CHANNEL click routes by channel type. Type "200" opens HospitalNavPage. Types
 * "100" and "300" load server urls in a WebPage, with "300" opening LoginPage when no user is
 * stored. Type "600" opens ExternalNavPage, and an unknown type opens nothing. A bridge call from
 * a "402" web page ends the session. open() prefers the server's listed channel of the given type,
 * so that channel's own data is sent.
 */
package com.lorvolin.yjy.ui.home.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.lorvolin.yjy.AppTestBase;
import com.lorvolin.yjy.api.AppState;
import com.lorvolin.yjy.api.ServerApi;
import com.lorvolin.yjy.navigation.ClickAction;
import com.lorvolin.yjy.navigation.ClickEvent;
import com.lorvolin.yjy.navigation2.HospitalNavPage;
import com.lorvolin.yjy.response.Channel;
import com.lorvolin.yjy.ui.home.user.LoginPage;

import org.junit.Test;

public class ChannelRoutingTest extends AppTestBase {

	private View open(String type) {
		Channel channel = new Channel();
		channel.type = type;
		// The loop keeps the last listed channel of the type. If none matches, a bare Channel
		// holding only the type is sent, as happens for "999".
		for (Channel listed : AppState.getInstance().getChannels()) {
			channel = type.equals(listed.type) ? listed : channel;
		}
		navigator().onAction(new ClickEvent(ClickAction.MAIN_CHANNEL, channel));
		idle(1000);
		return top();
	}

	private String url(View page) {
		// Reads the url the page's WebView last loaded through Robolectric's shadow; the cast
		// fails if the page is not a WebPage.
		return shadowOf(((WebPage) page).webView).getLastLoadedUrl();
	}

	@Test
	public void eachChannelKindOpensItsPage() {
		start(false);
		assertTrue(open("200") instanceof HospitalNavPage);
		navigator().popPage();
		// The url is built on the local test server's base address.
		assertEquals("http://127.0.0.1:18089/oauth/web/hospitalIntro", url(open("100")));
		navigator().popPage();
		assertTrue(open("600") instanceof ExternalNavPage);
		assertEquals("http://www.example.com/", url(top()));
		navigator().popPage();
		// Type "300" needs a user. Without one it opens LoginPage; after ServerApi.login it loads
		// todayRegistration with user_id and the user's token appended.
		assertTrue(open("300") instanceof LoginPage);
		navigator().popPage();
		AppState.getInstance().setUserInfo(ServerApi.login("13800000000", "123456").userInfo);
		String token = AppState.getInstance().getUserInfo().userToken;
		assertEquals("http://127.0.0.1:18089/oauth/web/todayRegistration?user_id=1&user_token=" + token, url(open("300")));
		navigator().popPage();
		// After the pop and idle only home remains, so a count of 1 after opening type "999" shows
		// that unknown types open no page.
		idle(1000);
		open("999");
		assertEquals(1, pages().getChildCount());
	}

	@Test
	public void sessionRanOutBridgeShowsTheLoginPage() {
		start(false);
		AppState.getInstance().setUserInfo(ServerApi.login("13800000000", "123456").userInfo);
		// The page's WebView has a JavaScript interface named app; it is fetched through the
		// shadow and its sessionTimeout is called directly, as page script would call it.
		WebPage page = (WebPage) open("402");
		((WebBridge) shadowOf(page.webView).getJavascriptInterface("app")).sessionTimeout();
		idle(1000);
		assertTrue(top() instanceof LoginPage);
		// A session timeout clears the user, leaves LoginPage on top and shows the expired-login
		// message in the content view.
		assertNull(AppState.getInstance().getUserInfo());
		assertTrue(findText(activity.findViewById(android.R.id.content), "登录已失效，请重新登录") != null);
	}
}
