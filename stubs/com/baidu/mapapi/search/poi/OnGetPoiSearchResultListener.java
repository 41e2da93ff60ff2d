// Stand-in for the map SDK's POI search listener (SDK not served here).
package com.baidu.mapapi.search.poi;

/** Receives POI search results on the main thread. */
public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);

    void onGetPoiDetailResult(PoiDetailSearchResult result);

    void onGetPoiIndoorResult(PoiIndoorResult result);
}
