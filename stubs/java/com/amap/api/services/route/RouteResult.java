// Stand-in for AMap's old search API, which no registry serves: the shared part of the route results.
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/**
 * Holds the query's start and target and the single path found between them.
 */
public abstract class RouteResult<P extends Path> {
    private final LatLonPoint startPos;
    private final LatLonPoint targetPos;
    private final List<P> paths;

    RouteResult(LatLonPoint startPos, LatLonPoint targetPos, P path) {
        this.startPos = startPos;
        this.targetPos = targetPos;
        this.paths = List.of(path);
    }

    public List<P> getPaths() {
        return this.paths;
    }

    public LatLonPoint getStartPos() {
        return this.startPos;
    }

    public LatLonPoint getTargetPos() {
        return this.targetPos;
    }
}
