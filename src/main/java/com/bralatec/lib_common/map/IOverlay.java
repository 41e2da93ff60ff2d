package com.bralatec.lib_common.map;

import android.content.Context;

/**
 * A marker or route drawn on the map.
 */
public interface IOverlay {
    void setPosition(Location location);

    void remove();

    void zoomToSpan(Context context);

    void setToTop();

    void setRotate(float rotate);

    Location getLocation();
}
