// Stand-in for the map SDK's POI sort order (SDK not served here).
package com.baidu.mapapi.search.poi;

/** Order of nearby search results. */
public enum PoiSortType {
    comprehensive,
    distance_from_near_to_far
}
