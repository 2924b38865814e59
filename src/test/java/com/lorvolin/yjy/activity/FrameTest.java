package com.lorvolin.yjy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorvolin.yjy.AppTestBase;
import com.lorvolin.yjy.home.GuidePage;
import com.lorvolin.yjy.home.HomeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class FrameTest extends AppTestBase {

	@Test
	public void splashOpensTheMainActivityWithHomeAtTheBottom() {
		ActivityController<AppLaunchActivity> splash = Robolectric.buildActivity(AppLaunchActivity.class).setup();
		idle(2000);
		Intent next = shadowOf(splash.get()).getNextStartedActivity();
		assertEquals(AppPhoneActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.get().isFinishing());
		splash.destroy();

		controller = Robolectric.buildActivity(AppPhoneActivity.class, next).setup();
		activity = controller.get();
		assertTrue(pages().getChildAt(0) instanceof HomeView);
		assertTrue(top() instanceof GuidePage);
	}
}
