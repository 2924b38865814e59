// Stand-in for AMap's old search API, which no registry serves: one bus route from a BusRouteResult.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class BusPath extends Path {
    BusPath(LatLonPoint start, LatLonPoint end) {
        super(start, end);
    }
}
