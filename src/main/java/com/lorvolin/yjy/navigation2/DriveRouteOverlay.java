/*
 * Gives RouteOverlay a DrivePath and a fixed blue, rgb(21, 101, 192); all drawing and removal is
 * inherited.
 */
package com.lorvolin.yjy.navigation2;

import android.content.Context;
import android.graphics.Color;

import com.amap.api.maps2d.AMap;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

/**
 * Draws a drive path in blue.
 */
class DriveRouteOverlay extends RouteOverlay {
    DriveRouteOverlay(MapNavPage owner, Context context, AMap map, DrivePath path, LatLonPoint start, LatLonPoint target) {
        super(owner, context, map, path, start, target, Color.rgb(21, 101, 192));
    }
}
