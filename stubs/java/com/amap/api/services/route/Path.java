// Stand-in for AMap's old search API, which no registry serves: the shared part of the route paths.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * With no road network, a path is the straight line from start to end.
 */
public abstract class Path {
    private static final double EARTH_RADIUS_METRES = 6371000.0;
    private final List<LatLonPoint> polyline;
    private final float distance;

    Path(LatLonPoint start, LatLonPoint end) {
        this.polyline = List.of(start, end);
        this.distance = (float) greatCircleMetres(start, end);
    }

    public List<LatLonPoint> getPolyline() {
        return this.polyline;
    }

    /**
     * Length in metres.
     */
    public float getDistance() {
        return this.distance;
    }

    /**
     * Haversine distance on a sphere of the Earth's mean radius.
     */
    static double greatCircleMetres(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_METRES * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }
}
