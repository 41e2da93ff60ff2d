/*
 * Adapts an AMap 2D Marker to the app's overlay interface, moving and rotating it and remembering
 * the Location where it was last placed; bringing it to the top and zooming to it do nothing.
 */
package com.bralatec.lib_common.map.gaodemap;

import android.content.Context;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.bralatec.lib_common.map.IOverlay;
import com.bralatec.lib_common.map.Location;

public class MyOverlay implements IOverlay {
    private Marker overlay;
    private Location location;

    public MyOverlay(Marker overlay) {
        this.overlay = overlay;
    }

    @Override
    public void setPosition(Location ptt) {
        // The Location is attached to the marker as its object, and getLocation returns null until
        // this has run once.
        overlay.setObject(ptt);
        overlay.setPosition(new LatLng(ptt.getGaoDeLatitude(), ptt.getGaoDeLongitude()));
        this.location = ptt;
    }

    @Override
    public void remove() {
        overlay.remove();
    }

    @Override
    public void setRotate(float angle) {
        overlay.setRotateAngle(angle);
    }

    @Override
    public void setToTop() {

    }

    @Override
    public void zoomToSpan(Context context) {

    }

    @Override
    public Location getLocation() {
        return location;
    }
}
