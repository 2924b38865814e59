// Stand-in for AMap's old search API, which no registry serves: one walk route from a WalkRouteResult.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class WalkPath extends Path {
    WalkPath(LatLonPoint start, LatLonPoint end) {
        super(start, end);
    }
}
