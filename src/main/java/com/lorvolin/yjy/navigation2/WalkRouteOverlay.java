/*
 * Gives RouteOverlay a WalkPath and a fixed green, rgb(46, 125, 50); all drawing and removal is
 * inherited.
 */
package com.lorvolin.yjy.navigation2;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.WalkPath;

/**
 * Draws a walk path in green.
 */
class WalkRouteOverlay extends RouteOverlay {
    WalkRouteOverlay(MapNavPage owner, Context context, AMap map, WalkPath path, LatLonPoint start, LatLonPoint target) {
        super(owner, context, map, path, start, target, Color.rgb(46, 125, 50));
    }
}
