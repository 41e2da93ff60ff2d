/*
 * Callback with no arguments, passed to IMap.createMapView.
 */
package com.bralatec.lib_common.map;

public interface IOnMapLoadedCallback {
    void onLoad();
}
