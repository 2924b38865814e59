/*
 * Tests the home view against the test server. Each channel appears as a ChannelItemView tagged
 * with its channel id, and item() looks items up by that tag. A failed channel load shows an error
 * with a retry control. A quick double tap opens only one page.
 */
package com.lorvolin.yjy.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.lorvolin.yjy.AppTestBase;
import com.lorvolin.yjy.api.AppState;
import com.lorvolin.yjy.navigation2.HospitalNavPage;
import com.lorvolin.yjy.server.HospitalServer;
import com.lorvolin.yjy.ui.widget.common.channel.ChannelItemView;

import org.junit.Test;

public class HomeTest extends AppTestBase {

	static ChannelItemView item(HomeView home, String channelId) {
		return home.findViewWithTag(channelId);
	}

	@Test
	public void homeShowsOneItemPerChannelWithNameAndIcon() {
		start(false);
		int count = AppState.getInstance().getChannels().size();
		// The server lists 14 channels, and the loop expects their ids to run "1" to "14" with no
		// gaps.
		assertEquals(14, count);
		for (int i = 1; i <= count; i++) {
			assertNotNull(item(home(), String.valueOf(i)));
		}
		assertNotNull(findText(item(home(), "1"), "医院导航"));
		ImageView icon = (ImageView) item(home(), "1").getChildAt(0);
		// The icon fills in asynchronously, so the test waits for its drawable instead of
		// asserting at once.
		waitUntil(() -> icon.getDrawable() != null);
	}

	@Test
	public void failedLoadShowsTheErrorAndRetryLoadsAgain() {
		// Stops the server on port 18089 before the activity is built, so its first channel
		// request fails. The server is started again before retry is tapped, so the retry must
		// succeed and the retry control must disappear.
		HospitalServer.startOnce(18089).stop();
		controller = org.robolectric.Robolectric.buildActivity(com.lorvolin.yjy.activity.AppPhoneActivity.class).setup();
		activity = controller.get();
		waitUntil(() -> findText(home(), "加载失败，请检查网络") != null);
		HospitalServer.startOnce(18089);
		findText(home(), "重试").performClick();
		waitUntil(() -> item(home(), "1") != null);
		assertTrue(findText(home(), "重试") == null);
	}

	@Test
	public void secondClickWithinASecondOpensNothing() {
		start(false);
		tap(item(home(), "1"));
		tap(item(home(), "1"));
		idle(1000);
		// Home plus one HospitalNavPage means the second tap was ignored; a second opened page
		// would make the count 3.
		assertEquals(2, pages().getChildCount());
		assertTrue(top() instanceof HospitalNavPage);
	}
}
