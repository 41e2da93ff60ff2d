// Stand-in for the map SDK's polyline (SDK not served here).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.Collections;
import java.util.List;

/** A line on the map, made from {@link PolylineOptions}. */
public final class Polyline extends Overlay {

    private final List<LatLng> points;
    private final int width;
    private final int color;
    private final BitmapDescriptor texture;

    Polyline(PolylineOptions options) {
        this.points = options.points;
        this.width = options.width;
        this.color = options.color;
        this.texture = options.customTexture;
    }

    public List<LatLng> getPoints() {
        return Collections.unmodifiableList(points);
    }

    public int getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    BitmapDescriptor getTexture() {
        return texture;
    }
}
