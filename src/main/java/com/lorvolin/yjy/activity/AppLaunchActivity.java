/*
 * Shows the launch view, then after a two-second delay posted to the main looper opens the main
 * activity.
 */
package com.lorvolin.yjy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.lorvolin.yjy.home.LaunchView;

/**
 * The splash: shows LaunchView for two seconds, then opens AppPhoneActivity.
 */
public class AppLaunchActivity extends Activity implements Runnable {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new LaunchView(this));
		new Handler(Looper.getMainLooper()).postDelayed(this, 2000);
	}

	public int getScreenWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	@Override
	public void run() {
		startActivity(new Intent(this, AppPhoneActivity.class));
		// finish() drops the splash from the back stack, so back from the main window does not
		// return here.
		finish();
	}
}
