// Stand-in for AMap's old location API, which no registry serves: forwards Android's LocationManager
// updates to AMapLocationListeners.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Each instance keeps its own registrations, so destroy only removes what it registered.
 */
public class LocationManagerProxy {
    private final LocationManager locationManager;
    private final Map<AMapLocationListener, LocationListener> registered = new HashMap<>();

    private LocationManagerProxy(Context context) {
        this.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    /**
     * "lbs" is AMap's network positioning and maps to the network provider; other names pass
     * through. Registering the same listener again replaces its earlier request.
     */
    public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
        String androidProvider = "lbs".equals(provider) ? LocationManager.NETWORK_PROVIDER : provider;
        removeUpdates(listener);
        LocationListener forwarder = new Forwarder(listener);
        this.locationManager.requestLocationUpdates(androidProvider, minTime, minDistance, forwarder, Looper.getMainLooper());
        this.registered.put(listener, forwarder);
    }

    public void removeUpdates(AMapLocationListener listener) {
        LocationListener forwarder = this.registered.remove(listener);
        if (forwarder != null) {
            this.locationManager.removeUpdates(forwarder);
        }
    }

    public void destroy() {
        for (LocationListener forwarder : this.registered.values()) {
            this.locationManager.removeUpdates(forwarder);
        }
        this.registered.clear();
    }

    /**
     * Wraps each device fix in an AMapLocation.
     */
    private static final class Forwarder implements LocationListener {
        private final AMapLocationListener listener;

        Forwarder(AMapLocationListener listener) {
            this.listener = listener;
        }

        @Override
        public void onLocationChanged(Location location) {
            this.listener.onLocationChanged(new AMapLocation(location));
        }

        @Override
        public void onProviderEnabled(String provider) {
            this.listener.onProviderEnabled(provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            this.listener.onProviderDisabled(provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            this.listener.onStatusChanged(provider, status, extras);
        }
    }
}
