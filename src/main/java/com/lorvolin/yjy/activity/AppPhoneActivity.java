/*
 * Builds the main window. It first loads the app settings and the page-area size, because the
 * navigator's pages are sized from ScreenUtil. It then stacks the guide over the navigator's
 * content and puts one shared message overlay above everything. Back pops the top page, or closes
 * the activity when none is left. Pages in the content layer that take map lifecycle calls get
 * resume, pause and destroy forwarded from the activity.
 */
package com.lorvolin.yjy.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.lorvolin.yjy.api.AppState;
import com.lorvolin.yjy.core.view.NavigationHost;
import com.lorvolin.yjy.home.GuidePage;
import com.lorvolin.yjy.home.ScreenUtil;
import com.lorvolin.yjy.login.PageNavigator;
import com.lorvolin.yjy.ui.map.callback.MapLifecycleCallback;
import com.lorvolin.yjy.ui.widget.common.ProgressOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's window: the navigator's pages with the intro over home, and a message overlay.
 */
public class AppPhoneActivity extends Activity implements NavigationHost {
	private PageNavigator navigator;
	private ProgressOverlay toast;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every ServerApi call prefixes the server URL this sets, so init has to come before the
		// navigator and its pages exist.
		AppState.getInstance().init(this);
		// The page area leaves out the status bar; e.g. a 1080 x 1920 screen with a 63 px bar
		// gives 1080 x 1857.
		ScreenUtil.setScreenSize(getWidth(), getHeight() - getStatusBarHeight(),
				getResources().getDisplayMetrics().density);
		navigator = new PageNavigator(this);
		navigator.init();

		// 引导页
		GuidePage guide = new GuidePage(this);
		guide.setListener(navigator);
		navigator.getContentLayer().addView(guide);

		// The overlay is added after the navigator's root, so it draws above every page.
		FrameLayout root = new FrameLayout(this);
		root.addView(navigator.getRootLayout());
		toast = new ProgressOverlay(this);
		root.addView(toast);
		setContentView(root);
	}

	@Override
	public int getWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	@Override
	public int getHeight() {
		return getResources().getDisplayMetrics().heightPixels;
	}

	@Override
	public int getStatusBarHeight() {
		int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id == 0 ? 0 : getResources().getDimensionPixelSize(id);
	}

	public void showToast(String text, boolean spinner) {
		toast.show(text, spinner);
	}

	public void delay(int millis) {
		toast.hideAfter(millis);
	}

	// 返回键：关闭顶层页面，首页时退出
	@Override
	public void onBackPressed() {
		if (navigator.hasPages()) {
			navigator.popPage();
		} else {
			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		for (MapLifecycleCallback page : mapPages()) {
			page.onResume();
		}
	}

	@Override
	protected void onPause() {
		// Pages pause before the activity's own onPause, the reverse of onResume, where the
		// activity resumes first.
		for (MapLifecycleCallback page : mapPages()) {
			page.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		for (MapLifecycleCallback page : mapPages()) {
			page.onDestroy();
		}
		super.onDestroy();
	}

	/**
	 * Collects the content layer's current children that implement MapLifecycleCallback on each
	 * call. Pages already removed from the layer are no longer children and get no callbacks.
	 */
	private List<MapLifecycleCallback> mapPages() {
		List<MapLifecycleCallback> pages = new ArrayList<MapLifecycleCallback>();
		FrameLayout layer = navigator.getContentLayer();
		for (int i = 0; i < layer.getChildCount(); i++) {
			View page = layer.getChildAt(i);
			if (page instanceof MapLifecycleCallback) {
				pages.add((MapLifecycleCallback) page);
			}
		}
		return pages;
	}
}
