/*
 * Drives the activity frame through Robolectric. The launch activity hands off to the phone
 * activity, whose page stack has the home view at the bottom and the guide page on top. In the
 * other tests, the back control or the back key pops pages until only home remains, and one more
 * back press finishes the activity. Each test stores the phone activity in the controller and
 * activity fields that the base class's helpers read.
 */
package com.lorvolin.yjy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorvolin.yjy.AppTestBase;
import com.lorvolin.yjy.home.GuidePage;
import com.lorvolin.yjy.home.HomeView;
import com.lorvolin.yjy.navigation.ClickAction;
import com.lorvolin.yjy.navigation.ClickEvent;
import com.lorvolin.yjy.ui.home.user.AboutUsPage;
import com.lorvolin.yjy.ui.home.web.UrlPage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class FrameTest extends AppTestBase {

	@Test
	public void splashOpensTheMainActivityWithHomeAtTheBottom() {
		ActivityController<AppLaunchActivity> splash = Robolectric.buildActivity(AppLaunchActivity.class).setup();
		// Idles 2000 ms so the splash's handoff has run before the started intent is read and the
		// splash is checked for finishing.
		idle(2000);
		Intent next = shadowOf(splash.get()).getNextStartedActivity();
		assertEquals(AppPhoneActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.get().isFinishing());
		splash.destroy();

		// Builds the phone activity from the very intent the splash sent, as a real launch would,
		// and stores it where pages() and top() look.
		controller = Robolectric.buildActivity(AppPhoneActivity.class, next).setup();
		activity = controller.get();
		assertTrue(pages().getChildAt(0) instanceof HomeView);
		assertTrue(top() instanceof GuidePage);
	}

	@Test
	public void backControlPopsRightBackAndBottomPages() {
		start(false);
		// The two actions open different page kinds, so the assertion accepts either AboutUsPage
		// or UrlPage. After each back tap home must be on top again, which also shows a second
		// page opens cleanly after the first was popped.
		for (ClickAction open : new ClickAction[] {ClickAction.USER_CENTER_ABOUT_US, ClickAction.USER_LOGIN_FORGET_PASSWORD}) {
			navigator().onAction(new ClickEvent(open, null));
			idle(1000);
			assertTrue(top() instanceof AboutUsPage || top() instanceof UrlPage);
			tapText("返回");
			assertTrue(top() instanceof HomeView);
		}
	}

	@Test
	public void backKeyPopsThePageAndOnHomeLeaves() {
		start(false);
		navigator().onAction(new ClickEvent(ClickAction.USER_CENTER_ABOUT_US, null));
		idle(1000);
		// The first press pops the about page, leaving only home and a running activity. The
		// second press, with home alone, finishes the activity.
		activity.onBackPressed();
		idle(1000);
		assertEquals(1, pages().getChildCount());
		assertTrue(!activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
