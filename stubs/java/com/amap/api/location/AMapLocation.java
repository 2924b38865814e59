// Stand-in for AMap's old location API, which no registry serves: a fix as the listener receives it.
package com.amap.api.location;

import android.location.Location;

/**
 * A device fix, copied as is.
 */
public class AMapLocation extends Location {
    public AMapLocation(Location location) {
        super(location);
    }
}
