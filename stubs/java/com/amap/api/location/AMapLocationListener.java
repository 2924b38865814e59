// Stand-in for AMap's old location API, which no registry serves: the listener LocationManagerProxy calls.
package com.amap.api.location;

import android.location.LocationListener;

/**
 * Fixes arrive through onLocationChanged(AMapLocation); provider changes through the
 * LocationListener methods.
 */
public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
