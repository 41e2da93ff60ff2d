// Stand-in for the map SDK's reverse geocode request (SDK not served here).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

/** Point to describe. */
public class ReverseGeoCodeOption {

    LatLng location;

    public ReverseGeoCodeOption() {
    }

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }
}
