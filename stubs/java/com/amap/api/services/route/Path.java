// Stand-in for AMap's old search API, which no registry serves: the shared part of the route paths.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * With no road network, a path is the straight line from start to end.
 */
public abstract class Path {
    private final List<LatLonPoint> polyline;

    Path(LatLonPoint start, LatLonPoint end) {
        this.polyline = List.of(start, end);
    }

    public List<LatLonPoint> getPolyline() {
        return this.polyline;
    }
}
