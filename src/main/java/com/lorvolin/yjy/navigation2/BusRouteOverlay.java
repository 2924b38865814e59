/*
 * Gives RouteOverlay a BusPath and a fixed orange, rgb(239, 108, 0); all drawing and removal is
 * inherited.
 */
package com.lorvolin.yjy.navigation2;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;

/**
 * Draws a bus path in orange.
 */
class BusRouteOverlay extends RouteOverlay {
    BusRouteOverlay(MapNavPage owner, Context context, AMap map, BusPath path, LatLonPoint start, LatLonPoint target) {
        super(owner, context, map, path, start, target, Color.rgb(239, 108, 0));
    }
}
