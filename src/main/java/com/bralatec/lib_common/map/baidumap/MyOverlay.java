/*
 * Adapts a Baidu map Overlay to IOverlay. Position, top ordering and rotation cast the overlay to
 * Marker, so they require a Marker and otherwise throw ClassCastException. getLocation returns the
 * last Location given to setPosition, which is null before any call, and zoomToSpan does nothing.
 */
package com.bralatec.lib_common.map.baidumap;

import android.content.Context;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.bralatec.lib_common.map.IOverlay;
import com.bralatec.lib_common.map.Location;

public class MyOverlay implements IOverlay {

    private Overlay overlay;
    private Location location;

    public MyOverlay(Overlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void setPosition(Location location) {
        Marker marker = (Marker) overlay;
        marker.setPosition(new LatLng(location.getLatitude(), location.getLongitude()));
        // Stored only after the marker has moved, so a failed cast leaves the previous location.
        this.location = location;
    }

    @Override
    public void remove() {
        overlay.remove();
    }

    @Override
    public void zoomToSpan(Context context) {
    }

    @Override
    public void setToTop() {
        Marker marker = (Marker) overlay;
        marker.setToTop();
    }

    @Override
    public void setRotate(float rotate) {
        Marker marker = (Marker) overlay;
        marker.setRotate(rotate);
    }

    @Override
    public Location getLocation() {
        return location;
    }

}
