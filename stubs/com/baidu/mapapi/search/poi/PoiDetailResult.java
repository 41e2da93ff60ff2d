// Stand-in for the map SDK's older POI detail result (SDK not served here).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/** Older detail result; the stand-in never delivers it. */
public class PoiDetailResult extends SearchResult {

    public PoiDetailResult() {
    }
}
