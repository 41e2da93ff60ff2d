// Stand-in for the map SDK's POI detail result (SDK not served here).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/** Details of the POIs asked for; null list when nothing was found. */
public class PoiDetailSearchResult extends SearchResult {

    private List<PoiDetailInfo> poiDetailInfoList;

    public PoiDetailSearchResult() {
    }

    public List<PoiDetailInfo> getPoiDetailInfoList() {
        return poiDetailInfoList;
    }

    public void setPoiDetailInfoList(List<PoiDetailInfo> list) {
        this.poiDetailInfoList = list;
    }
}
