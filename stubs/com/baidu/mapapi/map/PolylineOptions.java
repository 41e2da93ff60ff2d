// Stand-in for the map SDK's polyline options (SDK not served here).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/** A line through points, in a colour or with a texture. */
public final class PolylineOptions extends OverlayOptions {

    List<LatLng> points = new ArrayList<>();
    int width = 5;
    int color = 0xFF000000;
    BitmapDescriptor customTexture;

    public PolylineOptions() {
    }

    public PolylineOptions points(List<LatLng> points) {
        this.points = points == null ? new ArrayList<LatLng>() : new ArrayList<>(points);
        return this;
    }

    /** Line width in pixels. */
    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    /** ARGB colour. */
    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions customTexture(BitmapDescriptor texture) {
        this.customTexture = texture;
        return this;
    }

    @Override
    Overlay createOverlay() {
        return new Polyline(this);
    }
}
