/*
 * Tests the hospital navigation page and the map pages it opens, with Robolectric's
 * LocationManager shadow supplying fixes. row() sets the app up on its first call in a test, then
 * taps a row by its text. fix() injects a network location, and markers() and near() read the
 * map's state. The tests cover the inside row's intent, camera and markers for the two outside
 * rows, framing and the walk route after a fix, the locating timeout, route error toasts, and
 * whether location listeners and the map's threads end along with the page or the activity.
 */
package com.lorvolin.yjy.navigation2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.lorvolin.yjy.AppTestBase;
import com.lorvolin.yjy.activity.AppNavigationInsideActivity;
import com.lorvolin.yjy.api.AppState;
import com.lorvolin.yjy.navigation.ClickAction;
import com.lorvolin.yjy.nc.cyfy.R;
import com.lorvolin.yjy.response.Channel;
import com.lorvolin.yjy.view.ViewHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class MapNavTest extends AppTestBase {
	/**
	 * The destinations the old-area and new-area rows centre on; near() compares positions within
	 * 1e-4 degrees.
	 */
	static final LatLng OLD = new LatLng(30.792883, 106.086217), NEW = new LatLng(30.83129, 106.103089);
	/**
	 * Lies outside the map's first view, so a fix here forces the camera to reframe.
	 */
	static final LatLng HERE = new LatLng(30.6, 105.9);

	View row(String text) {
		// A null activity marks the first call in a test. Only then is the app started, the
		// network provider enabled and MAIN_CHANNEL dispatched for each channel of type "200".
		// Later calls only tap a row.
		if (activity == null) {
			start(false);
			shadowOf(lm()).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
			for (Channel c : AppState.getInstance().getChannels()) {
				if ("200".equals(c.type)) {
					ViewHelper.dispatchAction(navigator(), ClickAction.MAIN_CHANNEL, c);
				}
			}
			idle(1000);
		}
		// The text view's parent is the tappable row. The idle lets the transition finish before
		// top() is returned.
		tap((View) findText(top(), text).getParent());
		idle(1000);
		return top();
	}

	LocationManager lm() {
		return (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
	}

	void fix(LatLng at) {
		Location loc = new Location(LocationManager.NETWORK_PROVIDER);
		loc.setLatitude(at.latitude);
		loc.setLongitude(at.longitude);
		// Both timestamps are set from the current clocks so the fix carries a complete time pair.
		loc.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
		loc.setTime(System.currentTimeMillis());
		shadowOf(lm()).simulateLocation(loc);
		// The short idle lets the main looper deliver the fix.
		idle(100);
	}

	static List<String> markers(MapNavPage page) {
		List<String> titles = new ArrayList<>();
		// Collects the titles of the markers currently on screen, in the order the map returns
		// them.
		for (Marker m : page.map.getMapScreenMarkers()) {
			titles.add(m.getTitle());
		}
		return titles;
	}

	static void near(LatLng want, LatLng got) {
		// 1e-4 degrees of latitude is about 11 m.
		assertEquals(want.latitude, got.latitude, 1e-4);
		assertEquals(want.longitude, got.longitude, 1e-4);
	}

	@Test // the inside row hands the channel's url to the inside activity
	public void insideRowStartsTheInsideActivityWithTheUrl() {
		row("院内导航");
		// The inside row opens no page here; it starts AppNavigationInsideActivity with the
		// channel's url as the url extra.
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(AppNavigationInsideActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("http://nav.example/inside.html", next.getStringExtra("url"));
	}

	@Test // old and new rows centre the map on their area with its marker
	public void outsideRowsOpenTheMapOnTheirDestination() {
		MapNavPage page = (MapNavPage) row("院外导航(老区)");
		near(OLD, page.map.getCameraPosition().target);
		assertEquals(List.of("示范诊疗中心"), markers(page));
		// Going back to the row list makes the new-area row open a fresh MapNavPage.
		tapText("返回");
		page = (MapNavPage) row("院外导航(新区)");
		near(NEW, page.map.getCameraPosition().target);
		assertEquals(List.of("示范诊疗中心二部"), markers(page));
	}

	@Test // first fix frames fix and destination; walk draws start/end and highlights walk
	public void fixFramesBothAndWalkDrawsTheRoute() {
		MapNavPage page = (MapNavPage) row("院外导航(老区)");
		// Before any fix, the progress view shows the locating text and HERE is outside the
		// visible region.
		assertNotNull(findText(page.progress, "正在获取我的位置"));
		assertFalse(page.map.getProjection().getVisibleRegion().latLngBounds.contains(HERE));
		fix(HERE);
		// The first fix hides the progress view and widens the camera until both the destination
		// and the fix are visible.
		assertEquals(View.GONE, page.progress.getVisibility());
		LatLngBounds seen = page.map.getProjection().getVisibleRegion().latLngBounds;
		assertTrue(seen.contains(OLD) && seen.contains(HERE));
		// The walk control is taken as the third child of the bar that holds 返回, so reordering
		// that bar breaks this lookup.
		View walk = ((ViewGroup) findText(page, "返回").getParent()).getChildAt(2);
		tap(walk);
		idle(100);
		assertEquals(R.drawable.button_walk_selected, shadowOf(walk.getBackground()).getCreatedFromResId());
		assertEquals(View.GONE, page.progress.getVisibility());
		List<String> titles = markers(page);
		// titles.toString() is the failure message, so a failure lists the markers that were
		// present. The start marker must sit at the fix.
		assertTrue(titles.toString(), titles.contains("起点") && titles.contains("终点"));
		near(HERE, page.map.getMapScreenMarkers().get(titles.indexOf("起点")).getPosition());
	}

	@Test // no fix within 12 s: the failure shows and locating stops
	public void noFixWithinTwelveSecondsShowsTheFailure() {
		MapNavPage page = (MapNavPage) row("院外导航(老区)");
		// At 11.9 s the locating text still shows. At 12.1 s the failure text has replaced it,
		// which pins the timeout between the two.
		idle(11900);
		assertNotNull(findText(page.progress, "正在获取我的位置"));
		idle(200);
		assertNotNull(findText(page.progress, "定位失败"));
		// The timeout also removes the location listener.
		assertTrue(shadowOf(lm()).getLocationUpdateListeners().isEmpty());
	}

	@Test // each error code toasts its message
	public void routeErrorCodesShowTheirMessages() {
		MapNavPage page = (MapNavPage) row("院外导航(老区)");
		// Calls the listener directly with a null result and bare error codes, so no search runs.
		// Each call replaces the latest toast.
		RouteResultListener listener = new RouteResultListener(page);
		listener.onWalkRouteSearched(null, 27);
		assertEquals("亲，网络不是很给力", ShadowToast.getTextOfLatestToast());
		listener.onWalkRouteSearched(null, 32);
		assertEquals("出错啦，验证无效", ShadowToast.getTextOfLatestToast());
		listener.onWalkRouteSearched(null, 33);
		assertEquals("没有搜索到结果", ShadowToast.getTextOfLatestToast());
		// Code 33 gives a different message for drive routes than for walk routes, so the mapping
		// depends on the route kind.
		listener.onDriveRouteSearched(null, 33);
		assertEquals("出错啦，请稍后重试", ShadowToast.getTextOfLatestToast());
	}

	@Test // the back control ends locating, also when the page or the app closes before locating starts
	public void closingTheMapStopsLocating() {
		MapNavPage page = (MapNavPage) row("院外导航(老区)");
		// While the page is open a listener is registered, and the back control must remove it.
		assertFalse(shadowOf(lm()).getLocationUpdateListeners().isEmpty());
		tapText("返回");
		assertTrue(top() instanceof HospitalNavPage);
		assertTrue(shadowOf(lm()).getLocationUpdateListeners().isEmpty());
		// A fix after closing must not reach the closed page, so its myLocation stays null.
		fix(HERE);
		assertNull(page.myLocation);
		// Tapping the row and going back before any idle covers closing the page before locating
		// starts.
		tap((View) findText(top(), "院外导航(新区)").getParent());
		tapText("返回");
		idle(1000);
		assertTrue(top() instanceof HospitalNavPage);
		assertTrue(shadowOf(lm()).getLocationUpdateListeners().isEmpty());
		// This time the activity itself is destroyed with a map page open. The manager is fetched
		// beforehand so its listeners can still be checked afterwards.
		tap((View) findText(top(), "院外导航(新区)").getParent());
		LocationManager manager = lm();
		controller.pause().stop().destroy();
		controller = null;
		idle(1000);
		assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
	}

	static boolean mapThread(String name) {
		// Matches any live thread in the JVM whose name starts with the given prefix.
		return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.isAlive() && t.getName().startsWith(name));
	}

	@Test // the activity's pause and resume reach the map view; closing the page ends its threads
	public void mapViewFollowsTheActivityAndThePage() {
		row("院外导航(老区)");
		// TaskRunDownLoad threads come and go with the activity's pause and resume. After back,
		// neither they nor any pama thread remain.
		waitUntil(() -> mapThread("TaskRunDownLoad"));
		controller.pause();
		waitUntil(() -> !mapThread("TaskRunDownLoad"));
		controller.resume();
		waitUntil(() -> mapThread("TaskRunDownLoad"));
		tapText("返回");
		waitUntil(() -> !mapThread("TaskRunDownLoad") && !mapThread("pama"));
	}
}
