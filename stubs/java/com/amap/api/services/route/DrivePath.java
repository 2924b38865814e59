// Stand-in for AMap's old search API, which no registry serves: one drive route from a DriveRouteResult.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class DrivePath extends Path {
    DrivePath(LatLonPoint start, LatLonPoint end) {
        super(start, end);
    }
}
