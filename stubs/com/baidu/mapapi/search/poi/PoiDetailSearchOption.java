// Stand-in for the map SDK's POI detail request (SDK not served here).
package com.baidu.mapapi.search.poi;

/** Details for POI ids (comma separated). */
public class PoiDetailSearchOption {

    String poiUids;

    public PoiDetailSearchOption() {
    }

    public PoiDetailSearchOption poiUids(String poiUids) {
        this.poiUids = poiUids;
        return this;
    }
}
