// Stand-in for the map SDK's screen projection (SDK not served here): a simple linear projection.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Converts between points and view pixels. The projection is linear: the map centre is at the
 * view centre, and one pixel is 360 / (256 * 2^zoom) degrees on both axes (y grows southward).
 */
public final class Projection {

    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    static double degreesPerPixel(float zoom) {
        return 360.0 / (256.0 * Math.pow(2, zoom));
    }

    /** The zoom at which {@code spanDegrees} takes {@code pixels} pixels. */
    static double zoomForSpan(double spanDegrees, int pixels) {
        return Math.log(360.0 * pixels / (256.0 * spanDegrees)) / Math.log(2);
    }

    public Point toScreenLocation(LatLng point) {
        if (point == null) {
            return null;
        }
        MapStatus s = map.getMapStatus();
        double dpp = degreesPerPixel(s.zoom);
        double x = map.viewWidth() / 2.0 + (point.longitude - s.target.longitude) / dpp;
        double y = map.viewHeight() / 2.0 - (point.latitude - s.target.latitude) / dpp;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        if (point == null) {
            return null;
        }
        MapStatus s = map.getMapStatus();
        double dpp = degreesPerPixel(s.zoom);
        double lng = s.target.longitude + (point.x - map.viewWidth() / 2.0) * dpp;
        double lat = s.target.latitude - (point.y - map.viewHeight() / 2.0) * dpp;
        return new LatLng(lat, lng);
    }
}
