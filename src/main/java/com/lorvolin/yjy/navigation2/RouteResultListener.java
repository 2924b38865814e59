/*
 * Receives asynchronous route-search results for the map page and draws the first returned path,
 * or reports why it could not. Each handler first hides the progress that searchRoute showed, then
 * branches on the error code. Code zero with paths draws an overlay, code zero without paths
 * resets the map to the destination marker, and any other code shows a toast. The three handlers
 * differ only in their result and overlay types, and only the walk handler gives code 33 its own
 * message.
 */
package com.lorvolin.yjy.navigation2;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.lorvolin.yjy.tool.DensityUtil;

// Error codes: 27 network failure, 32 invalid key, 33 no result
class RouteResultListener implements RouteSearch.OnRouteSearchListener {
    final MapNavPage owner;

    RouteResultListener(MapNavPage owner) {
        this.owner = owner;
    }

    @Override
    public void onBusRouteSearched(BusRouteResult result, int errorCode) {
        // Hidden before any branch, so the spinner closes on every outcome, errors included.
        this.owner.progress.hide();
        if (errorCode == 0) {
            // A successful call can still carry no path; clearing the map and re-adding the marker
            // and location style removes any older route but keeps the destination shown.
            if (result == null || result.getPaths() == null || result.getPaths().size() <= 0) {
                this.owner.map.clear();
                this.owner.addDestinationMarker();
                this.owner.applyLocationStyle();
                DensityUtil.showToast(this.owner.getContext(), "没有搜索到结果");
                return;
            }
            // Only the first path is drawn; any others are ignored.
            BusPath busPath = result.getPaths().get(0);
            // Clearing removes any route from an earlier search; the location style is applied
            // again once the new overlay is drawn.
            this.owner.map.clear();
            BusRouteOverlay busRouteOverlay = new BusRouteOverlay(this.owner, this.owner.getContext(), this.owner.map, busPath, result.getStartPos(), result.getTargetPos());
            busRouteOverlay.removeFromMap();
            busRouteOverlay.addToMap();
            // Fits the camera to the drawn route.
            busRouteOverlay.zoomToSpan();
            this.owner.applyLocationStyle();
        } else if (errorCode == 27) {
            DensityUtil.showToast(this.owner.getContext(), "亲，网络不是很给力");
        } else if (errorCode == 32) {
            DensityUtil.showToast(this.owner.getContext(), "出错啦，验证无效");
        } else {
            DensityUtil.showToast(this.owner.getContext(), "出错啦，请稍后重试");
        }
    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
        this.owner.progress.hide();
        if (errorCode == 0) {
            if (result == null || result.getPaths() == null || result.getPaths().size() <= 0) {
                this.owner.map.clear();
                this.owner.addDestinationMarker();
                this.owner.applyLocationStyle();
                DensityUtil.showToast(this.owner.getContext(), "没有搜索到结果");
                return;
            }
            DrivePath drivePath = result.getPaths().get(0);
            this.owner.map.clear();
            DriveRouteOverlay overlay = new DriveRouteOverlay(this.owner, this.owner.getContext(), this.owner.map, drivePath, result.getStartPos(), result.getTargetPos());
            overlay.removeFromMap();
            overlay.addToMap();
            overlay.zoomToSpan();
            this.owner.applyLocationStyle();
        } else if (errorCode == 27) {
            DensityUtil.showToast(this.owner.getContext(), "亲，网络不是很给力");
        } else if (errorCode == 32) {
            DensityUtil.showToast(this.owner.getContext(), "出错啦，验证无效");
        } else {
            DensityUtil.showToast(this.owner.getContext(), "出错啦，请稍后重试");
        }
    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        this.owner.progress.hide();
        if (errorCode == 0) {
            if (result == null || result.getPaths() == null || result.getPaths().size() <= 0) {
                this.owner.map.clear();
                this.owner.addDestinationMarker();
                this.owner.applyLocationStyle();
                DensityUtil.showToast(this.owner.getContext(), "没有搜索到结果");
                return;
            }
            WalkPath walkPath = result.getPaths().get(0);
            this.owner.map.clear();
            // Walk overlays are built with the same owner, map, path and endpoints as the bus and
            // drive overlays.
            WalkRouteOverlay overlay = new WalkRouteOverlay(this.owner, this.owner.getContext(), this.owner.map, walkPath, result.getStartPos(), result.getTargetPos());
            overlay.removeFromMap();
            overlay.addToMap();
            overlay.zoomToSpan();
            this.owner.applyLocationStyle();
        } else if (errorCode == 27) {
            DensityUtil.showToast(this.owner.getContext(), "亲，网络不是很给力");
        } else if (errorCode == 32) {
            DensityUtil.showToast(this.owner.getContext(), "出错啦，验证无效");
        } else if (errorCode == 33) {
            DensityUtil.showToast(this.owner.getContext(), "没有搜索到结果");
        } else {
            DensityUtil.showToast(this.owner.getContext(), "出错啦，请稍后重试");
        }
    }
}
