/*
 * Satisfies the offline-map interface for AMap with methods that do nothing.
 */
package com.bralatec.lib_common.map.gaodemap;

import com.bralatec.lib_common.map.IOfflineMapService;

public class OfflineMapService implements IOfflineMapService {
    @Override
    public void destroy() {

    }

    @Override
    public void startDownloadCityMap(String cityName) {

    }
}
