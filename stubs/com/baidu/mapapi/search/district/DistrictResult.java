// Stand-in for the map SDK's district search result (SDK not served here).
package com.baidu.mapapi.search.district;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

/** A district's centre point and name; null centre when nothing was found. */
public class DistrictResult extends SearchResult {

    public LatLng centerPt;
    public String cityName;
    public int cityCode;

    public DistrictResult() {
    }

    public LatLng getCenterPt() {
        return centerPt;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCityCode() {
        return cityCode;
    }
}
