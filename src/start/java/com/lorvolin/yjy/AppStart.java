/*
 * A Robolectric run of the real start path. The launcher activity is set up and its clock
 * advanced. The activity it started is then built from that intent and run until home shows its
 * footer text. Finally every visible, non-empty text is printed in tree order. The server and the
 * logged-out state come from AppTestBase's @Before.
 */
package com.lorvolin.yjy;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorvolin.yjy.activity.AppLaunchActivity;
import com.lorvolin.yjy.activity.AppPhoneActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The app's start (mvn -q -Pstart test): the replacement server, then the launcher activity,
 * followed through the splash into AppPhoneActivity; prints the texts on the screen it reaches.
 */
public class AppStart extends AppTestBase {

	@Test
	public void start() {
		AppLaunchActivity splash = Robolectric.buildActivity(AppLaunchActivity.class).setup().get();
		// Advances the main looper's clock by 2000 ms, so work the splash scheduled within that
		// time runs and starts the next activity.
		idle(2000);
		Intent next = shadowOf(splash).getNextStartedActivity();
		controller = Robolectric.buildActivity(AppPhoneActivity.class, next).setup();
		activity = controller.get();
		waitUntil(() -> findText(home(), "示例单位 @版权所有") != null);
		System.out.println("Started " + next.getComponent().getShortClassName() + "; on the screen:");
		print(activity.findViewById(android.R.id.content));
	}

	private static void print(View view) {
		// A hidden view hides its whole subtree, so its children are skipped too.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
