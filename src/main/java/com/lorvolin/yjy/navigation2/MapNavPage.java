/*
 * Shows an AMap 2D map under the top bar, with three route-mode buttons in the bar. It locates the
 * user and plans a walk, drive or bus route from the first fix to a fixed destination.
 * buildContent posts LocateTask after one second. That task calls startLocating, which makes this
 * page the map's location source, requests updates and arms a 12-second LocateTimeoutTask. Fixes
 * reach onLocationChanged; only the first one records myLocation and fits the camera. One of the
 * moveTo methods must set the destination before a fix or route search reads it. Button clicks
 * call searchRoute, whose results go to RouteResultListener, and then highlightMode.
 */
package com.lorvolin.yjy.navigation2;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.RouteSearch;
import com.lorvolin.yjy.view.ViewHelper;
import com.lorvolin.yjy.nc.cyfy.R;
import com.lorvolin.yjy.ui.home.base.ScreenBase;
import com.lorvolin.yjy.ui.home.base.BackStyle;
import com.lorvolin.yjy.home.ScreenUtil;
import com.lorvolin.yjy.ui.map.callback.MapLifecycleCallback;

import java.util.ArrayList;

public class MapNavPage extends ScreenBase implements AMapLocationListener, LocationSource, MapLifecycleCallback {
    /**
     * This is the destination set by moveToMainHospital; NEW_AREA is the one set by moveToNewArea.
     */
    private static final LatLng MAIN_HOSPITAL = new LatLng(30.792883, 106.086217);
    private static final LatLng NEW_AREA = new LatLng(30.83129, 106.103089);
    /**
     * Created by requestLocation and set back to null by stopLocating, so a non-null value means
     * updates were requested.
     */
    private LocationManagerProxy locationManager;
    /**
     * Null until a moveTo method runs; addDestinationMarker, searchRoute and the first fix all
     * read it.
     */
    private LatLng destination;
    private String destinationName;
    /**
     * Cleared by the first fix, so later fixes only feed the map listener and never move the
     * camera again.
     */
    private boolean firstFix = true;
    /**
     * Set by the map through activate; each fix is passed to it so the map can draw the user's
     * position.
     */
    LocationSource.OnLocationChangedListener listener;
    /**
     * Set once from the first fix and never updated afterwards, so every route starts from that
     * point. LocateTimeoutTask treats null as meaning no fix arrived.
     */
    LatLng myLocation;
    /**
     * The list order matches the mode numbers: 0 walk, 1 drive, 2 bus.
     */
    private ArrayList<ImageView> modeButtons;
    private MapView mapView;
    /**
     * Kept so onDestroy can cancel it if it has not run yet.
     */
    private LocateTask locateTask;
    AMap map;

    public MapNavPage(Context context, int screenWidth, int screenHeight) {
        super(context, BackStyle.TOPBAR_BLUE_RIGHT_BACK, screenWidth, screenHeight);
    }

    /**
     * Sets the selected image on the button at select and the white image on all the others. A
     * select outside 0 to 2 leaves every button white.
     */
    final void highlightMode(int select) {
        for (int i = 0; i < modeButtons.size(); i++) {
            ImageView b = modeButtons.get(i);
            if (i != select) {
                if (i == 0) {
                    b.setBackgroundResource(R.drawable.button_walk_white);
                } else if (i == 1) {
                    b.setBackgroundResource(R.drawable.button_drive_white);
                } else if (i == 2) {
                    b.setBackgroundResource(R.drawable.button_bus_white);
                }
            } else {
                if (i == 0) {
                    b.setBackgroundResource(R.drawable.button_walk_selected);
                } else if (i == 1) {
                    b.setBackgroundResource(R.drawable.button_drive_selected);
                } else if (i == 2) {
                    b.setBackgroundResource(R.drawable.button_bus_selected);
                }
            }
        }
    }

    final void addDestinationMarker() {
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(destination);
        markerOptions.title(this.destinationName);
        this.map.addMarker(markerOptions);
    }

