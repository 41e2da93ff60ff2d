// Stand-in for the map SDK's camera change (SDK not served here).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/** A camera change made by {@link MapStatusUpdateFactory}, applied by {@link BaiduMap}. */
public final class MapStatusUpdate {

    private final MapStatus status;
    private final LatLngBounds bounds;
    /** Fit size in pixels (width, height), or -1 when paddings are used. */
    private final int fitWidth;
    private final int fitHeight;
    private final int padLeft;
    private final int padTop;
    private final int padRight;
    private final int padBottom;

    MapStatusUpdate(MapStatus status) {
        this(status, null, -1, -1, 0, 0, 0, 0);
    }

    MapStatusUpdate(LatLngBounds bounds, int fitWidth, int fitHeight) {
        this(null, bounds, fitWidth, fitHeight, 0, 0, 0, 0);
    }

    MapStatusUpdate(LatLngBounds bounds, int left, int top, int right, int bottom) {
        this(null, bounds, -1, -1, left, top, right, bottom);
    }

    private MapStatusUpdate(MapStatus status, LatLngBounds bounds, int fitWidth, int fitHeight,
                            int padLeft, int padTop, int padRight, int padBottom) {
        this.status = status;
        this.bounds = bounds;
        this.fitWidth = fitWidth;
        this.fitHeight = fitHeight;
        this.padLeft = padLeft;
        this.padTop = padTop;
        this.padRight = padRight;
        this.padBottom = padBottom;
    }

    /** The status after this change, for a map view of the given size showing {@code current}. */
    MapStatus resolve(MapStatus current, int viewWidth, int viewHeight) {
        if (status != null) {
            return status;
        }
        if (bounds == null) {
            return current;
        }
        LatLng center = bounds.getCenter();
        double spanLng = bounds.northeast.longitude - bounds.southwest.longitude;
        double spanLat = bounds.northeast.latitude - bounds.southwest.latitude;
        int w;
        int h;
        if (fitWidth >= 0) {
            w = fitWidth;
            h = fitHeight;
        } else {
            w = viewWidth - padLeft - padRight;
            h = viewHeight - padTop - padBottom;
        }
        float zoom = fitZoom(spanLng, spanLat, w, h, current.zoom);
        if (fitWidth >= 0 || viewWidth <= 0 || viewHeight <= 0) {
            return new MapStatus(center, zoom);
        }
        // With paddings the bounds' centre goes to the centre of the padded area.
        double dpp = Projection.degreesPerPixel(MapStatus.clampZoom(zoom));
        double px = (padLeft + viewWidth - padRight) / 2.0;
        double py = (padTop + viewHeight - padBottom) / 2.0;
        LatLng target = new LatLng(center.latitude - (viewHeight / 2.0 - py) * dpp,
                center.longitude + (viewWidth / 2.0 - px) * dpp);
        return new MapStatus(target, zoom);
    }

    private static float fitZoom(double spanLng, double spanLat, int w, int h, float fallback) {
        if (w <= 0 || h <= 0) {
            return fallback;
        }
        double zoom = MapStatus.MAX_ZOOM;
        if (spanLng > 0) {
            zoom = Math.min(zoom, Projection.zoomForSpan(spanLng, w));
        }
        if (spanLat > 0) {
            zoom = Math.min(zoom, Projection.zoomForSpan(spanLat, h));
        }
        return (float) zoom;
    }
}
