// Stand-in for AMap's old search API, which no registry serves: the answer to a BusRouteQuery.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class BusRouteResult extends RouteResult<BusPath> {
    BusRouteResult(LatLonPoint start, LatLonPoint target) {
        super(start, target, new BusPath(start, target));
    }
}
