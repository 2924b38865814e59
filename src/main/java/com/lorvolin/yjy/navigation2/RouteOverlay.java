/*
 * Holds one AMap route path with its end points and colour. addToMap draws it, zoomToSpan frames
 * it, and removeFromMap undoes addToMap. Each addToMap must be followed by removeFromMap before it
 * is called again, because polyline keeps only the latest line and markers only grows.
 */
package com.lorvolin.yjy.navigation2;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polyline;
import com.amap.api.maps2d.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws one route path as a polyline in the mode's colour, with a start and an end marker. Only
 * what this overlay added is removed again.
 */
class RouteOverlay {
    private static final float LINE_WIDTH = 8.0f;
    /**
     * Pixels left between the framed bounds and the map's edges.
     */
    private static final int SPAN_PADDING = 50;
    final AMap map;
    final Path path;
    final LatLonPoint start;
    final LatLonPoint target;
    final int color;
    /**
     * Start marker first, then the end marker. Empty until addToMap and after removeFromMap.
     */
    final List<Marker> markers = new ArrayList<>();
    /**
     * Null until addToMap and after removeFromMap.
     */
    Polyline polyline;

    /**
     * The owner and context are accepted for the subclasses' callers but not needed to draw.
     */
    RouteOverlay(MapNavPage owner, Context context, AMap map, Path path, LatLonPoint start, LatLonPoint target, int color) {
        this.map = map;
        this.path = path;
        this.start = start;
        this.target = target;
        this.color = color;
    }

    static LatLng toLatLng(LatLonPoint point) {
        // Converts the search API's point type to the map's LatLng, latitude first.
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    void addToMap() {
        PolylineOptions polylineOptions = new PolylineOptions().color(this.color).width(LINE_WIDTH);
        // Every point of the path goes in, in order, so the line follows the route.
        for (LatLonPoint point : this.path.getPolyline()) {
            polylineOptions.add(toLatLng(point));
        }
        // Kept so removeFromMap can take exactly this line off again.
        this.polyline = this.map.addPolyline(polylineOptions);
        this.markers.add(this.map.addMarker(new MarkerOptions().position(toLatLng(this.start)).title("起点")));
        this.markers.add(this.map.addMarker(new MarkerOptions().position(toLatLng(this.target)).title("终点")));
    }

    void removeFromMap() {
        // The null check lets removeFromMap run before addToMap or twice in a row without failing.
        if (this.polyline != null) {
            this.polyline.remove();
            this.polyline = null;
        }
        for (Marker marker : this.markers) {
            marker.remove();
        }
        // Cleared so a later addToMap starts again from an empty list.
        this.markers.clear();
    }

    /**
     * Frames the start, the end and every point of the path.
     */
    void zoomToSpan() {
        // The bounds become the smallest box around all included points.
        LatLngBounds.Builder builder = new LatLngBounds.Builder().include(toLatLng(this.start)).include(toLatLng(this.target));
        for (LatLonPoint point : this.path.getPolyline()) {
            builder.include(toLatLng(point));
        }
        // moveCamera jumps to the framed view at once rather than animating.
        this.map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), SPAN_PADDING));
    }
}
