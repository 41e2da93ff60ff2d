// Stand-in for the map SDK's POI search result (SDK not served here).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/** One page of POIs; null list when nothing was found. */
public class PoiResult extends SearchResult {

    private List<PoiInfo> allPoi;

    public PoiResult() {
    }

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }

    public void setAllPoi(List<PoiInfo> allPoi) {
        this.allPoi = allPoi;
    }
}
