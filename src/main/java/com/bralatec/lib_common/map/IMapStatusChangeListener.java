package com.bralatec.lib_common.map;

public interface IMapStatusChangeListener {
    void onMapStatusChangeStart();

    /**
     * Gets the map centre once the camera has stopped.
     */
    void onMapStatusChangeFinish(Location location);
}
