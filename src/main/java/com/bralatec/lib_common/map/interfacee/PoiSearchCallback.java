/*
 * Receives one page of POI search results as LbsLocationEntity objects.
 */
package com.bralatec.lib_common.map.interfacee;

import com.bralatec.lib_base.bean.address.LbsLocationEntity;

import java.util.List;

public interface PoiSearchCallback {
    void onPoiSearchResult(List<LbsLocationEntity> list);
}
