/*
 * Offline map handle; downloads are requested by city name.
 */
package com.bralatec.lib_common.map;

public interface IOfflineMapService {
    void startDownloadCityMap(String cityName);

    void destroy();
}
