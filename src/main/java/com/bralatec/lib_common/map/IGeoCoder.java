package com.bralatec.lib_common.map;

import java.util.List;

/**
 * Reverse geocoding: the listener gets the provider's GeoCoderResult (null on failure) and, for
 * AMap, the nearby points.
 */
public interface IGeoCoder {

    interface OnGetGeoCoderResultListener {
        void onGetReverseGeoCodeResult(Object geoCoderResult, List<Location> locations);
    }

    void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener onGetGeoCoderResultListener);

    void reverseGeoCode(Location location);

    void destroy();
}
