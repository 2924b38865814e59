// Stand-in for AMap's old search API, which no registry serves: the answer to a WalkRouteQuery.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

public class WalkRouteResult extends RouteResult<WalkPath> {
    WalkRouteResult(LatLonPoint start, LatLonPoint target) {
        super(start, target, new WalkPath(start, target));
    }
}
