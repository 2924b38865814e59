/*
 * Base for Robolectric tests of the main activity. Each test starts the local server, clears the
 * logged-in user, builds AppPhoneActivity through start and drives it with tap, tapText and
 * waitUntil. @After takes the activity through pause, stop and destroy. pages, home, top and
 * navigator reach into the view tree by fixed child positions, so they must follow the activity's
 * layout exactly.
 */
package com.lorvolin.yjy;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvolin.yjy.activity.AppPhoneActivity;
import com.lorvolin.yjy.api.AppState;
import com.lorvolin.yjy.home.HomeView;
import com.lorvolin.yjy.login.PageNavigator;
import com.lorvolin.yjy.server.HospitalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Starts the replacement server and the app's main activity; helpers to touch and wait. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected ActivityController<AppPhoneActivity> controller;
	protected AppPhoneActivity activity;

	@Before
	public void startServer() {
		HospitalServer.startOnce(18089);
		// Clears the user so every test begins logged out, whatever the previous test did.
		AppState.getInstance().setUserInfo(null);
	}

	@After
	public void destroy() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
	}

	/** The main activity with home loaded and, unless keepGuide, the intro skipped. */
	protected AppPhoneActivity start(boolean keepGuide) {
		controller = Robolectric.buildActivity(AppPhoneActivity.class).setup();
		activity = controller.get();
		waitUntil(() -> findText(home(), "示例单位 @版权所有") != null);
		if (!keepGuide) {
			// Index 1 of the content layer holds the intro here; removing it uncovers home.
			navigator().getContentLayer().removeViewAt(1);
		}
		return activity;
	}

	protected HomeView home() {
		return (HomeView) pages().getChildAt(0);
	}

	protected PageNavigator navigator() {
		return (PageNavigator) home().actionListener;
	}

	protected FrameLayout pages() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The path runs from content to its first child, then that child's first child, then the
		// FrameLayout that stacks pages with the bottom page first.
		return (FrameLayout) ((ViewGroup) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getChildAt(0);
	}

	protected View top() {
		// The last child is the page drawn on top.
		return pages().getChildAt(pages().getChildCount() - 1);
	}

	/** Runs the main looper, its clock and the background tasks until the condition holds. */
	protected static void waitUntil(BooleanSupplier condition) {
		// At most 400 rounds: 400 × 50 ms gives 20 s of looper clock, and 400 × 20 ms gives 8 s of
		// real sleep, which lets real background threads finish. The final assert fails the test
		// if the condition still does not hold.
		for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
			idle(50);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		assertTrue("condition not reached", condition.getAsBoolean());
	}

	protected static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected static void tap(View view) {
		long now = SystemClock.uptimeMillis();
		// A down event and an up event 50 ms later at (1, 1), near the view's top-left corner,
		// sent straight to the view.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	/** The shown TextView under root whose text is text, or null. */
	protected static TextView findText(View root, String text) {
		if (root.getVisibility() != View.VISIBLE) {
			return null;
		}
		// contentEquals compares characters, so styled text still matches; the first match in
		// depth-first order wins.
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = findText(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Taps home's user button, the top bar's right image, and lets the page stack settle. */
	protected void tapUserButton() {
		// The top bar is home's first child, and its child 1 is the image tapped.
		tap(((ViewGroup) home().getChildAt(0)).getChildAt(1));
		idle(1000);
	}

	/** Taps the shown control with that text in the top page and lets the page stack settle. */
	protected void tapText(String text) {
		// The text must be visible in the top page, or findText returns null and tap cannot
		// proceed.
		tap(findText(top(), text));
		idle(1000);
	}
}
