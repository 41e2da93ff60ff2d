// Stand-in for the map SDK's marker (SDK not served here).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A marker on the map, made from {@link MarkerOptions}. */
public final class Marker extends Overlay {

    private LatLng position;
    private final BitmapDescriptor icon;
    private float rotate;
    final float anchorX;
    final float anchorY;

    Marker(MarkerOptions options) {
        this.position = options.position;
        this.icon = options.icon;
        this.rotate = options.rotate;
        this.anchorX = options.anchorX;
        this.anchorY = options.anchorY;
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("marker position can not be null");
        }
        this.position = position;
        changed();
    }

    public LatLng getPosition() {
        return position;
    }

    public void setRotate(float rotate) {
        this.rotate = rotate;
        changed();
    }

    public float getRotate() {
        return rotate;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    /** Draws this marker above the other overlays. */
    public void setToTop() {
        if (map != null) {
            map.bringToTop(this);
        }
    }
}
