// Stand-in for AMap's old search API, which no registry serves: the answer to a DriveRouteQuery.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class DriveRouteResult extends RouteResult<DrivePath> {
    DriveRouteResult(LatLonPoint start, LatLonPoint target) {
        super(start, target, new DrivePath(start, target));
    }
}
