// Stand-in for the map SDK's geocoder listener (SDK not served here).
package com.baidu.mapapi.search.geocode;

/** Receives geocoder results on the main thread. */
public interface OnGetGeoCoderResultListener {
    void onGetGeoCodeResult(GeoCodeResult result);

    void onGetReverseGeoCodeResult(ReverseGeoCodeResult result);
}
