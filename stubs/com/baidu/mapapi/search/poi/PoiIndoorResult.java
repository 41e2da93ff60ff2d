// Stand-in for the map SDK's indoor POI result (SDK not served here).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/** Indoor search result; the stand-in never delivers it. */
public class PoiIndoorResult extends SearchResult {

    public PoiIndoorResult() {
    }
}