    /**
     * RouteResultListener calls this again after each map.clear, so the position marker keeps this
     * icon and accuracy-circle colours.
     */
    final void applyLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.location_marker));
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));
        myLocationStyle.strokeColor(Color.BLACK);
        myLocationStyle.strokeWidth(1.0f);
        this.map.setMyLocationStyle(myLocationStyle);
    }

    @Override
    public void buildContent() {
        super.buildContent();
        // Buttons are added in index order, so the indices used by highlightMode line up with the
        // modes.
        this.modeButtons = new ArrayList<ImageView>();
        mapView = new MapView(getContext());
        FrameLayout.LayoutParams mapViewLayoutParams = new FrameLayout.LayoutParams(screenWidth, this.screenHeight - getTopBarHeight());
        mapViewLayoutParams.gravity = Gravity.TOP;
        mapViewLayoutParams.topMargin = getTopBarHeight();
        mapView.setLayoutParams(mapViewLayoutParams);
        this.contentLayout.addView(mapView);
        // The map view gets onCreate, with no saved state, before getMap is asked for its map.
        mapView.onCreate(null);
        this.map = mapView.getMap();
        int margin = ScreenUtil.scale(20);
        int size = ScreenUtil.dp(40);
        // This centres the group of three buttons. For example, with width 720, margin 20 and size
        // 40, leftstart is 260 and the buttons sit at 280, 340 and 400, spanning 280 to 440 around
        // the centre at 360.
        int leftstart = ((screenWidth - margin * 4) - size * 3) / 2;
        for (int i = 0; i < 3; i++) {
            ImageView btn = new ImageView(getContext());
            FrameLayout.LayoutParams btnlp = new FrameLayout.LayoutParams(size, size);
            btnlp.gravity = Gravity.TOP;
            int left = leftstart + margin * (i + 1) + (size * i);
            // This centres each button vertically within the top bar height.
            int top = (getTopBarHeight() - size) / 2;
            btnlp.leftMargin = left;
            btnlp.topMargin = top;
            btn.setLayoutParams(btnlp);
            this.modeButtons.add(btn);
            this.topBarLayout.addView(btn);
            if (i == 0) {
                btn.setBackgroundResource(R.drawable.button_walk_white);
                ViewHelper.bindResourceFeedback(this, btn, R.drawable.button_walk_gray, R.drawable.button_walk_white, new WalkModeAction(this, i));
            } else if (i == 1) {
                btn.setBackgroundResource(R.drawable.button_drive_white);
                ViewHelper.bindResourceFeedback(this, btn, R.drawable.button_drive_gray, R.drawable.button_drive_white, new DriveModeAction(this, i));
            } else if (i == 2) {
                btn.setBackgroundResource(R.drawable.button_bus_white);
                ViewHelper.bindResourceFeedback(this, btn, R.drawable.button_bus_gray, R.drawable.button_bus_white, new BusModeAction(this, i));
            }
        }
        // Locating starts one second after the content is built; onDestroy cancels this if the
        // page goes first.
        postDelayed(locateTask = new LocateTask(this), 1000);
    }

    /**
     * Does nothing until the first fix has set myLocation, though the clicked action still
     * highlights its button. Each call creates a new RouteSearch with its own listener, and that
     * listener hides the progress shown here.
     */
    public void searchRoute(int select) {
        RouteSearch search = new RouteSearch(getContext());
        search.setRouteSearchListener(new RouteResultListener(this));
        if (myLocation != null) {
            LatLonPoint myLatLonPoint = new LatLonPoint(this.myLocation.latitude, this.myLocation.longitude);
            LatLonPoint destinationPoint = new LatLonPoint(this.destination.latitude, this.destination.longitude);
            RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(myLatLonPoint, destinationPoint);
            // The mode numbers match the button indices; any other value starts no search.
            switch (select) {
                case 0:
                    this.progress.show("搜索步行路线", true);
                    search.calculateWalkRouteAsyn(new RouteSearch.WalkRouteQuery(fromAndTo, 0));
                    return;
                case 1:
                    this.progress.show("搜索开车路线", true);
                    search.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo, 0, null, null, ""));
                    return;
                case 2:
                    this.progress.show("搜索公交路线", true);
                    search.calculateBusRouteAsyn(new RouteSearch.BusRouteQuery(fromAndTo, 0, "\u5357\u5145", 0));
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        this.listener = onLocationChangedListener;
    }

    @Override
    public void deactivate() {
    }

    /**
     * Pause and resume reach the map view only, so location updates keep running until destroy.
     */
    @Override
    public void onDestroy() {
        // Cancels a LocateTask that has not yet run, then stops location updates and releases the
        // map view.
        removeCallbacks(locateTask);
        stopLocating();
        mapView.onDestroy();
    }

    @Override
    public void onPause() {
        mapView.onPause();
    }

    @Override
    public void onResume() {
        mapView.onResume();
    }

    public void moveToNewArea() {
        this.destination = NEW_AREA;
        this.destinationName = "示范诊疗中心二部";
        // Centres the camera on the destination at zoom 12 before any fix; the first fix then
        // refits the view to include the user.
        this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(this.destination, 12.0f));
        addDestinationMarker();
    }

    public void moveToMainHospital() {
        this.destination = MAIN_HOSPITAL;
        this.destinationName = "示范诊疗中心";
        this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(this.destination, 12.0f));
        addDestinationMarker();
    }

    /**
     * The style and source are set before my-location is enabled, so the map can activate this
     * page and receive the listener. The progress stays up until the first fix or the timeout.
     */
    public void startLocating() {
        applyLocationStyle();
        this.map.setLocationSource(this);
        this.map.getUiSettings().setMyLocationButtonEnabled(true);
        this.map.setMyLocationEnabled(true);
        this.progress.show("正在获取我的位置", true);
        requestLocation();
        // Fires after 12 seconds and acts only if myLocation is still null.
        postDelayed(new LocateTimeoutTask(this), 12000);
    }

    public void requestLocation() {
        // The null check keeps a single proxy and request; after stopLocating, a later call
        // creates a fresh one.
        if (this.locationManager == null) {
            this.locationManager = LocationManagerProxy.getInstance(getContext());
            // Requests "lbs" fixes with 2000 ms and 10.0 m update thresholds, delivered to
            // onLocationChanged(AMapLocation).
            this.locationManager.requestLocationData("lbs", 2000, 10.0f, this);
        }
    }

    public void stopLocating() {
        if (this.locationManager != null) {
            this.locationManager.removeUpdates(this);
            this.locationManager.destroy();
        }
        // Always reset, so requestLocation starts again from scratch.
        this.locationManager = null;
    }

    /**
     * Required by the listener interface; only AMapLocation fixes are handled.
     */
    @Override
    public void onLocationChanged(Location location) {
    }

    @Override
    public void onLocationChanged(AMapLocation aLocation) {
        if (aLocation != null) {
            if (this.listener != null) {
                this.listener.onLocationChanged(aLocation);
            }
            if (this.firstFix) {
                this.progress.hide();
                this.firstFix = false;
                this.myLocation = new LatLng(aLocation.getLatitude(), aLocation.getLongitude());
                // Builds bounds from the destination and the first fix, so both points are in
                // view.
                this.map.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds.Builder().include(this.destination).include(this.myLocation).build(), 10, 20, 10));
            }
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }
}
